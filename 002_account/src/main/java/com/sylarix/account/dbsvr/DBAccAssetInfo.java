/*
 * Maps one AccAssetInfo table row to the inherited schema fields and back: insert, a copy into
 * AccAssetBak tagged with a change code, delete and update by the CodeType and AssetCode key, key
 * lookup, counting, and free-form queries. Each operation has a form that takes a caller's DbPool
 * and only prepares, binds and runs a statement. The other form opens its own pool on the
 * DDCCDATASOURCE data source, runs writes in a transaction, and closes the pool in finally. Writes
 * read this object's getters and lookups fill its setters, so the object carries a row from a read
 * to a later update or backup.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetInfoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every column field, with its String getter and setter, comes from AccAssetInfoSchema. The
 * methods here add database access on top of those fields. findByConditions returns plain schema
 * objects, not instances of this class.
 */
public class DBAccAssetInfo extends AccAssetInfoSchema
{
    /**
     * Used only by insert(DbPool), which logs the failing SQL text at debug level before
     * rethrowing.
     */
    private static final Log logger = LogFactory.getLog(DBAccAssetInfo.class);
    public DBAccAssetInfo()
    {
    }

    /**
     * 插入记录
     * @param dbpool 数据连接池
     * @exception Exception
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // The column list, the placeholder list and the setter calls below are positional: the
        // n-th setter fills the n-th column. Adding, removing or reordering a column means
        // changing all three together. This statement binds 56 columns.
        String strSQL =
            " Insert Into AccAssetInfo( "
          + " CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, ProduceDate, VerifyDate, UseStartDate, BranchCode, "
          + " UnitCode, SourceFlag, DepreciateUnit, PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, AssetNetValue, UseAmount, "
          + " RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, OperatorBranch, OperatorCode, HandleDate, "
          + " EndDepreAmount, EndDepreMoney, ClearYearMonth, ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, "
          + " ClearOperatorCode, UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, "
          + " DepToDate, DepreFlag, InitFlag, Remark, Flag, Quantity, CurrentCode,chargetype,assetPropType ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try
        {
            dbpool.prepareStatement(strSQL);
            // Statement parameters are one-based, so index starts at 1. Each index++ moves to the
            // next placeholder, and after the last bind index holds 57.
            int index = 1;
            dbpool.setString(index++, getCodeType());
            dbpool.setString(index++, getAssetType());
            dbpool.setString(index++, getAssetCode());
            dbpool.setString(index++, getAssetName());
            dbpool.setString(index++, getMetricName());
            dbpool.setString(index++, getManufactor());
            dbpool.setString(index++, getSpecification());
            dbpool.setString(index++, getSerialNumber());
            // Dates stay strings on the object and are passed as strings to DbPool's setDateTime
            // bind.
            dbpool.setDateTime(index++, getProduceDate()); //设置日期类型
            dbpool.setDateTime(index++, getVerifyDate());
            dbpool.setDateTime(index++, getUseStartDate());
            dbpool.setString(index++, getBranchCode());
            dbpool.setString(index++, getUnitCode());
            dbpool.setString(index++, getSourceFlag());
            dbpool.setString(index++, getDepreciateUnit());
            dbpool.setString(index++, getPayWay());
            dbpool.setString(index++, getCheckNo());
            dbpool.setString(index++, getAccountCode());
            // AuxNumber is the only value bound with setLong. getInfo reads it back with getInt,
            // so a round trip through this class keeps only values in the int range.
            dbpool.setLong(index++, getAuxNumber());
            // Money, rate, amount and quantity values are also held as strings and passed to
            // DbPool's setDouble bind.
            dbpool.setDouble(index++, getAssetOriginValue()); //设置数字类型
            dbpool.setDouble(index++, getAssetNetValue());
            dbpool.setDouble(index++, getUseAmount());
            dbpool.setDouble(index++, getRemainsRate());
            dbpool.setDouble(index++, getRemainsValue());
            dbpool.setDouble(index++, getPredictClearFee());
            dbpool.setString(index++, getFormulaCode());
            dbpool.setDouble(index++, getInitDepreAmount());
            dbpool.setDouble(index++, getInitDepreMoney());
            dbpool.setString(index++, getOperatorBranch());
            dbpool.setString(index++, getOperatorCode());
            dbpool.setDateTime(index++, getHandleDate());
            dbpool.setDouble(index++, getEndDepreAmount());
            dbpool.setDouble(index++, getEndDepreMoney());
            dbpool.setString(index++, getClearYearMonth());
            dbpool.setString(index++, getClearCode());
            dbpool.setDouble(index++, getClearFee());
            dbpool.setString(index++, getClearReason());
            dbpool.setDateTime(index++, getClearDate());
            dbpool.setString(index++, getClearOperatorBranc());
            dbpool.setString(index++, getClearOperatorCode());
            dbpool.setString(index++, getUseFlag());
            dbpool.setString(index++, getRawVoucherNo());
            dbpool.setString(index++, getCenterCode());
            dbpool.setString(index++, getAccBookType());
            dbpool.setString(index++, getAccBookCode());
            dbpool.setString(index++, getVoucherFlag());
            dbpool.setDateTime(index++, getDepreFromDate());
            dbpool.setDateTime(index++, getDepToDate());
            dbpool.setString(index++, getDepreFlag());
            dbpool.setString(index++, getInitFlag());
            dbpool.setString(index++, getRemark());
            dbpool.setString(index++, getFlag());
            dbpool.setDouble(index++, getQuantity());
            dbpool.setString(index++, getCurrentCode());
            dbpool.setString(index++, getChargeType());
            dbpool.setString(index++, getAssetPropType());
            // The statement is closed only after the update returns. An exception here or in any
            // bind skips straight to the catch blocks below.
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        }
        catch (SQLException se)
        {
            // The logged text is the placeholder template, not the bound values, so the log
            // identifies the failing statement but not the row data. It is written only when debug
            // is enabled, and the same exception object is rethrown.
            if (logger.isDebugEnabled()) logger.debug("insert(DbPool) - " + strSQL);
            throw se;
        }
        catch (Exception e)
        {
            // Any other exception, such as one raised by a getter or a bind, gets the same debug
            // log and is rethrown as is.
            if (logger.isDebugEnabled()) logger.debug("insert(DbPool) - " + strSQL);
            throw e;
        }
    }


    /**
     * 插入记录
     * @exception Exception
     */
    public void insert() throws Exception
    {
        // Self-contained insert. The connection comes from the data source whose name SysConst
        // returns for DDCCDATASOURCE, and the insert runs in its own transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            // The commit runs only if insert(dbpool) returns normally. Any exception from it goes
            // to the catch, which rolls back so no partial write is kept.
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception)
        {
            // Rollback runs on the still-open connection before it is closed, and the original
            // exception is then rethrown to the caller.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally
        {
            // The finally block closes the pool on every path, including when the rollback itself
            // throws.
            dbpool.close();
        }
    }

