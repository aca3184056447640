/*
 * Reads and writes rows of the PrpJplanFee table by copying columns to and from the string
 * properties inherited from PrpJplanFeeSchema. The row is identified by CertiType, CertiNo,
 * SerialNo and PayRefReason. Most operations come in pairs: one takes a caller's DbPool and leaves
 * transaction control and closing to the caller. The other opens its own pool on the data source
 * named by the PAYMENTDATASOURCE setting, delegates to the first, and closes the pool. The count
 * and search methods take raw SQL fragments or whole statements from the caller and run them as
 * plain queries.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DBPrpJplanFee -- DB Access Helper Class
 */

public class DBPrpJplanFee extends PrpJplanFeeSchema 
{
	private static final long serialVersionUID = 2768352555419905809L;
	/**
	 * Creates an empty record; every property keeps whatever default PrpJplanFeeSchema gives it
	 * until a getInfo call or the setters fill it.
	 */
	public DBPrpJplanFee()
	{
	}
/**
 * 插入数据表（PrpJplanFee）<br>
 */
	public void insert(DbPool dbpool) throws Exception
	{
		// The 45 column names here must stay in the same order as the 45 setString calls below,
		// because placeholders are bound by position, not by name.
		String strSQL = " Insert Into PrpJplanFee( "
			+ " CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, Flag, BusinessNature, OthFlag, LocationFlag, RegistNo ) "
			+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
			;

		dbpool.prepareStatement(strSQL);

		// JDBC parameter positions start at 1, and each bind post-increments this counter, so the
		// next value goes to the next placeholder.
		int intCol = 1;
	
		// Every column, including dates, amounts and rates, is bound as a string, so converting it
		// to the column's type is left to the database and driver.
		dbpool.setString(intCol++,getCertiType());
		dbpool.setString(intCol++,getCertiNo());
		dbpool.setString(intCol++,getPolicyNo());
		dbpool.setString(intCol++,getSerialNo());
		dbpool.setString(intCol++,getPayRefReason());
		dbpool.setString(intCol++,getClaimNo());
		dbpool.setString(intCol++,getClassCode());
		dbpool.setString(intCol++,getRiskCode());
		dbpool.setString(intCol++,getContractNo());
		dbpool.setString(intCol++,getAppliCode());
		dbpool.setString(intCol++,getAppliName());
		dbpool.setString(intCol++,getInsuredCode());
		dbpool.setString(intCol++,getInsuredName());
		dbpool.setString(intCol++,getStartDate());
		dbpool.setString(intCol++,getEndDate());
		dbpool.setString(intCol++,getValidDate());
		dbpool.setString(intCol++,getPayNo());
		dbpool.setString(intCol++,getCurrency1());
		dbpool.setString(intCol++,getPlanFee());
		dbpool.setString(intCol++,getPlanDate());
		dbpool.setString(intCol++,getComCode());
		dbpool.setString(intCol++,getMakeCom());
		dbpool.setString(intCol++,getAgentCode());
		dbpool.setString(intCol++,getHandler1Code());
		dbpool.setString(intCol++,getHandlerCode());
		dbpool.setString(intCol++,getUnderWriteDate());
		dbpool.setString(intCol++,getCoinsFlag());
		dbpool.setString(intCol++,getCoinsCode());
		dbpool.setString(intCol++,getCoinsName());
		dbpool.setString(intCol++,getCoinsType());
		dbpool.setString(intCol++,getCenterCode());
		dbpool.setString(intCol++,getBranchCode());
		dbpool.setString(intCol++,getAccBookType());
		dbpool.setString(intCol++,getAccBookCode());
		dbpool.setString(intCol++,getYearMonth());
		dbpool.setString(intCol++,getVoucherNo());
		dbpool.setString(intCol++,getExchangeRate());
		dbpool.setString(intCol++,getPlanFeeCNY());
		dbpool.setString(intCol++,getPayRefFee());
		dbpool.setString(intCol++,getRealPayRefFee());
		dbpool.setString(intCol++,getFlag());
		dbpool.setString(intCol++,getBusinessNature());
		dbpool.setString(intCol++,getOthFlag());
		dbpool.setString(intCol++,getLocationFlag());
		dbpool.setString(intCol++,getRegistNo());
		// Runs the insert and releases the statement so the same DbPool can prepare another one.
		// No commit happens here; the row becomes permanent only when the caller's transaction
		// commits.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
/**
 * 插入数据表（PrpJplanFee）本方法为数据库自动创建dbpool<br>
 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The data source name is read from configuration on each call, so every convenience
		// method opens a fresh pool.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// Wrapping the single insert in begin and commit makes it a transaction of its own; it
			// cannot join any work the caller has open elsewhere.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception ex)
		{
			// On any failure the insert is rolled back before the exception is rethrown unchanged,
			// so the caller sees the original error.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			// The pool is closed on every path through this method, whether the insert succeeded
			// or failed.
			dbpool.close();
		}
	}
	
/**
 * 删除数据表（PrpJplanFee）<br>
 * @param certiType,certiNo,serialNo,payRefReason
 */
	public void delete(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Deletes by the full four-column key; a row differing in any one of the four values is
		// kept.
		String strSQL = " Delete From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		
		dbpool.prepareStatement(strSQL);
		int intCol = 1;
		dbpool.setString(intCol++,certiType);
		dbpool.setString(intCol++,certiNo);
		dbpool.setString(intCol++,serialNo);
		dbpool.setString(intCol++,payRefReason);
		
		// When no row matches, the statement simply affects zero rows; this code does not report
		// that case.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
/**
 * 删除数据表（PrpJplanFee）本方法为数据库自动创建dbpool<br>
 * @param certiType,certiNo,serialNo,payRefReason
 */
	public void delete(String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Same open, transaction, rollback-on-error and close sequence as insert(), with delete as
		// the single step.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			delete(dbpool,certiType,certiNo,serialNo,payRefReason);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}
	
/**
 * 更新数据表（PrpJplanFee）<br>
 */
	public void update(DbPool dbpool) throws Exception
	{
		// The statement has 49 placeholders: 45 in the SET list, in the same order as the insert
		// columns, and 4 in the WHERE clause.
		String strSQL = " Update PrpJplanFee Set "
			+ " CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, "
			+ " InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, "
			+ " Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, "
			+ " AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, "
			+ " OthFlag = ?, LocationFlag = ?,  RegistNo = ?  Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?"
			;
		
		dbpool.prepareStatement(strSQL);
		int intCol = 1;		

		// The first 45 binds follow the SET list exactly; moving a column in the SQL requires
		// moving its bind to match.
		dbpool.setString(intCol++,getCertiType());
		dbpool.setString(intCol++,getCertiNo());
		dbpool.setString(intCol++,getPolicyNo());
		dbpool.setString(intCol++,getSerialNo());
		dbpool.setString(intCol++,getPayRefReason());
		dbpool.setString(intCol++,getClaimNo());
		dbpool.setString(intCol++,getClassCode());
		dbpool.setString(intCol++,getRiskCode());
		dbpool.setString(intCol++,getContractNo());
		dbpool.setString(intCol++,getAppliCode());
		dbpool.setString(intCol++,getAppliName());
		dbpool.setString(intCol++,getInsuredCode());
		dbpool.setString(intCol++,getInsuredName());
		dbpool.setString(intCol++,getStartDate());
		dbpool.setString(intCol++,getEndDate());
		dbpool.setString(intCol++,getValidDate());
		dbpool.setString(intCol++,getPayNo());
		dbpool.setString(intCol++,getCurrency1());
		dbpool.setString(intCol++,getPlanFee());
		dbpool.setString(intCol++,getPlanDate());
		dbpool.setString(intCol++,getComCode());
		dbpool.setString(intCol++,getMakeCom());
		dbpool.setString(intCol++,getAgentCode());
		dbpool.setString(intCol++,getHandler1Code());
		dbpool.setString(intCol++,getHandlerCode());
		dbpool.setString(intCol++,getUnderWriteDate());
		dbpool.setString(intCol++,getCoinsFlag());
		dbpool.setString(intCol++,getCoinsCode());
		dbpool.setString(intCol++,getCoinsName());
		dbpool.setString(intCol++,getCoinsType());
		dbpool.setString(intCol++,getCenterCode());
		dbpool.setString(intCol++,getBranchCode());
		dbpool.setString(intCol++,getAccBookType());
		dbpool.setString(intCol++,getAccBookCode());
		dbpool.setString(intCol++,getYearMonth());
		dbpool.setString(intCol++,getVoucherNo());
		dbpool.setString(intCol++,getExchangeRate());
		dbpool.setString(intCol++,getPlanFeeCNY());
		dbpool.setString(intCol++,getPayRefFee());
		dbpool.setString(intCol++,getRealPayRefFee());
		dbpool.setString(intCol++,getFlag());
		dbpool.setString(intCol++,getBusinessNature());
		dbpool.setString(intCol++,getOthFlag());
		dbpool.setString(intCol++,getLocationFlag());
		dbpool.setString(intCol++,getRegistNo());
		// The WHERE values come from the same getters used for the SET list. As a result, the key
		// columns are rewritten with the values they are matched on, and this method can never
		// change a row's key. To move a record to a new key, delete it and insert it again.
		dbpool.setString(intCol++,getCertiType());
		dbpool.setString(intCol++,getCertiNo());
		dbpool.setString(intCol++,getSerialNo());
		dbpool.setString(intCol++,getPayRefReason());
		// The statement updates whichever row currently carries this object's key values; if none
		// does, nothing changes.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
/**
 * 更新数据表（PrpJplanFee）本方法为数据库自动创建dbpool<br>
 */
	public void update() throws Exception 
	{
		// Runs update(dbpool) inside its own transaction, rolls it back and rethrows on failure,
		// and always closes the pool.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}
	
/**
 * 根据主键取得一条记录（PrpJplanFee）<br>
 * @param certiType,certiNo,serialNo,payRefReason
 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// The return follows a status-code convention: 0 means a row was loaded, 100 means no row
		// matched the key.
		int intResult = 0;
		
		// Select * is read by column label below, so column order in the table does not matter,
		// but every label read must exist or getString throws SQLException.
		String strSQL = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		
		dbpool.prepareStatement(strSQL);
		int intCol = 1;
		dbpool.setString(intCol++,certiType);
		dbpool.setString(intCol++,certiNo);
		dbpool.setString(intCol++,serialNo);
		dbpool.setString(intCol++,payRefReason);
		
		ResultSet result = dbpool.executePreparedQuery();
		
		// Only the first returned row is copied into this object; any further rows are ignored.
		if(result.next())
		{
			// A hit overwrites every property of this object, so values set before the call are
			// lost.
			setCertiType(result.getString("certiType"));
			setCertiNo(result.getString("certiNo"));
			setPolicyNo(result.getString("policyNo"));
			setSerialNo(result.getString("serialNo"));
			setPayRefReason(result.getString("payRefReason"));
			setClaimNo(result.getString("claimNo"));
			setClassCode(result.getString("classCode"));
			setRiskCode(result.getString("riskCode"));
			setContractNo(result.getString("contractNo"));
			setAppliCode(result.getString("appliCode"));
			setAppliName(result.getString("appliName"));
			setInsuredCode(result.getString("insuredCode"));
			setInsuredName(result.getString("insuredName"));
			// Date columns go through getDate and StringBuffer.append. A java.sql.Date prints as
			// yyyy-mm-dd, while a NULL column appends the four-character text "null". For example,
			// an empty StartDate leaves getStartDate() returning "null" rather than a null
			// reference.
			setStartDate(new StringBuffer().append(result.getDate("startDate")).toString());
			setEndDate(new StringBuffer().append(result.getDate("endDate")).toString());
			setValidDate(new StringBuffer().append(result.getDate("validDate")).toString());
			setPayNo(result.getString("payNo"));
			setCurrency1(result.getString("currency1"));
			setPlanFee(result.getString("planFee"));
			setPlanDate(new StringBuffer().append(result.getDate("planDate")).toString());
			setComCode(result.getString("comCode"));
			setMakeCom(result.getString("makeCom"));
			setAgentCode(result.getString("agentCode"));
			setHandler1Code(result.getString("handler1Code"));
			setHandlerCode(result.getString("handlerCode"));
			setUnderWriteDate(new StringBuffer().append(result.getDate("underWriteDate")).toString());
			setCoinsFlag(result.getString("coinsFlag"));
			setCoinsCode(result.getString("coinsCode"));
			setCoinsName(result.getString("coinsName"));
			setCoinsType(result.getString("coinsType"));
			setCenterCode(result.getString("centerCode"));
			setBranchCode(result.getString("branchCode"));
			setAccBookType(result.getString("accBookType"));
			setAccBookCode(result.getString("accBookCode"));
			setYearMonth(result.getString("yearMonth"));
			setVoucherNo(result.getString("voucherNo"));
			setExchangeRate(result.getString("exchangeRate"));
			setPlanFeeCNY(result.getString("planFeeCNY"));
			setPayRefFee(result.getString("payRefFee"));
			setRealPayRefFee(result.getString("realPayRefFee"));
			setFlag(result.getString("flag"));
			setBusinessNature(result.getString("BusinessNature"));
			setOthFlag(result.getString("OthFlag"));
			setLocationFlag(result.getString("LocationFlag"));
			setRegistNo(result.getString("registNo"));
			// On a miss the code returns 100 without calling any setter, so the object keeps its
			// previous property values.
			intResult = 0;
		}
		else
			intResult = 100;
		
		// The result set is closed before its statement, and both are closed before returning, so
		// the DbPool is free for its next prepareStatement.
		result.close();
		dbpool.closePreparedStatement();
	
		return intResult;
	}
		
/**
 * 根据主键取得一条记录（PrpJplanFee）本方法为数据库自动创建dbpool<br>
 * @param certiType,certiNo,serialNo,payRefReason
 */
	public int getInfo(String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		int intResult = 0;
		// No transaction is started because the method only reads. The pool is still closed on
		// success, on failure and again in finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intResult = getInfo(dbpool,certiType,certiNo,serialNo,payRefReason);
			dbpool.close();
		}
		catch(Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return intResult;
	}
	
/**
 * 根据主键取得一条记录并加锁（PrpJplanFee）<br>
 * @param certiType,certiNo,serialNo,payRefReason
 */
	public int getInfoForUpdate(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Locked variant of the four-key getInfo. The row stays locked by the database until the
		// transaction on the supplied dbpool ends, so callers should begin a transaction first and
		// finish it after their update.
		int intResult = 0;
		
		// FOR UPDATE makes other sessions that try to lock or change the same row wait, so a
		// read-then-update sequence on one dbpool sees no competing change in between.
		String strSQL = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? FOR UPDATE";
		
		dbpool.prepareStatement(strSQL);
		int intCol = 1;
		dbpool.setString(intCol++,certiType);
		dbpool.setString(intCol++,certiNo);
		dbpool.setString(intCol++,serialNo);
		dbpool.setString(intCol++,payRefReason);
		
		ResultSet result = dbpool.executePreparedQuery();
		
		// Column-to-property mapping and the 0/100 return codes match the unlocked getInfo
		// exactly.
		if(result.next())
		{
			setCertiType(result.getString("certiType"));
			setCertiNo(result.getString("certiNo"));
			setPolicyNo(result.getString("policyNo"));
			setSerialNo(result.getString("serialNo"));
			setPayRefReason(result.getString("payRefReason"));
			setClaimNo(result.getString("claimNo"));
			setClassCode(result.getString("classCode"));
			setRiskCode(result.getString("riskCode"));
			setContractNo(result.getString("contractNo"));
			setAppliCode(result.getString("appliCode"));
			setAppliName(result.getString("appliName"));
			setInsuredCode(result.getString("insuredCode"));
			setInsuredName(result.getString("insuredName"));
			setStartDate(new StringBuffer().append(result.getDate("startDate")).toString());
			setEndDate(new StringBuffer().append(result.getDate("endDate")).toString());
			setValidDate(new StringBuffer().append(result.getDate("validDate")).toString());
			setPayNo(result.getString("payNo"));
			setCurrency1(result.getString("currency1"));
			setPlanFee(result.getString("planFee"));
			setPlanDate(new StringBuffer().append(result.getDate("planDate")).toString());
			setComCode(result.getString("comCode"));
			setMakeCom(result.getString("makeCom"));
			setAgentCode(result.getString("agentCode"));
			setHandler1Code(result.getString("handler1Code"));
			setHandlerCode(result.getString("handlerCode"));
			setUnderWriteDate(new StringBuffer().append(result.getDate("underWriteDate")).toString());
			setCoinsFlag(result.getString("coinsFlag"));
			setCoinsCode(result.getString("coinsCode"));
			setCoinsName(result.getString("coinsName"));
			setCoinsType(result.getString("coinsType"));
			setCenterCode(result.getString("centerCode"));
			setBranchCode(result.getString("branchCode"));
			setAccBookType(result.getString("accBookType"));
			setAccBookCode(result.getString("accBookCode"));
			setYearMonth(result.getString("yearMonth"));
			setVoucherNo(result.getString("voucherNo"));
			setExchangeRate(result.getString("exchangeRate"));
			setPlanFeeCNY(result.getString("planFeeCNY"));
			setPayRefFee(result.getString("payRefFee"));
			setRealPayRefFee(result.getString("realPayRefFee"));
			setFlag(result.getString("flag"));
			setBusinessNature(result.getString("BusinessNature"));
			setOthFlag(result.getString("OthFlag"));
			setLocationFlag(result.getString("LocationFlag"));
			setRegistNo(result.getString("registNo"));
			intResult = 0;
		}
		else
			intResult = 100;
		
		result.close();
		dbpool.closePreparedStatement();
	
		return intResult;
	}
	
/**
 * 根据CertiType、CertiNo、SerialNo取得一条记录并加锁（PrpJplanFee）<br>
 * @param certiType,certiNo,serialNo
 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo, String serialNo) throws Exception
	{
		// Three-key overload that also locks with FOR UPDATE despite sharing the getInfo name.
		// PayRefReason is not part of the match, so several rows may qualify.
		int intResult = 0;
		
		// There is no ORDER BY, so when several rows share these three keys, the database decides
		// which one is copied into this object.
		String strSQL = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? FOR UPDATE";
		
		dbpool.prepareStatement(strSQL);
		int intCol = 1;
		dbpool.setString(intCol++,certiType);
		dbpool.setString(intCol++,certiNo);
		dbpool.setString(intCol++,serialNo);
		
		ResultSet result = dbpool.executePreparedQuery();
		
		if(result.next())
		{
			setCertiType(result.getString("certiType"));
			setCertiNo(result.getString("certiNo"));
			setPolicyNo(result.getString("policyNo"));
			setSerialNo(result.getString("serialNo"));
			setPayRefReason(result.getString("payRefReason"));
			setClaimNo(result.getString("claimNo"));
			setClassCode(result.getString("classCode"));
			setRiskCode(result.getString("riskCode"));
			setContractNo(result.getString("contractNo"));
			setAppliCode(result.getString("appliCode"));
			setAppliName(result.getString("appliName"));
			setInsuredCode(result.getString("insuredCode"));
			setInsuredName(result.getString("insuredName"));
			setStartDate(new StringBuffer().append(result.getDate("startDate")).toString());
			setEndDate(new StringBuffer().append(result.getDate("endDate")).toString());
			setValidDate(new StringBuffer().append(result.getDate("validDate")).toString());
			setPayNo(result.getString("payNo"));
			setCurrency1(result.getString("currency1"));
			setPlanFee(result.getString("planFee"));
			setPlanDate(new StringBuffer().append(result.getDate("planDate")).toString());
			setComCode(result.getString("comCode"));
			setMakeCom(result.getString("makeCom"));
			setAgentCode(result.getString("agentCode"));
			setHandler1Code(result.getString("handler1Code"));
			setHandlerCode(result.getString("handlerCode"));
			setUnderWriteDate(new StringBuffer().append(result.getDate("underWriteDate")).toString());
			setCoinsFlag(result.getString("coinsFlag"));
			setCoinsCode(result.getString("coinsCode"));
			setCoinsName(result.getString("coinsName"));
			setCoinsType(result.getString("coinsType"));
			setCenterCode(result.getString("centerCode"));
			setBranchCode(result.getString("branchCode"));
			setAccBookType(result.getString("accBookType"));
			setAccBookCode(result.getString("accBookCode"));
			setYearMonth(result.getString("yearMonth"));
			setVoucherNo(result.getString("voucherNo"));
			setExchangeRate(result.getString("exchangeRate"));
			setPlanFeeCNY(result.getString("planFeeCNY"));
			setPayRefFee(result.getString("payRefFee"));
			setRealPayRefFee(result.getString("realPayRefFee"));
			setFlag(result.getString("flag"));
			setBusinessNature(result.getString("BusinessNature"));
			setOthFlag(result.getString("OthFlag"));
			setLocationFlag(result.getString("LocationFlag"));
			setRegistNo(result.getString("registNo"));
			intResult = 0;
		}
		else
			intResult = 100;
		
		result.close();
		dbpool.closePreparedStatement();
	
		return intResult;
	}
	
	/**
	 * Empty body: calling it does nothing and opens no connection.
	 */
	public void open(String s)
	{		
	}
	
	/**
	 * Empty body: no row is fetched and no property changes.
	 */
	public void fetch(int i)
	{
	}
	
	/**
	 * Empty body: it does not close any DbPool; pools are closed only inside the convenience
	 * methods.
	 */
	public void close()
	{
	}
	
/**
 * 根据SQL条件取得本表满足条件的记录数（PrpJplanFee）<br>
 * @param strWhere
 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		// strWhere is appended verbatim after WHERE, so it must be a complete condition. For
		// example, "CertiType='P'" produces "SELECT COUNT(CertiNo) FROM PrpJplanFee WHERE
		// CertiType='P'", and an empty string leaves a dangling WHERE. COUNT(CertiNo) counts only
		// rows whose CertiNo is not NULL.
		String strSQL = new StringBuffer(" SELECT COUNT(CertiNo) FROM PrpJplanFee WHERE ").append(strWhere).toString();
				
		// Runs as a plain statement through dbpool.query, not a prepared one, so any literal
		// values must already be written into strWhere.
		ResultSet result = dbpool.query(strSQL);
		
		// COUNT returns one row; its first column becomes the result. The initial 0 is returned
		// only if no row comes back at all.
		if(result.next())
		{
			intCount = result.getInt(1);
			result.close();
		}
		return intCount;
	}
	
/**
 * 根据SQL条件取得本表满足条件的记录数（PrpJplanFee）本方法为数据库自动创建dbpool<br>
 * @param strWhere
 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;

		// Opens its own pool, counts without a transaction, and closes the pool on every path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intCount = getCount(dbpool,strWhere);
			dbpool.close();
		}
		catch(Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return intCount;
	}
	
/**
 * 根据SQL条件取得PrpJplanFee本表关联PrpCmain的显示部分且满足条件的保单数<br>
 * @param strWhere
 */
 public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception
 {
   int intCount = 0;
   
   // Counts distinct policy numbers, not fee rows, after joining each fee row to its PrpCmain
   // policy. Policies whose OthFlag has '1' as its fourth character are left out; a NULL fourth
   // character also fails the != test. The caller's strWhere follows an AND, so it must be a bare
   // condition and may name columns of either table.
   String strSQL = new StringBuffer(" SELECT count(distinct PrpJplanFee.PolicyNo) FROM PrpJplanFee ,PrpCmain WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND ").append(strWhere).toString() ; 
   				
   ResultSet result = dbpool.query(strSQL);

   if(result.next()){
     intCount = result.getInt(1);
     result.close();
   }

   return intCount;   
 }
 
 /**
  * Convenience form of getPolicyCount that opens, uses and always closes its own pool.
  */
 public int getPolicyCount(String strWhere) throws Exception
 {
   int intCount = 0;

   DbPool dbpool = new DbPool();
   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
   try
   {
     intCount = getPolicyCount(dbpool,strWhere);
     dbpool.close();
   }
   catch(Exception ex)
   {
     dbpool.close();
     throw ex;
   }
   finally
   {
     dbpool.close();
   }
     
   return intCount;
 }
 
 /**
 * 根据SQL条件取得PrpJplanFee本表关联PrpCmain和PrpJPayRefRec的显示部分且满足条件的保单数<br>
 * @param strWhere,strRecWhere
 */
 public int getPolicyFeeCount(String strWhere,String strRecWhere) throws Exception
 {
   // Convenience form that opens its own pool, passes both fragments through unchanged, and always
   // closes the pool.
   int intCount = 0;

   DbPool dbpool = new DbPool();
   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
   try
   {
     intCount = getPolicyFeeCount(dbpool,strWhere,strRecWhere);
     dbpool.close();
   }
   catch(Exception ex)
   {
     dbpool.close();
     throw ex;
   }
   finally
   {
     dbpool.close();
   }
     
   return intCount;
 }

  public int getPolicyFeeCount(DbPool dbpool, String strWhere,String strRecWhere) throws Exception
 {
   int intCount = 0;
   String strSQL = "" ;
   // Joins fee rows to PrpCmain by policy number and to PrpJpayRefRec by certificate number. Only
   // PrpJpayRefRec rows with CertiType P or E are kept, and DISTINCT makes each fee certificate
   // count once, however many matching records it has. strWhere sits between two ANDs, so it must
   // be a bare condition.
   strSQL = new StringBuffer(" SELECT COUNT(DISTINCT PrpJplanFee.CertiNo) FROM PrpJplanFee ,PrpCmain ,PrpJpayRefRec WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND ").append(strWhere)
	                 .append(" AND PrpJplanFee.CertiNo=PrpJPayRefRec.Certino AND PrpJpayRefRec.CertiType IN ('P','E')").toString();   
   // strRecWhere is appended directly after the closing parenthesis with no separator, so a
   // non-empty value must begin with its own " AND ". An empty string adds nothing, while a null
   // value throws NullPointerException at equals.
   if(!strRecWhere.equals(""))
       strSQL = new StringBuffer(strSQL).append(strRecWhere).toString();
   // As in getCount, the text runs as a plain statement and the single COUNT value is returned, or
   // 0 if no row comes back.
   ResultSet result = dbpool.query(strSQL);

   if(result.next()){
     intCount = result.getInt(1);
     result.close();
   }

   return intCount;   
 }

	/**
	 * sqlStr is executed as a complete statement. Its result must expose all 45 column labels read
	 * below, so a select of only some columns fails with SQLException. No rows yields an empty
	 * Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String sqlStr) throws SQLException,NamingException{
		Vector v = new Vector();
		ResultSet result = dbpool.query(sqlStr);
		while (result.next()) {
			// Each row becomes a new PrpJplanFeeSchema added to the Vector in result order; this
			// object's own properties are never touched.
			PrpJplanFeeSchema tPrpJplanFeeSchema = new PrpJplanFeeSchema();			 
			tPrpJplanFeeSchema.setCertiType(result.getString("certiType"));
			tPrpJplanFeeSchema.setCertiNo(result.getString("certiNo"));
			tPrpJplanFeeSchema.setPolicyNo(result.getString("policyNo"));
			tPrpJplanFeeSchema.setSerialNo(result.getString("serialNo"));
			tPrpJplanFeeSchema.setPayRefReason(result.getString("payRefReason"));
			tPrpJplanFeeSchema.setClaimNo(result.getString("claimNo"));
			tPrpJplanFeeSchema.setClassCode(result.getString("classCode"));
			tPrpJplanFeeSchema.setRiskCode(result.getString("riskCode"));
			tPrpJplanFeeSchema.setContractNo(result.getString("contractNo"));
			tPrpJplanFeeSchema.setAppliCode(result.getString("appliCode"));
			tPrpJplanFeeSchema.setAppliName(result.getString("appliName"));
			tPrpJplanFeeSchema.setInsuredCode(result.getString("insuredCode"));
			tPrpJplanFeeSchema.setInsuredName(result.getString("insuredName"));
			// Dates are converted the same way as in getInfo: yyyy-mm-dd text, or the text "null"
			// for a NULL column.
			tPrpJplanFeeSchema.setStartDate(new StringBuffer().append(result.getDate("startDate")).toString());
			tPrpJplanFeeSchema.setEndDate(new StringBuffer().append(result.getDate("endDate")).toString());
			tPrpJplanFeeSchema.setValidDate(new StringBuffer().append(result.getDate("validDate")).toString());
			tPrpJplanFeeSchema.setPayNo(result.getString("payNo"));
			tPrpJplanFeeSchema.setCurrency1(result.getString("currency1"));
			tPrpJplanFeeSchema.setPlanFee(result.getString("planFee"));
			tPrpJplanFeeSchema.setPlanDate(new StringBuffer().append(result.getDate("planDate")).toString());
			tPrpJplanFeeSchema.setComCode(result.getString("comCode"));
			tPrpJplanFeeSchema.setMakeCom(result.getString("makeCom"));
			tPrpJplanFeeSchema.setAgentCode(result.getString("agentCode"));
			tPrpJplanFeeSchema.setHandler1Code(result.getString("handler1Code"));
			tPrpJplanFeeSchema.setHandlerCode(result.getString("handlerCode"));
			tPrpJplanFeeSchema.setUnderWriteDate(new StringBuffer().append(result.getDate("underWriteDate")).toString());
			tPrpJplanFeeSchema.setCoinsFlag(result.getString("coinsFlag"));
			tPrpJplanFeeSchema.setCoinsCode(result.getString("coinsCode"));
			tPrpJplanFeeSchema.setCoinsName(result.getString("coinsName"));
			tPrpJplanFeeSchema.setCoinsType(result.getString("coinsType"));
			tPrpJplanFeeSchema.setCenterCode(result.getString("centerCode"));
			tPrpJplanFeeSchema.setBranchCode(result.getString("branchCode"));
			tPrpJplanFeeSchema.setAccBookType(result.getString("accBookType"));
			tPrpJplanFeeSchema.setAccBookCode(result.getString("accBookCode"));
			tPrpJplanFeeSchema.setYearMonth(result.getString("yearMonth"));
			tPrpJplanFeeSchema.setVoucherNo(result.getString("voucherNo"));
			tPrpJplanFeeSchema.setExchangeRate(result.getString("exchangeRate"));
			tPrpJplanFeeSchema.setPlanFeeCNY(result.getString("planFeeCNY"));
			tPrpJplanFeeSchema.setPayRefFee(result.getString("payRefFee"));
			tPrpJplanFeeSchema.setRealPayRefFee(result.getString("realPayRefFee"));
			tPrpJplanFeeSchema.setFlag(result.getString("flag"));
			tPrpJplanFeeSchema.setBusinessNature(result.getString("BusinessNature"));
			tPrpJplanFeeSchema.setOthFlag(result.getString("OthFlag"));
			tPrpJplanFeeSchema.setLocationFlag(result.getString("LocationFlag"));
			tPrpJplanFeeSchema.setRegistNo(result.getString("registNo"));		
			v.addElement(tPrpJplanFeeSchema);		
		}
		// The result set is closed only after all rows have been copied; an exception during the
		// loop leaves it to the caller's pool cleanup.
		result.close();
		return v;
	}
	public Vector findByConditions(String sqlStr) throws Exception,SQLException,NamingException{
		Vector v = new Vector();
		DbPool dbpool = new DbPool();		
		// Opens its own pool without a transaction and hands the full statement to the pooled
		// overload.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			v = findByConditions(dbpool,sqlStr);
			dbpool.close();
		}
		catch(SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch(NamingException ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return v;

	}
	/**
	 * Empty entry point: running the class directly does nothing.
	 */
	public static void main(String args[])
	{
	
	}
}
