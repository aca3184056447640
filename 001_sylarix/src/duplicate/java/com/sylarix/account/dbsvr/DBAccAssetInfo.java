/*
 * Maps one asset record, the fields inherited from AccAssetInfoSchema, to rows of the AccAssetInfo
 * table and to snapshot rows of AccAssetBak. Each operation comes in two forms. The DbPool form
 * runs one statement on a connection the caller supplies and leaves transaction control to the
 * caller. The no-argument or key-only form opens its own pool on the DDCCDATASOURCE data source,
 * wraps the first form in a transaction where it writes, and closes the pool. Writes bind every
 * column, in a fixed order, from the object's getters. Reads go the other way: getInfo loads one
 * keyed row into this object, and findByConditions turns each row of a caller-supplied query into
 * a new schema object.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetInfoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 资产信息表，数据库层操作类
 */

public class DBAccAssetInfo extends AccAssetInfoSchema {
    /**
     * Adds no setup of its own; fields start as AccAssetInfoSchema leaves them, so callers fill
     * them through setters or getInfo before calling insert, insertBak or update.
     */
    public DBAccAssetInfo() {
    }

    /**
     * 增加资产信息表，数据库操作
     *
     * @param dbpool DbPool    数据连接池
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        // Lists 54 columns and 54 placeholders (five groups of ten plus four); the setString calls
        // below must follow exactly this column order, because parameters are matched by position,
        // not by name.
        String strSQL = " Insert Into AccAssetInfo(" +
                " CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, ProduceDate, VerifyDate, UseStartDate, BranchCode, UnitCode, SourceFlag, DepreciateUnit, PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, AssetNetValue, UseAmount, RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, OperatorBranch, OperatorCode, HandleDate, EndDepreAmount, EndDepreMoney, ClearYearMonth, ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, ClearOperatorCode, UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, DepToDate, DepreFlag, InitFlag, Remark, Flag, Quantity, CurrentCode)" +
                " values(" +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?" +
                ")";

        // On any failure the SQL text is printed to standard output and the same exception is
        // rethrown unchanged; no rollback happens here, since the transaction belongs to whoever
        // supplied the pool.
        try {
            dbpool.prepareStatement(strSQL);
            // JDBC parameter positions start at 1, and each setString post-increments index, so a
            // value's position is simply its place in the call sequence: CodeType gets 1,
            // AssetCode 3 and CurrentCode 54.
            int index = 1;
            dbpool.setString(index++, getCodeType());
            dbpool.setString(index++, getAssetType());
            dbpool.setString(index++, getAssetCode());
            dbpool.setString(index++, getAssetName());
            dbpool.setString(index++, getMetricName());
            dbpool.setString(index++, getManufactor());
            dbpool.setString(index++, getSpecification());
            dbpool.setString(index++, getSerialNumber());
            dbpool.setString(index++, getProduceDate());
            dbpool.setString(index++, getVerifyDate());
            dbpool.setString(index++, getUseStartDate());
            dbpool.setString(index++, getBranchCode());
            dbpool.setString(index++, getUnitCode());
            dbpool.setString(index++, getSourceFlag());
            dbpool.setString(index++, getDepreciateUnit());
            dbpool.setString(index++, getPayWay());
            dbpool.setString(index++, getCheckNo());
            dbpool.setString(index++, getAccountCode());
            dbpool.setString(index++, getAuxNumber());
            // Money, rate and amount columns are bound with setString like the text columns, using
            // whatever string the schema field holds.
            dbpool.setString(index++, getAssetOriginValue());
            dbpool.setString(index++, getAssetNetValue());
            dbpool.setString(index++, getUseAmount());
            dbpool.setString(index++, getRemainsRate());
            dbpool.setString(index++, getRemainsValue());
            dbpool.setString(index++, getPredictClearFee());
            dbpool.setString(index++, getFormulaCode());
            dbpool.setString(index++, getInitDepreAmount());
            dbpool.setString(index++, getInitDepreMoney());
            dbpool.setString(index++, getOperatorBranch());
            dbpool.setString(index++, getOperatorCode());
            dbpool.setString(index++, getHandleDate());
            dbpool.setString(index++, getEndDepreAmount());
            dbpool.setString(index++, getEndDepreMoney());
            dbpool.setString(index++, getClearYearMonth());
            dbpool.setString(index++, getClearCode());
            dbpool.setString(index++, getClearFee());
            dbpool.setString(index++, getClearReason());
            dbpool.setString(index++, getClearDate());
            dbpool.setString(index++, getClearOperatorBranc());
            dbpool.setString(index++, getClearOperatorCode());
            dbpool.setString(index++, getUseFlag());
            dbpool.setString(index++, getRawVoucherNo());
            dbpool.setString(index++, getCenterCode());
            dbpool.setString(index++, getAccBookType());
            dbpool.setString(index++, getAccBookCode());
            dbpool.setString(index++, getVoucherFlag());
            dbpool.setString(index++, getDepreFromDate());
            dbpool.setString(index++, getDepToDate());
            dbpool.setString(index++, getDepreFlag());
            dbpool.setString(index++, getInitFlag());
            dbpool.setString(index++, getRemark());
            dbpool.setString(index++, getFlag());
            dbpool.setString(index++, getQuantity());
            dbpool.setString(index++, getCurrentCode());
            // The insert only becomes permanent when the caller commits the pool's transaction;
            // the standalone insert() below does that.
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (SQLException se) {
            System.out.println(strSQL);
            throw se;
        } catch (Exception e) {
            System.out.println(strSQL);
            throw e;
        }
    }

    /**
     * 增加资产信息表
     *
     * @throws Exception
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try block, so a failure to open propagates directly, with
        // no rollback or close attempted.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The single insert runs inside its own transaction, so the row is either committed
            // whole or rolled back.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // Rolls back the partial work, closes the pool and rethrows the original exception so
            // the caller sees the real cause.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            // The finally block closes the pool whether the commit succeeded or an exception is on
            // its way out.
            dbpool.close();
        }
    }

    public void insertBak(DbPool dbpool, String ChangeCode) throws Exception {
        // Writes the current field values as a snapshot row in AccAssetBak with one extra column,
        // ChangeCode; that makes 55 placeholders, and ChangeCode takes position 53, between Flag
        // and Quantity.
        String strSQL = " Insert Into AccAssetBak(" +
                " CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, ProduceDate, VerifyDate, UseStartDate, BranchCode, UnitCode, SourceFlag, DepreciateUnit, PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, AssetNetValue, UseAmount, RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, OperatorBranch, OperatorCode, HandleDate, EndDepreAmount, EndDepreMoney, ClearYearMonth, ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, ClearOperatorCode, UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, DepToDate, DepreFlag, InitFlag, Remark, Flag, ChangeCode, Quantity, CurrentCode)" +
                " values(" +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?" +
                ")";

        // There is no catch here, so SQL errors go straight to the caller without the SQL printout
        // that insert(DbPool) gives.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // Most values are trimmed of leading and trailing whitespace before binding, so " A01 " is
        // stored as "A01"; every trimmed field must be non-null, or a NullPointerException is
        // thrown before the statement runs.
        dbpool.setString(index++, getCodeType().trim());
        dbpool.setString(index++, getAssetType().trim());
        dbpool.setString(index++, getAssetCode().trim());
        dbpool.setString(index++, getAssetName().trim());
        // MetricName, AuxNumber, DepreFromDate, DepreFlag, InitFlag, Remark, Quantity and
        // CurrentCode are bound as-is without trim, so null or padded values in these fields pass
        // through unchanged.
        dbpool.setString(index++, getMetricName());
        dbpool.setString(index++, getManufactor().trim());
        dbpool.setString(index++, getSpecification().trim());
        dbpool.setString(index++, getSerialNumber().trim());
        dbpool.setString(index++, getProduceDate().trim());
        dbpool.setString(index++, getVerifyDate().trim());
        dbpool.setString(index++, getUseStartDate().trim());
        dbpool.setString(index++, getBranchCode().trim());
        dbpool.setString(index++, getUnitCode().trim());
        dbpool.setString(index++, getSourceFlag().trim());
        dbpool.setString(index++, getDepreciateUnit().trim());
        dbpool.setString(index++, getPayWay().trim());
        dbpool.setString(index++, getCheckNo().trim());
        dbpool.setString(index++, getAccountCode().trim());
        dbpool.setString(index++, getAuxNumber());
        dbpool.setString(index++, getAssetOriginValue().trim());
        dbpool.setString(index++, getAssetNetValue().trim());
        dbpool.setString(index++, getUseAmount().trim());
        dbpool.setString(index++, getRemainsRate().trim());
        dbpool.setString(index++, getRemainsValue().trim());
        dbpool.setString(index++, getPredictClearFee().trim());
        dbpool.setString(index++, getFormulaCode().trim());
        dbpool.setString(index++, getInitDepreAmount().trim());
        dbpool.setString(index++, getInitDepreMoney().trim());
        dbpool.setString(index++, getOperatorBranch().trim());
        dbpool.setString(index++, getOperatorCode().trim());
        dbpool.setString(index++, getHandleDate().trim());
        dbpool.setString(index++, getEndDepreAmount().trim());
        dbpool.setString(index++, getEndDepreMoney().trim());
        dbpool.setString(index++, getClearYearMonth().trim());
        dbpool.setString(index++, getClearCode().trim());
        dbpool.setString(index++, getClearFee().trim());
        dbpool.setString(index++, getClearReason().trim());
        dbpool.setString(index++, getClearDate().trim());
        dbpool.setString(index++, getClearOperatorBranc().trim());
        dbpool.setString(index++, getClearOperatorCode().trim());
        dbpool.setString(index++, getUseFlag().trim());
        dbpool.setString(index++, getRawVoucherNo().trim());
        dbpool.setString(index++, getCenterCode().trim());
        dbpool.setString(index++, getAccBookType().trim());
        dbpool.setString(index++, getAccBookCode().trim());
        dbpool.setString(index++, getVoucherFlag().trim());
        dbpool.setString(index++, getDepreFromDate());
        dbpool.setString(index++, getDepToDate().trim());
        dbpool.setString(index++, getDepreFlag());
        dbpool.setString(index++, getInitFlag());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getFlag().trim());
        // The caller's ChangeCode goes in verbatim at position 53, matching its place in the
        // column list above.
        dbpool.setString(index++, ChangeCode);
        dbpool.setString(index++, getQuantity());
        dbpool.setString(index++, getCurrentCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void insertBak(String ChangeCode) throws Exception {
        // Same open, transaction, rollback-on-failure and close sequence as insert(), applied to
        // the backup row.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insertBak(dbpool, ChangeCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 删除资产信息表数据
     *
     * @throws Exception
     */
    public void delete(DbPool dbpool, String codeType, String assetCode) throws Exception {
        // Matches on the composite key CodeType plus AssetCode; if no row matches, the statement
        // simply affects zero rows and nothing is thrown for that.
        String strSQL = " Delete From AccAssetInfo Where CodeType = ?"
                + " And AssetCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, codeType);
        dbpool.setString(index++, assetCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 删除资产信息表数据
     *
     * @throws Exception
     */
    public void delete(String codeType, String assetCode) throws Exception {
        // Runs the keyed delete in its own committed transaction and rolls it back if the delete
        // throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, codeType, assetCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 更改资产信息表
     *
     * @param dbpool DbPool    数据连接池
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception {
        // Sets all 54 columns and then matches the row by this object's own CodeType and
        // AssetCode. The key columns are therefore rewritten with the values they already have, so
        // this form cannot change an asset's code; use update(DbPool, String) for that.
        String strSQL =
                " Update AccAssetInfo Set CodeType = ?," +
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
                " Quantity = ?," +
                " CurrentCode = ?" +
                " Where CodeType = ? And AssetCode = ?";
        dbpool.prepareStatement(strSQL);
        // Positions 1 to 54 fill the SET list in column order, and positions 55 and 56 fill the
        // WHERE clause.
        int index = 1;
        dbpool.setString(index++, getCodeType());
        dbpool.setString(index++, getAssetType());
        dbpool.setString(index++, getAssetCode());
        dbpool.setString(index++, getAssetName());
        dbpool.setString(index++, getMetricName());
        dbpool.setString(index++, getManufactor());
        dbpool.setString(index++, getSpecification());
        dbpool.setString(index++, getSerialNumber());
        dbpool.setString(index++, getProduceDate());
        dbpool.setString(index++, getVerifyDate());
        dbpool.setString(index++, getUseStartDate());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getUnitCode());
        dbpool.setString(index++, getSourceFlag());
        dbpool.setString(index++, getDepreciateUnit());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++, getCheckNo());
        dbpool.setString(index++, getAccountCode());
        dbpool.setString(index++, getAuxNumber());
        dbpool.setString(index++, getAssetOriginValue());
        dbpool.setString(index++, getAssetNetValue());
        dbpool.setString(index++, getUseAmount());
        dbpool.setString(index++, getRemainsRate());
        dbpool.setString(index++, getRemainsValue());
        dbpool.setString(index++, getPredictClearFee());
        dbpool.setString(index++, getFormulaCode());
        dbpool.setString(index++, getInitDepreAmount());
        dbpool.setString(index++, getInitDepreMoney());
        dbpool.setString(index++, getOperatorBranch());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setString(index++, getHandleDate());
        dbpool.setString(index++, getEndDepreAmount());
        dbpool.setString(index++, getEndDepreMoney());
        dbpool.setString(index++, getClearYearMonth());
        dbpool.setString(index++, getClearCode());
        dbpool.setString(index++, getClearFee());
        dbpool.setString(index++, getClearReason());
        dbpool.setString(index++, getClearDate());
        dbpool.setString(index++, getClearOperatorBranc());
        dbpool.setString(index++, getClearOperatorCode());
        dbpool.setString(index++, getUseFlag());
        dbpool.setString(index++, getRawVoucherNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getVoucherFlag());
        dbpool.setString(index++, getDepreFromDate());
        dbpool.setString(index++, getDepToDate());
        dbpool.setString(index++, getDepreFlag());
        dbpool.setString(index++, getInitFlag());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getQuantity());
        dbpool.setString(index++, getCurrentCode());
        // The WHERE values come from the same getters as SET positions 1 and 3, which is why this
        // overload only updates the row those fields already identify.
        dbpool.setString(index++, getCodeType());
        dbpool.setString(index++, getAssetCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 更改资产信息表
     *
     * @throws Exception
     */
    public void update() throws Exception {
        // Opens its own pool and commits a single update(DbPool); on failure it rolls back and
        // rethrows.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 更改资产信息表
     *
     * @throws Exception
     */
    public void update(DbPool dbpool, String AssetCode) throws Exception {
        // Finds the row by this object's CodeType and the AssetCode argument, but SETs AssetCode
        // from the field. With the argument "old" and the field set to "new", the row keyed "old"
        // is rewritten and now carries AssetCode "new".
        String strSQL =
                " Update AccAssetInfo Set CodeType = ?," +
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
                " Quantity = ?," +
                " CurrentCode = ?" +
                " Where CodeType = ? And AssetCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCodeType());
        dbpool.setString(index++, getAssetType());
        dbpool.setString(index++, getAssetCode());
        dbpool.setString(index++, getAssetName());
        dbpool.setString(index++, getMetricName());
        dbpool.setString(index++, getManufactor());
        dbpool.setString(index++, getSpecification());
        dbpool.setString(index++, getSerialNumber());
        dbpool.setString(index++, getProduceDate());
        dbpool.setString(index++, getVerifyDate());
        dbpool.setString(index++, getUseStartDate());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getUnitCode());
        dbpool.setString(index++, getSourceFlag());
        dbpool.setString(index++, getDepreciateUnit());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++, getCheckNo());
        dbpool.setString(index++, getAccountCode());
        dbpool.setString(index++, getAuxNumber());
        dbpool.setString(index++, getAssetOriginValue());
        dbpool.setString(index++, getAssetNetValue());
        dbpool.setString(index++, getUseAmount());
        dbpool.setString(index++, getRemainsRate());
        dbpool.setString(index++, getRemainsValue());
        dbpool.setString(index++, getPredictClearFee());
        dbpool.setString(index++, getFormulaCode());
        dbpool.setString(index++, getInitDepreAmount());
        dbpool.setString(index++, getInitDepreMoney());
        dbpool.setString(index++, getOperatorBranch());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setString(index++, getHandleDate());
        dbpool.setString(index++, getEndDepreAmount());
        dbpool.setString(index++, getEndDepreMoney());
        dbpool.setString(index++, getClearYearMonth());
        dbpool.setString(index++, getClearCode());
        dbpool.setString(index++, getClearFee());
        dbpool.setString(index++, getClearReason());
        dbpool.setString(index++, getClearDate());
        dbpool.setString(index++, getClearOperatorBranc());
        dbpool.setString(index++, getClearOperatorCode());
        dbpool.setString(index++, getUseFlag());
        dbpool.setString(index++, getRawVoucherNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getVoucherFlag());
        dbpool.setString(index++, getDepreFromDate());
        dbpool.setString(index++, getDepToDate());
        dbpool.setString(index++, getDepreFlag());
        dbpool.setString(index++, getInitFlag());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getQuantity());
        dbpool.setString(index++, getCurrentCode());
        dbpool.setString(index++, getCodeType());
        // The caller's AssetCode goes into WHERE position 56, in place of the field value the
        // other update overload uses.
        dbpool.setString(index++, AssetCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 按主键查询资产信息表，找到返回0，否则返回100
     *
     * @throws Exception
     */
    public int getInfo(DbPool dbpool, String codeType, String assetCode) throws Exception {
        // Loads the row with the given composite key into this object's own fields and reports 0
        // if it was found or 100 if not; when no row matches, the fields keep their previous
        // values.
        int intResult = 0;
        String strSQL = " Select * From AccAssetInfo Where CodeType = ?"
                      + " And AssetCode = ?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, codeType);
        dbpool.setString(index++, assetCode);
        // Only the first row is read; the key is expected to identify at most one row.
        java.sql.ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            // JDBC matches column labels without regard to case, so lower-camel names such as
            // "codeType" find the CodeType column.
            setCodeType( resultSet.getString("codeType") );
            setAssetType( resultSet.getString("assetType") );
            setAssetCode( resultSet.getString("assetCode") );
            setAssetName( resultSet.getString("assetName") );
            setMetricName( resultSet.getString("metricName") );
            setManufactor( resultSet.getString("manufactor") );
            setSpecification( resultSet.getString("specification") );
            setSerialNumber( resultSet.getString("serialNumber") );
            // Concatenating a java.sql.Date with "" gives its yyyy-mm-dd text; a SQL NULL date
            // becomes the four-letter string "null", not a Java null.
            setProduceDate( ""+ resultSet.getDate("produceDate") );
            setVerifyDate( ""+ resultSet.getDate("verifyDate") );
            setUseStartDate( ""+ resultSet.getDate("useStartDate") );
            setBranchCode( resultSet.getString("branchCode") );
            setUnitCode( resultSet.getString("unitCode") );
            setSourceFlag( resultSet.getString("sourceFlag") );
            setDepreciateUnit( resultSet.getString("depreciateUnit") );
            setPayWay( resultSet.getString("payWay") );
            setCheckNo( resultSet.getString("checkNo") );
            setAccountCode( resultSet.getString("accountCode") );
            // getInt and getDouble return 0 for SQL NULL, so empty numeric columns arrive as "0"
            // or "0.0"; a stored 1500 arrives as "1500.0" because it is read as a double.
            setAuxNumber( ""+ resultSet.getInt("auxNumber") );
            setAssetOriginValue( ""+ resultSet.getDouble("assetOriginValue") );
            setAssetNetValue( ""+ resultSet.getDouble("assetNetValue") );
            setUseAmount( ""+ resultSet.getDouble("useAmount") );
            setRemainsRate( ""+ resultSet.getDouble("remainsRate") );
            setRemainsValue( ""+ resultSet.getDouble("remainsValue") );
            setPredictClearFee( ""+ resultSet.getDouble("predictClearFee") );
            // getString returns Java null for SQL NULL, so text fields can hold null after a load,
            // and insertBak would then throw on the fields it trims.
            setFormulaCode( resultSet.getString("formulaCode") );
            setInitDepreAmount( ""+ resultSet.getDouble("initDepreAmount") );
            setInitDepreMoney( ""+ resultSet.getDouble("initDepreMoney") );
            setOperatorBranch( resultSet.getString("operatorBranch") );
            setOperatorCode( resultSet.getString("operatorCode") );
            setHandleDate( ""+ resultSet.getDate("handleDate") );
            setEndDepreAmount( ""+ resultSet.getDouble("endDepreAmount") );
            setEndDepreMoney( ""+ resultSet.getDouble("endDepreMoney") );
            setClearYearMonth( resultSet.getString("clearYearMonth") );
            setClearCode( resultSet.getString("clearCode") );
            setClearFee( ""+ resultSet.getDouble("clearFee") );
            setClearReason( resultSet.getString("clearReason") );
            setClearDate( ""+ resultSet.getDate("clearDate") );
            setClearOperatorBranc( resultSet.getString("clearOperatorBranc") );
            setClearOperatorCode( resultSet.getString("clearOperatorCode") );
            setUseFlag( resultSet.getString("useFlag") );
            setRawVoucherNo( resultSet.getString("rawVoucherNo") );
            setCenterCode( resultSet.getString("centerCode") );
            setAccBookType( resultSet.getString("accBookType") );
            setAccBookCode( resultSet.getString("accBookCode") );
            setVoucherFlag( resultSet.getString("voucherFlag") );
            setDepreFromDate( ""+ resultSet.getDate("depreFromDate") );
            setDepToDate( ""+ resultSet.getDate("depToDate") );
            setDepreFlag( resultSet.getString("depreFlag") );
            setInitFlag( resultSet.getString("initFlag") );
            setRemark( resultSet.getString("remark") );
            setFlag( resultSet.getString("flag") );
            setQuantity(""+resultSet.getDouble("quantity")) ;
            setCurrentCode(resultSet.getString("CurrentCode"));

            intResult = 0;
        } else {
            // 100 signals that no row matched; callers must test the return code, because no
            // exception marks the missing row.
            intResult = 100;
        }

        // Closes the result set and then the prepared statement, so the pool can be used for the
        // next call.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 按主键查询资产信息表，找到返回0，否则返回100
     *
     * @throws Exception
     */
    public int getInfo(String codeType, String assetCode) throws Exception {
        // Read-only, so unlike the write wrappers it opens no transaction; it only opens the pool,
        // delegates to getInfo and closes the pool.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbpool.open(strDataSource);
        try {
            // Whatever code getInfo returns (0 or 100) is handed back unchanged once the pool is
            // closed.
            intResult = getInfo(dbpool, codeType, assetCode);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {
        // The body is empty, so a call returns without touching the database or any field.
        ;
    }

    public void fetch(int index) {
        // The body is empty; nothing is fetched and the index argument is ignored.
        ;
    }

    public void close() {
        // The body is empty; it closes nothing, and each method here closes its own statements and
        // pools.
        ;
    }

    /**
     * 查询满足条件的记录数
     *
     * @param dbpool
     * @param strWhere
     * @return
     * @throws Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is appended as raw SQL right after WHERE, so it must be a complete, non-empty
        // condition; for example "1=1" counts every row, and an empty string leaves WHERE with no
        // condition.
        String strSQL = " SELECT COUNT(*) FROM AccAssetInfo WHERE " + strWhere;

        // Runs through dbpool.query as a plain statement rather than a prepared one, so strWhere
        // cannot carry placeholders.
        java.sql.ResultSet resultSet = dbpool.query( strSQL );
        if (resultSet.next()) {
            // COUNT(*) returns a single row, and column 1 of that row holds the count; if no row
            // comes back, the method returns the initial 0.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 查询满足条件的记录数
     *
     * @param strWhere
     * @return
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        // Opens its own pool for the count and closes it on every path; no transaction is used
        // because nothing is written.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 根据条件查询满足条件的数据
     *
     * @param strSQL String 完整的查询语句
     * @throws Exception
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // Only SQLException and NamingException are caught explicitly; any other exception still
        // passes through the finally block, which closes the pool before it propagates.
        Vector vect = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The vector built by the DbPool overload replaces the empty one created above and is
            // returned once the pool is closed.
            vect = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException e) {
            dbpool.close();
            throw e;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return vect;
    }

    /**
     * 根据条件查询满足条件的数据
     *
     * @param strSQL String 完整的查询语句
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
            NamingException {
        // strSQL is a full query from the caller, not just a WHERE clause, and it must return
        // every column read below, or the first missing one throws SQLException; "Select * From
        // AccAssetInfo" followed by a condition satisfies this.
        Vector vect = new Vector();
        AccAssetInfoSchema schema = null;

        // The query text runs exactly as given through dbpool.query.
        java.sql.ResultSet resultSet = dbpool.query(strSQL);

        // Each row becomes its own new schema object, so entries in the vector never share state;
        // a query with no rows yields an empty vector, not null.
        while (resultSet.next()) {
            // Results are plain AccAssetInfoSchema objects, not DBAccAssetInfo, so they carry data
            // only and none of this class's database methods.
            schema = new AccAssetInfoSchema();
            schema.setCodeType( resultSet.getString("codeType") );
            schema.setAssetType( resultSet.getString("assetType") );
            schema.setAssetCode( resultSet.getString("assetCode") );
            schema.setAssetName( resultSet.getString("assetName") );
            schema.setMetricName( resultSet.getString("metricName") );
            schema.setManufactor( resultSet.getString("manufactor") );
            schema.setSpecification( resultSet.getString("specification") );
            schema.setSerialNumber( resultSet.getString("serialNumber") );
            // Date and numeric columns go through the same conversions as in getInfo: dates become
            // yyyy-mm-dd text or "null", and SQL NULL numbers become "0" or "0.0".
            schema.setProduceDate( ""+ resultSet.getDate("produceDate") );
            schema.setVerifyDate( ""+ resultSet.getDate("verifyDate") );
            schema.setUseStartDate( ""+ resultSet.getDate("useStartDate") );
            schema.setBranchCode( resultSet.getString("branchCode") );
            schema.setUnitCode( resultSet.getString("unitCode") );
            schema.setSourceFlag( resultSet.getString("sourceFlag") );
            schema.setDepreciateUnit( resultSet.getString("depreciateUnit") );
            schema.setPayWay( resultSet.getString("payWay") );
            schema.setCheckNo( resultSet.getString("checkNo") );
            schema.setAccountCode( resultSet.getString("accountCode") );
            schema.setAuxNumber( ""+ resultSet.getInt("auxNumber") );
            schema.setAssetOriginValue( ""+ resultSet.getDouble("assetOriginValue") );
            schema.setAssetNetValue( ""+ resultSet.getDouble("assetNetValue") );
            schema.setUseAmount( ""+ resultSet.getDouble("useAmount") );
            schema.setRemainsRate( ""+ resultSet.getDouble("remainsRate") );
            schema.setRemainsValue( ""+ resultSet.getDouble("remainsValue") );
            schema.setPredictClearFee( ""+ resultSet.getDouble("predictClearFee") );
            schema.setFormulaCode( resultSet.getString("formulaCode") );
            schema.setInitDepreAmount( ""+ resultSet.getDouble("initDepreAmount") );
            schema.setInitDepreMoney( ""+ resultSet.getDouble("initDepreMoney") );
            schema.setOperatorBranch( resultSet.getString("operatorBranch") );
            schema.setOperatorCode( resultSet.getString("operatorCode") );
            schema.setHandleDate( ""+ resultSet.getDate("handleDate") );
            schema.setEndDepreAmount( ""+ resultSet.getDouble("endDepreAmount") );
            schema.setEndDepreMoney( ""+ resultSet.getDouble("endDepreMoney") );
            schema.setClearYearMonth( resultSet.getString("clearYearMonth") );
            schema.setClearCode( resultSet.getString("clearCode") );
            schema.setClearFee( ""+ resultSet.getDouble("clearFee") );
            schema.setClearReason( resultSet.getString("clearReason") );
            schema.setClearDate( ""+ resultSet.getDate("clearDate") );
            schema.setClearOperatorBranc( resultSet.getString("clearOperatorBranc") );
            schema.setClearOperatorCode( resultSet.getString("clearOperatorCode") );
            schema.setUseFlag( resultSet.getString("useFlag") );
            schema.setRawVoucherNo( resultSet.getString("rawVoucherNo") );
            schema.setCenterCode( resultSet.getString("centerCode") );
            schema.setAccBookType( resultSet.getString("accBookType") );
            schema.setAccBookCode( resultSet.getString("accBookCode") );
            schema.setVoucherFlag( resultSet.getString("voucherFlag") );
            schema.setDepreFromDate( ""+ resultSet.getDate("depreFromDate") );
            schema.setDepToDate( ""+ resultSet.getDate("depToDate") );
            schema.setDepreFlag( resultSet.getString("depreFlag") );
            schema.setInitFlag( resultSet.getString("initFlag") );
            schema.setRemark( resultSet.getString("remark") );
            schema.setFlag( resultSet.getString("flag") );
            // The "Quantity" and "CurrentCode" labels differ in case from the others, but JDBC
            // label lookup ignores case, so they match the same columns.
            schema.setQuantity( ""+resultSet.getDouble("Quantity"));
            schema.setCurrentCode( resultSet.getString("CurrentCode"));
            // Rows are appended in the order the query returns them; ordering is whatever ORDER
            // BY, if any, the caller put in strSQL.
            vect.add(schema);
        }
        // The result set is closed after the loop, and closing the pool itself is left to the
        // caller or to the wrapper overload.
        resultSet.close();
        return vect;
    }

    public static void main(String[] args) {
    }

}