    /**
     * Writes a copy of this object's current fields to AccAssetBak, with the given ChangeCode as
     * an extra column. It uses the caller's pool and leaves transaction control to the caller, so
     * it can share a transaction with other writes made on the same pool.
     */
    public void insertBak(DbPool dbpool, String ChangeCode) throws Exception
    {
        // 57 columns: the AccAssetInfo set plus ChangeCode, placed between Flag and Quantity.
        // Every bind after Flag is therefore one slot later than in insert.
        String strSQL =
            " Insert Into AccAssetBak( "
          + " CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, ProduceDate, VerifyDate, UseStartDate, BranchCode, "
          + " UnitCode, SourceFlag, DepreciateUnit, PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, AssetNetValue, UseAmount, "
          + " RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, OperatorBranch, OperatorCode, HandleDate, "
          + " EndDepreAmount, EndDepreMoney, ClearYearMonth, ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, "
          + " ClearOperatorCode, UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, "
          + " DepToDate, DepreFlag, InitFlag, Remark, Flag, ChangeCode, Quantity, CurrentCode,chargetype,assetPropType ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // There is no try block here, so any failure in the prepare, a bind or the update
        // propagates directly to the caller without logging.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // Most values are trimmed before binding. Each trimmed getter must therefore return a
        // non-null string, or trim throws NullPointerException before the statement runs.
        dbpool.setString(index++, getCodeType().trim());
        dbpool.setString(index++, getAssetType().trim());
        dbpool.setString(index++, getAssetCode().trim());
        dbpool.setString(index++, getAssetName().trim());
        // MetricName, AuxNumber, DepreFromDate and every field from DepreFlag onward are bound
        // without trimming, so those may be null here.
        dbpool.setString(index++, getMetricName());
        dbpool.setString(index++, getManufactor().trim());
        dbpool.setString(index++, getSpecification().trim());
        dbpool.setString(index++, getSerialNumber().trim());
        dbpool.setDateTime(index++, getProduceDate().trim()); //设置日期类型
        dbpool.setDateTime(index++, getVerifyDate().trim());
        dbpool.setDateTime(index++, getUseStartDate().trim());
        dbpool.setString(index++, getBranchCode().trim());
        dbpool.setString(index++, getUnitCode().trim());
        dbpool.setString(index++, getSourceFlag().trim());
        dbpool.setString(index++, getDepreciateUnit().trim());
        dbpool.setString(index++, getPayWay().trim());
        dbpool.setString(index++, getCheckNo().trim());
        dbpool.setString(index++, getAccountCode().trim());
        dbpool.setLong(index++, getAuxNumber());
        // Numeric strings are trimmed too, so a value such as " 1500.0 " reaches setDouble as
        // "1500.0".
        dbpool.setDouble(index++, getAssetOriginValue().trim()); //设置数字类型
        dbpool.setDouble(index++, getAssetNetValue().trim());
        dbpool.setDouble(index++, getUseAmount().trim());
        dbpool.setDouble(index++, getRemainsRate().trim());
        dbpool.setDouble(index++, getRemainsValue().trim());
        dbpool.setDouble(index++, getPredictClearFee().trim());
        dbpool.setString(index++, getFormulaCode().trim());
        dbpool.setDouble(index++, getInitDepreAmount().trim());
        dbpool.setDouble(index++, getInitDepreMoney().trim());
        dbpool.setString(index++, getOperatorBranch().trim());
        dbpool.setString(index++, getOperatorCode().trim());
        dbpool.setDateTime(index++, getHandleDate().trim());
        dbpool.setDouble(index++, getEndDepreAmount().trim());
        dbpool.setDouble(index++, getEndDepreMoney().trim());
        dbpool.setString(index++, getClearYearMonth().trim());
        dbpool.setString(index++, getClearCode().trim());
        dbpool.setDouble(index++, getClearFee().trim());
        dbpool.setString(index++, getClearReason().trim());
        dbpool.setDateTime(index++, getClearDate().trim());
        dbpool.setString(index++, getClearOperatorBranc().trim());
        dbpool.setString(index++, getClearOperatorCode().trim());
        dbpool.setString(index++, getUseFlag().trim());
        dbpool.setString(index++, getRawVoucherNo().trim());
        dbpool.setString(index++, getCenterCode().trim());
        dbpool.setString(index++, getAccBookType().trim());
        dbpool.setString(index++, getAccBookCode().trim());
        dbpool.setString(index++, getVoucherFlag().trim());
        dbpool.setDateTime(index++, getDepreFromDate());
        dbpool.setDateTime(index++, getDepToDate().trim());
        dbpool.setString(index++, getDepreFlag());
        dbpool.setString(index++, getInitFlag());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getFlag().trim());
        // The caller's ChangeCode fills slot 53, matching its place in the column list right after
        // Flag at slot 52.
        dbpool.setString(index++, ChangeCode);
        dbpool.setDouble(index++, getQuantity());
        dbpool.setString(index++, getCurrentCode());
        dbpool.setString(index++, getChargeType());
        dbpool.setString(index++, getAssetPropType());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }



    /**
     * 插入备份记录
     * @exception Exception
     */
    public void insertBak(String ChangeCode) throws Exception
    {
        // Same pattern as insert(): open on DDCCDATASOURCE, begin, write the backup row, and
        // commit. On failure it rolls back and rethrows, and finally closes the pool.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            insertBak(dbpool, ChangeCode);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }


    /**
     * 删除记录
     * @param dbpool 数据连接池
     * @param codeType
     * @param assetCode
     * @exception Exception
     */
    public void delete(DbPool dbpool, String codeType, String assetCode) throws Exception
    {
        // Deletes by the two key values passed in, not by this object's fields. A key with no
        // matching row deletes nothing, and the call still returns normally.
        String strSQL = " Delete From AccAssetInfo Where CodeType = ?  And AssetCode = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, codeType);
        dbpool.setString(index++, assetCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }


    /**
     * 删除记录
     * @param codeType
     * @param assetCode
     * @exception Exception
     */
    public void delete(String codeType, String assetCode) throws Exception
    {
        // Runs the delete in its own transaction on a fresh pool. Any exception rolls it back and
        // is rethrown, and the pool is closed in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, codeType, assetCode);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 更新记录
     * @param dbpool 数据连接池
     * @exception Exception
     */
    public void update(DbPool dbpool) throws Exception
    {
        // 56 SET placeholders are followed by the two WHERE keys, 58 binds in all. The SET and
        // WHERE values for CodeType and AssetCode come from the same getters, so the matched row
        // keeps its key while every other column is rewritten from this object.
        String strSQL =
            " Update AccAssetInfo Set " + " CodeType = ?, AssetType = ?, AssetCode = ?, AssetName = ?, MetricName = ?, Manufactor = ?, "
          + " Specification = ?, SerialNumber = ?, ProduceDate = ?, VerifyDate = ?, UseStartDate = ?, BranchCode = ?, UnitCode = ?, "
          + " SourceFlag = ?, DepreciateUnit = ?, PayWay = ?, CheckNo = ?, AccountCode = ?, AuxNumber = ?, "
          + " AssetOriginValue = ?, AssetNetValue = ?, UseAmount = ?, RemainsRate = ?, RemainsValue = ?, PredictClearFee = ?, "
          + " FormulaCode = ?, InitDepreAmount = ?, InitDepreMoney = ?, OperatorBranch = ?, OperatorCode = ?, HandleDate = ?, "
          + " EndDepreAmount = ?, EndDepreMoney = ?, ClearYearMonth = ?, ClearCode = ?, ClearFee = ?, ClearReason = ?, "
          + " ClearDate = ?, ClearOperatorBranc = ?, ClearOperatorCode = ?, UseFlag = ?, RawVoucherNo = ?, CenterCode = ?, "
          + " AccBookType = ?, AccBookCode = ?, VoucherFlag = ?, DepreFromDate = ?, DepToDate = ?, DepreFlag = ?, InitFlag = ?, "
          + " Remark = ?, Flag = ?, Quantity = ?, CurrentCode = ?, chargetype = ?,  assetPropType = ? "
          + " Where CodeType = ? And AssetCode = ?";


        // The first 56 binds follow the same order as insert(DbPool), so a column change has to be
        // made in both statements and both setter sequences.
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
        dbpool.setDateTime(index++, getProduceDate()); //设置日期类型
        dbpool.setDateTime(index++, getVerifyDate());
        dbpool.setDateTime(index++, getUseStartDate());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getUnitCode());
        dbpool.setString(index++, getSourceFlag());
        dbpool.setString(index++, getDepreciateUnit());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++, getCheckNo());
        dbpool.setString(index++, getAccountCode());
        dbpool.setLong(index++, getAuxNumber());
        dbpool.setDouble(index++, getAssetOriginValue()); //设置数字类型
        dbpool.setDouble(index++, getAssetNetValue());
        dbpool.setDouble(index++, getUseAmount());
        dbpool.setDouble(index++, getRemainsRate());
        dbpool.setDouble(index++, getRemainsValue());
        dbpool.setDouble(index++, getPredictClearFee());
        dbpool.setString(index++, getFormulaCode());
        dbpool.setDouble(index++, getInitDepreAmount());
        dbpool.setDouble(index++, getInitDepreMoney());
        dbpool.setString(index++, getOperatorBranch());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setDateTime(index++, getHandleDate());
        dbpool.setDouble(index++, getEndDepreAmount());
        dbpool.setDouble(index++, getEndDepreMoney());
        dbpool.setString(index++, getClearYearMonth());
        dbpool.setString(index++, getClearCode());
        dbpool.setDouble(index++, getClearFee());
        dbpool.setString(index++, getClearReason());
        dbpool.setDateTime(index++, getClearDate());
        dbpool.setString(index++, getClearOperatorBranc());
        dbpool.setString(index++, getClearOperatorCode());
        dbpool.setString(index++, getUseFlag());
        dbpool.setString(index++, getRawVoucherNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getVoucherFlag());
        dbpool.setDateTime(index++, getDepreFromDate());
        dbpool.setDateTime(index++, getDepToDate());
        dbpool.setString(index++, getDepreFlag());
        dbpool.setString(index++, getInitFlag());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getFlag());
        dbpool.setDouble(index++, getQuantity());
        dbpool.setString(index++, getCurrentCode());
        dbpool.setString(index++, getChargeType());
        dbpool.setString(index++, getAssetPropType());
        // Slots 57 and 58 are the WHERE keys, read again from the object. For example, after
        // getInfo("A", "B") and a call to setAssetName, update rewrites row (A, B) with the new
        // name and that row's other stored values.
        dbpool.setString(index++, getCodeType());
        dbpool.setString(index++, getAssetCode());

        // The affected row count is not read, so an object whose key matches no row updates
        // nothing and the call returns normally.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 更新记录
     * @exception Exception
     */
    public void update() throws Exception
    {
        // Own transaction on a fresh pool: begin, update, commit. Any exception rolls back and is
        // rethrown, and finally closes the pool.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }

	/**
	 * 更新记录，条件取当前对象的 CodeType 和 AssetCode，参数 AssetCode 不参与
	 * @param dbpool 数据连接池
	 * @exception Exception
	 */
	public void update(DbPool dbpool, String AssetCode) throws Exception
	{
		String strSQL =
				" Update AccAssetInfo Set " + " CodeType = ?, AssetType = ?, AssetCode = ?, AssetName = ?, MetricName = ?, Manufactor = ?, "
						+ " Specification = ?, SerialNumber = ?, ProduceDate = ?, VerifyDate = ?, UseStartDate = ?, BranchCode = ?, UnitCode = ?, "
						+ " SourceFlag = ?, DepreciateUnit = ?, PayWay = ?, CheckNo = ?, AccountCode = ?, AuxNumber = ?, "
						+ " AssetOriginValue = ?, AssetNetValue = ?, UseAmount = ?, RemainsRate = ?, RemainsValue = ?, PredictClearFee = ?, "
						+ " FormulaCode = ?, InitDepreAmount = ?, InitDepreMoney = ?, OperatorBranch = ?, OperatorCode = ?, HandleDate = ?, "
						+ " EndDepreAmount = ?, EndDepreMoney = ?, ClearYearMonth = ?, ClearCode = ?, ClearFee = ?, ClearReason = ?, "
						+ " ClearDate = ?, ClearOperatorBranc = ?, ClearOperatorCode = ?, UseFlag = ?, RawVoucherNo = ?, CenterCode = ?, "
						+ " AccBookType = ?, AccBookCode = ?, VoucherFlag = ?, DepreFromDate = ?, DepToDate = ?, DepreFlag = ?, InitFlag = ?, "
						+ " Remark = ?, Flag = ?, Quantity = ?, CurrentCode = ?, ChargeType = ?,  assetPropType = ? "
						+ " Where CodeType = ? And AssetCode = ?";


		dbpool.prepareStatement(strSQL);

		// Binds follow the same 58-slot order as update(DbPool): the 56 SET values, then CodeType
		// and AssetCode from this object.
		int index = 1;
		dbpool.setString(index++, getCodeType());
		dbpool.setString(index++, getAssetType());
		dbpool.setString(index++, getAssetCode());
		dbpool.setString(index++, getAssetName());
		dbpool.setString(index++, getMetricName());
		dbpool.setString(index++, getManufactor());
		dbpool.setString(index++, getSpecification());
		dbpool.setString(index++, getSerialNumber());
		dbpool.setDateTime(index++, getProduceDate()); //设置日期类型
		dbpool.setDateTime(index++, getVerifyDate());
		dbpool.setDateTime(index++, getUseStartDate());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getUnitCode());
		dbpool.setString(index++, getSourceFlag());
		dbpool.setString(index++, getDepreciateUnit());
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setLong(index++, getAuxNumber());
		dbpool.setDouble(index++, getAssetOriginValue()); //设置数字类型
		dbpool.setDouble(index++, getAssetNetValue());
		dbpool.setDouble(index++, getUseAmount());
		dbpool.setDouble(index++, getRemainsRate());
		dbpool.setDouble(index++, getRemainsValue());
		dbpool.setDouble(index++, getPredictClearFee());
		dbpool.setString(index++, getFormulaCode());
		dbpool.setDouble(index++, getInitDepreAmount());
		dbpool.setDouble(index++, getInitDepreMoney());
		dbpool.setString(index++, getOperatorBranch());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setDateTime(index++, getHandleDate());
		dbpool.setDouble(index++, getEndDepreAmount());
		dbpool.setDouble(index++, getEndDepreMoney());
		dbpool.setString(index++, getClearYearMonth());
		dbpool.setString(index++, getClearCode());
		dbpool.setDouble(index++, getClearFee());
		dbpool.setString(index++, getClearReason());
		dbpool.setDateTime(index++, getClearDate());
		dbpool.setString(index++, getClearOperatorBranc());
		dbpool.setString(index++, getClearOperatorCode());
		dbpool.setString(index++, getUseFlag());
		dbpool.setString(index++, getRawVoucherNo());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setDateTime(index++, getDepreFromDate());
		dbpool.setDateTime(index++, getDepToDate());
		dbpool.setString(index++, getDepreFlag());
		dbpool.setString(index++, getInitFlag());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getFlag());
		dbpool.setDouble(index++, getQuantity());
		dbpool.setString(index++, getCurrentCode());
		dbpool.setString(index++, getChargeType());
		dbpool.setString(index++, getAssetPropType());
		dbpool.setString(index++, getCodeType());
		dbpool.setString(index++, getAssetCode());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
     * 查询指定主键的数据
     * @param dbpool 数据连接池
     * @param codeType
     * @param assetCode
     * @return int : 查询状态 0 成功，100 记录为空
     * @exception Exception
     */
    public int getInfo(DbPool dbpool, String codeType, String assetCode) throws Exception
    {
        // A result of 0 means a row was found and copied into this object. A result of 100 means
        // no row matched, and the object's fields are then left as they were.
        int intResult = 0;
        // Select * fetches every column, and the reads below pick columns by name. JDBC matches
        // column names case-insensitively, so mixed labels such as CurrentCode and codeType both
        // resolve.
        String strSQL = " Select * From AccAssetInfo Where CodeType = ? And AssetCode = ?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, codeType);
        dbpool.setString(index++, assetCode);
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first row is read. If several rows share the key, only the first one the
        // database returns is copied.
        if (resultSet.next())
        {
            // A SQL NULL in a text column comes back from getString as null and is stored as null
            // on the object.
            setCodeType(resultSet.getString("codeType"));
            setAssetType(resultSet.getString("assetType"));
            setAssetCode(resultSet.getString("assetCode"));
            setAssetName(resultSet.getString("assetName"));
            setMetricName(resultSet.getString("metricName"));
            setManufactor(resultSet.getString("manufactor"));
            setSpecification(resultSet.getString("specification"));
            setSerialNumber(resultSet.getString("serialNumber"));
            // Dates become strings by concatenation with the empty string, which uses
            // java.sql.Date's yyyy-mm-dd form. A SQL NULL date becomes the four-letter string
            // "null", and that is what a later update or insert passes to setDateTime.
            setProduceDate("" + resultSet.getDate("produceDate"));
            setVerifyDate("" + resultSet.getDate("verifyDate"));
            setUseStartDate("" + resultSet.getDate("useStartDate"));
            setBranchCode(resultSet.getString("branchCode"));
            setUnitCode(resultSet.getString("unitCode"));
            setSourceFlag(resultSet.getString("sourceFlag"));
            setDepreciateUnit(resultSet.getString("depreciateUnit"));
            setPayWay(resultSet.getString("payWay"));
            setCheckNo(resultSet.getString("checkNo"));
            setAccountCode(resultSet.getString("accountCode"));
            // getInt and getDouble return 0 for SQL NULL, so a missing number is stored as "0" or
            // "0.0" rather than null. Doubles print in Java's double form, so a stored 1500
            // becomes "1500.0".
            setAuxNumber("" + resultSet.getInt("auxNumber"));
            setAssetOriginValue("" + resultSet.getDouble("assetOriginValue"));
            setAssetNetValue("" + resultSet.getDouble("assetNetValue"));
            setUseAmount("" + resultSet.getDouble("useAmount"));
            setRemainsRate("" + resultSet.getDouble("remainsRate"));
            setRemainsValue("" + resultSet.getDouble("remainsValue"));
            setPredictClearFee("" + resultSet.getDouble("predictClearFee"));
            setFormulaCode(resultSet.getString("formulaCode"));
            setInitDepreAmount("" + resultSet.getDouble("initDepreAmount"));
            setInitDepreMoney("" + resultSet.getDouble("initDepreMoney"));
            setOperatorBranch(resultSet.getString("operatorBranch"));
            setOperatorCode(resultSet.getString("operatorCode"));
            setHandleDate("" + resultSet.getDate("handleDate"));
            setEndDepreAmount("" + resultSet.getDouble("endDepreAmount"));
            setEndDepreMoney("" + resultSet.getDouble("endDepreMoney"));
            setClearYearMonth(resultSet.getString("clearYearMonth"));
            setClearCode(resultSet.getString("clearCode"));
            setClearFee("" + resultSet.getDouble("clearFee"));
            setClearReason(resultSet.getString("clearReason"));
            setClearDate("" + resultSet.getDate("clearDate"));
            setClearOperatorBranc(resultSet.getString("clearOperatorBranc"));
            setClearOperatorCode(resultSet.getString("clearOperatorCode"));
            setUseFlag(resultSet.getString("useFlag"));
            setRawVoucherNo(resultSet.getString("rawVoucherNo"));
            setCenterCode(resultSet.getString("centerCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setVoucherFlag(resultSet.getString("voucherFlag"));
            setDepreFromDate("" + resultSet.getDate("depreFromDate"));
            setDepToDate("" + resultSet.getDate("depToDate"));
            setDepreFlag(resultSet.getString("depreFlag"));
            setInitFlag(resultSet.getString("initFlag"));
            setRemark(resultSet.getString("remark"));
            setFlag(resultSet.getString("flag"));
            setQuantity("" + resultSet.getDouble("quantity"));
            setCurrentCode(resultSet.getString("CurrentCode"));
            setChargeType(resultSet.getString("ChargeType"));
            setAssetPropType(resultSet.getString("assetPropType"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        // After either branch, the result set and statement are closed before returning, while the
        // connection stays with the caller.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }


    /**
     * 查询指定主键的数据
     * @param codeType
     * @param assetCode
     * @return int : 查询状态 0 成功，100 记录为空
     * @exception Exception
     */
    public int getInfo(String codeType, String assetCode) throws Exception
    {
        // Read-only lookup, so no transaction is begun. The pool is closed in finally on every
        // path.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            // On a result of 0, this object's fields are filled as a side effect. The caller then
            // reads them through the inherited getters.
            intResult = getInfo(dbpool, codeType, assetCode);
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
        return intResult;
    }


    /**
     * 空实现，不做任何操作
     * @param strSQL String SQL 语句
     */
    public void open(String strSQL)
    {
    }


    /**
     * 空实现，不做任何操作
     * @param index int
     */
    public void fetch(int index)
    {
    }


    /**
     * 空实现，不做任何操作
     */
    public void close()
    {
    }


    /**
     * 查询符合条件的记录数
     * @param dbpool 数据连接池
     * @param strWhere 查询条件
     * @exception Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        // The caller's strWhere is appended as is after WHERE. It must be a complete SQL
        // condition, such as CodeType = '1' And UseFlag = '1', with any literals already quoted.
        String strSQL = " SELECT COUNT(*) FROM AccAssetInfo WHERE " + strWhere;
        // The text is run directly through query, not as a prepared statement, so nothing is
        // bound.
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns one row, so this branch normally runs. If no row came back, the method
        // would return 0.
        if (resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }


    /**
     * 查询符合条件的记录数
     * @param strWhere 查询条件
     * @return int : 记录数
     * @exception Exception
     */
    public int getCount(String strWhere) throws Exception
    {
        // Opens its own pool for the count without a transaction and closes it in finally.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 查询符合条件的记录
     * @param strSQL String SQL 语句
     * @return Vector : 应答记录集
     * @exception SQLException , NamingException
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        // The empty Vector is replaced by the result of the pool overload. Only SQLException and
        // NamingException have explicit catches; other exceptions still pass through finally,
        // which closes the pool before they propagate.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException sqlException)
        {
            dbpool.close();
            throw sqlException;
        }
        catch (NamingException namingException)
        {
            dbpool.close();
            throw namingException;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }


    /**
     * 查询符合条件的记录
     * @param dbpool 数据连接池
     * @param strSQL String SQL 语句
     * @return Vector : 应答记录集
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        // Runs the caller's full SQL text, not just a condition. Every column read below must be
        // present in its result under that name, or the getter for the missing column throws
        // SQLException.
        Vector vector = new Vector();
        AccAssetInfoSchema accAssetInfoSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            // Each row gets a new plain schema object, so the returned Vector holds independent
            // records and this object's own fields are untouched. A query with no rows returns an
            // empty Vector.
            accAssetInfoSchema = new AccAssetInfoSchema();
            accAssetInfoSchema.setCodeType(resultSet.getString("codeType"));
            accAssetInfoSchema.setAssetType(resultSet.getString("assetType"));
            accAssetInfoSchema.setAssetCode(resultSet.getString("assetCode"));
            accAssetInfoSchema.setAssetName(resultSet.getString("assetName"));
            accAssetInfoSchema.setMetricName(resultSet.getString("metricName"));
            accAssetInfoSchema.setManufactor(resultSet.getString("manufactor"));
            accAssetInfoSchema.setSpecification(resultSet.getString("specification"));
            accAssetInfoSchema.setSerialNumber(resultSet.getString("serialNumber"));
            // Dates and numbers are converted to strings as in getInfo, so NULL dates become
            // "null" and NULL numbers become "0" or "0.0".
            accAssetInfoSchema.setProduceDate("" + resultSet.getDate("produceDate"));
            accAssetInfoSchema.setVerifyDate("" + resultSet.getDate("verifyDate"));
            accAssetInfoSchema.setUseStartDate("" + resultSet.getDate("useStartDate"));
            accAssetInfoSchema.setBranchCode(resultSet.getString("branchCode"));
            accAssetInfoSchema.setUnitCode(resultSet.getString("unitCode"));
            accAssetInfoSchema.setSourceFlag(resultSet.getString("sourceFlag"));
            accAssetInfoSchema.setDepreciateUnit(resultSet.getString("depreciateUnit"));
            accAssetInfoSchema.setPayWay(resultSet.getString("payWay"));
            accAssetInfoSchema.setCheckNo(resultSet.getString("checkNo"));
            accAssetInfoSchema.setAccountCode(resultSet.getString("accountCode"));
            accAssetInfoSchema.setAuxNumber("" + resultSet.getInt("auxNumber"));
            accAssetInfoSchema.setAssetOriginValue("" + resultSet.getDouble("assetOriginValue"));
            accAssetInfoSchema.setAssetNetValue("" + resultSet.getDouble("assetNetValue"));
            accAssetInfoSchema.setUseAmount("" + resultSet.getDouble("useAmount"));
            accAssetInfoSchema.setRemainsRate("" + resultSet.getDouble("remainsRate"));
            accAssetInfoSchema.setRemainsValue("" + resultSet.getDouble("remainsValue"));
            accAssetInfoSchema.setPredictClearFee("" + resultSet.getDouble("predictClearFee"));
            accAssetInfoSchema.setFormulaCode(resultSet.getString("formulaCode"));
            accAssetInfoSchema.setInitDepreAmount("" + resultSet.getDouble("initDepreAmount"));
            accAssetInfoSchema.setInitDepreMoney("" + resultSet.getDouble("initDepreMoney"));
            accAssetInfoSchema.setOperatorBranch(resultSet.getString("operatorBranch"));
            accAssetInfoSchema.setOperatorCode(resultSet.getString("operatorCode"));
            accAssetInfoSchema.setHandleDate("" + resultSet.getDate("handleDate"));
            accAssetInfoSchema.setEndDepreAmount("" + resultSet.getDouble("endDepreAmount"));
            accAssetInfoSchema.setEndDepreMoney("" + resultSet.getDouble("endDepreMoney"));
            accAssetInfoSchema.setClearYearMonth(resultSet.getString("clearYearMonth"));
            accAssetInfoSchema.setClearCode(resultSet.getString("clearCode"));
            accAssetInfoSchema.setClearFee("" + resultSet.getDouble("clearFee"));
            accAssetInfoSchema.setClearReason(resultSet.getString("clearReason"));
            accAssetInfoSchema.setClearDate("" + resultSet.getDate("clearDate"));
            accAssetInfoSchema.setClearOperatorBranc(resultSet.getString("clearOperatorBranc"));
            accAssetInfoSchema.setClearOperatorCode(resultSet.getString("clearOperatorCode"));
            accAssetInfoSchema.setUseFlag(resultSet.getString("useFlag"));
            accAssetInfoSchema.setRawVoucherNo(resultSet.getString("rawVoucherNo"));
            accAssetInfoSchema.setCenterCode(resultSet.getString("centerCode"));
            accAssetInfoSchema.setAccBookType(resultSet.getString("accBookType"));
            accAssetInfoSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accAssetInfoSchema.setVoucherFlag(resultSet.getString("voucherFlag"));
            accAssetInfoSchema.setDepreFromDate("" + resultSet.getDate("depreFromDate"));
            accAssetInfoSchema.setDepToDate("" + resultSet.getDate("depToDate"));
            accAssetInfoSchema.setDepreFlag(resultSet.getString("depreFlag"));
            accAssetInfoSchema.setInitFlag(resultSet.getString("initFlag"));
            accAssetInfoSchema.setRemark(resultSet.getString("remark"));
            accAssetInfoSchema.setFlag(resultSet.getString("flag"));
            accAssetInfoSchema.setQuantity("" + resultSet.getDouble("Quantity"));
            accAssetInfoSchema.setCurrentCode(resultSet.getString("CurrentCode"));
            accAssetInfoSchema.setChargeType(resultSet.getString("ChargeType"));
            accAssetInfoSchema.setAssetPropType(resultSet.getString("assetPropType"));
            // Rows are appended in the order the query returns them, so any sorting must come from
            // the caller's SQL.
            vector.add(accAssetInfoSchema);
        }
        // Only the result set is closed here; the pool and its connection remain with the caller.
        resultSet.close();
        return vector;
    }


    public static void main(String[] args)
    {
    }
}
