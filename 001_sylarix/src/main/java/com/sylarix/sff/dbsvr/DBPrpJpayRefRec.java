/*
 * Stores and reads refund records in the PrpJpayRefRec table, one row per record, keyed by five
 * string columns: CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes. Each database
 * operation comes in two forms. The form that takes a DbPool runs one statement on a connection
 * the caller owns. The form without one opens a connection from the PAYMENTDATASOURCE setting,
 * calls the first form and closes the connection. Writes and single-row reads move data through
 * this object's inherited getters and setters, while list queries return new PrpJpayRefRecSchema
 * objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

 /**
  * Adds table access to the inherited refund-record fields, so an instance is both the data holder
  * and the object that saves or loads it; getInfo and getInfoForUpdate overwrite this instance's
  * own fields from the row they find.
  */
 public class DBPrpJpayRefRec extends PrpJpayRefRecSchema {

	/**
	 * The fixed serialization id keeps serialized instances readable across recompilations,
	 * because the class is Serializable through its schema superclass.
	 */
	private static final long serialVersionUID = -1684167946040631096L;

	
/**
 * Writes the current field values as one new row using the caller's connection; it neither begins
 * nor commits a transaction, so the row only becomes durable when the caller commits dbp.
 */
public void insert(DbPool dbp) throws Exception {
        
        // The column list has 53 columns and 53 placeholders, and the setString calls below must
        // follow exactly this column order; adding a column means changing the list, the
        // placeholders and the bindings together.
        String strSQL = " Insert Into PrpJpayRefRec( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, OperateDate, OperatorCode, OperateUnit, Currency2, ExchangeRate, PayRefFee, VisaCode, VisaName, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, PayRefName, IdentifyType, IdentifyNumber, Remark, PayRefNo, PayRefDate, Flag, BusinessNature, OthFlag, TaxFee) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbp.prepareStatement(strSQL);
        // Parameter indexes are 1-based in JDBC, so i starts at 1 and each i++ advances one
        // placeholder; after the last binding i is 54.
        int i = 1;
        // Every value, dates and amounts included, is bound as a string, so each getter must hold
        // text that the database can convert for its column.
        dbp.setString(i++, getCertiType());    //证单类型 
        dbp.setString(i++, getCertiNo());    //证单号 
        dbp.setString(i++, getPolicyNo());    //保单号 
        dbp.setString(i++, getSerialNo());    //序号 
        dbp.setString(i++, getPayRefReason());    //退款原因 
        dbp.setString(i++, getPayRefTimes());    //退款次数 
        dbp.setString(i++, getClaimNo());    //立案号 
        dbp.setString(i++, getClassCode());    //险类代码 
        dbp.setString(i++, getRiskCode());    //险种代码 
        dbp.setString(i++, getContractNo());    //合同号 
        dbp.setString(i++, getAppliCode());    //投保人代码 
        dbp.setString(i++, getAppliName());    //投保人名称 
        dbp.setString(i++, getInsuredCode());    //被保险人代码 
        dbp.setString(i++, getInsuredName());    //被保险人名称 
        dbp.setString(i++, getStartDate());    //保单起期 
        dbp.setString(i++, getEndDate());    //保单止期 
        dbp.setString(i++, getValidDate());    //起保日期 
        dbp.setString(i++, getPayNo());    //交费通知号 
        dbp.setString(i++, getCurrency1());    //原币币别 
        dbp.setString(i++, getPlanFee());    //原币保费(含税) 
        dbp.setString(i++, getPlanDate());    //预计赔款日期 
        dbp.setString(i++, getComCode());    //归属机构 
        dbp.setString(i++, getMakeCom());    //制单机构 
        dbp.setString(i++, getAgentCode());    //代理人编码 
        dbp.setString(i++, getHandler1Code());    //业务员 
        dbp.setString(i++, getHandlerCode());    //经办 
        dbp.setString(i++, getUnderWriteDate());    //核保日期 
        dbp.setString(i++, getCoinsFlag());    //共保标志 
        dbp.setString(i++, getCoinsCode());    //首席代码 
        dbp.setString(i++, getCoinsName());    //首席名称 
        dbp.setString(i++, getCoinsType());    //共保类型 
        dbp.setString(i++, getOperateDate());    //缮单日期 
        dbp.setString(i++, getOperatorCode());    //缮单人 
        dbp.setString(i++, getOperateUnit());    //上报单证号 
        dbp.setString(i++, getCurrency2());    //退款币别 
        dbp.setString(i++, getExchangeRate());    //退款汇率 
        dbp.setString(i++, getPayRefFee());    //退款金额 
        dbp.setString(i++, getVisaCode());    //发票号 
        dbp.setString(i++, getVisaName());    //发票抬头 
        dbp.setString(i++, getVisaSerialNo());    //发票流水号 
        dbp.setString(i++, getPrintDate());    //打印日期 
        dbp.setString(i++, getPrinterCode());    //打印人 
        dbp.setString(i++, getVisaHandler());    //发票人 
        dbp.setString(i++, getPayRefName());    //收款人 
        dbp.setString(i++, getIdentifyType());    //证件类型 
        dbp.setString(i++, getIdentifyNumber());    //证件号码 
        dbp.setString(i++, getRemark());    //备注 
        dbp.setString(i++, getPayRefNo());    //已退款交费通知号 
        dbp.setString(i++, getPayRefDate());    //应退款日期 
        dbp.setString(i++, getFlag());    //件标志 
        dbp.setString(i++, getBusinessNature());    //业务性质 
        dbp.setString(i++, getOthFlag());    //外部标志 
        // TaxFee fills placeholder 53, the last one, so the number of bindings matches the column
        // list exactly.
        dbp.setString(i++, getTaxFee());    //税额
        // 执行语句
        dbp.executePreparedUpdate();
        // Closing the prepared statement here frees dbp to prepare the next statement when several
        // operations share one connection inside one transaction.
        dbp.closePreparedStatement();
    }

    /**
     * 插入数据
     * 
     * @throws Exception
     * @exception Exception 数据库操作失败抛出Exception
     */
    public void insert() throws Exception {
        
        // Runs insert(dbp) in its own transaction on a fresh connection, for callers that do not
        // need to combine it with other writes.
        DbPool dbp = new DbPool();
        // The connection is opened before the try block, so a failure to open propagates at once,
        // with no rollback attempted.
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction is started before the insert, so on failure the catch block can undo
            // any partial work with a rollback.
            dbp.beginTransaction();
            insert(dbp);
            dbp.commitTransaction();
            dbp.close();

        } catch (Exception ex) {
            // On any failure the transaction is rolled back and the original exception is
            // rethrown, so the caller sees the real cause while nothing is committed.
            dbp.rollbackTransaction();
            dbp.close();
            throw ex;
        } finally {
            // The finally block closes the connection on both the success path and the failure
            // path; close is also called in the try and catch blocks, so it runs more than once
            // per call.
            dbp.close();
        }
    }

    /**
     * 删除数据
     * 
     * @param dbp 数据库连接
     * @param CertiType 证单类型 
     * @param CertiNo 证单号 
     * @param SerialNo 序号 
     * @param PayRefReason 退款原因 
     * @param PayRefTimes 退款次数 
     * @throws Exception
     */
    public void delete(DbPool dbp, String CertiType, String CertiNo, 
            String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // The WHERE clause matches all five key columns, so at most the one row with that exact
        // composite key is removed; the key values are bound as parameters, in the same order as
        // the placeholders.
        String strSQL = " Delete From PrpJpayRefRec Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        dbp.prepareStatement(strSQL);
        int i = 1;
        dbp.setString(i++, CertiType);
        dbp.setString(i++, CertiNo);
        dbp.setString(i++, SerialNo);
        dbp.setString(i++, PayRefReason);
        dbp.setString(i++, PayRefTimes);
        // The number of affected rows is not checked, so deleting a key that does not exist
        // finishes without an error from this method.
        dbp.executePreparedUpdate();
        dbp.closePreparedStatement();
    }

    /**
     * 删除数据
     * 
     * @param CertiType 证单类型 
     * @param CertiNo 证单号 
     * @param SerialNo 序号 
     * @param PayRefReason 退款原因 
     * @param PayRefTimes 退款次数 
     * @throws Exception
     */
    public void delete(String CertiType,
                       String CertiNo,
                       String SerialNo,
                       String PayRefReason,
                       String PayRefTimes) throws Exception {
        // Wraps delete(dbp, ...) in a single transaction on its own connection, with the same
        // open, commit, rollback and close steps as insert().
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbp.beginTransaction();
            delete(dbp, CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes);
            dbp.commitTransaction();
            dbp.close();

        } catch (Exception ex) {
            dbp.rollbackTransaction();
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
    }

    /**
     * 更新数据
     * 
     * @throws Exception
     * @exception Exception 数据库操作失败抛出Exception
     */
    public void update(DbPool dbp) throws Exception {

        // The statement has 58 placeholders: 53 in the SET list, in the same order as the insert
        // columns, followed by 5 in the WHERE key.
        String strSQL = " Update PrpJpayRefRec "
        		+ "Set CertiType =?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, "
        		+ "PayRefTimes = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, "
        		+ "AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, "
        		+ "PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, "
        		+ "Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, "
        		+ "CoinsType = ?, OperateDate = ?, OperatorCode = ?, OperateUnit = ?, Currency2 = ?, ExchangeRate = ?, "
        		+ "PayRefFee = ?, VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, "
        		+ "VisaHandler = ?, PayRefName = ?, IdentifyType = ?, IdentifyNumber = ?, Remark = ?, "
        		+ "PayRefNo = ?, PayRefDate = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, TaxFee = ? "
        		+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        dbp.prepareStatement(strSQL);
        int i = 1;
        // The SET values come from the current getters, so the key columns are also rewritten, but
        // with the same values the WHERE clause uses, which leaves the key unchanged.
        dbp.setString(i++, getCertiType());    //证单类型 
        dbp.setString(i++, getCertiNo());    //证单号 
        dbp.setString(i++, getPolicyNo());    //保单号 
        dbp.setString(i++, getSerialNo());    //序号 
        dbp.setString(i++, getPayRefReason());    //退款原因 
        dbp.setString(i++, getPayRefTimes());    //退款次数 
        dbp.setString(i++, getClaimNo());    //立案号 
        dbp.setString(i++, getClassCode());    //险类代码 
        dbp.setString(i++, getRiskCode());    //险种代码 
        dbp.setString(i++, getContractNo());    //合同号 
        dbp.setString(i++, getAppliCode());    //投保人代码 
        dbp.setString(i++, getAppliName());    //投保人名称 
        dbp.setString(i++, getInsuredCode());    //被保险人代码 
        dbp.setString(i++, getInsuredName());    //被保险人名称 
        dbp.setString(i++, getStartDate());    //保单起期 
        dbp.setString(i++, getEndDate());    //保单止期 
        dbp.setString(i++, getValidDate());    //起保日期 
        dbp.setString(i++, getPayNo());    //交费通知号 
        dbp.setString(i++, getCurrency1());    //原币币别 
        dbp.setString(i++, getPlanFee());    //原币保费(含税) 
        dbp.setString(i++, getPlanDate());    //预计赔款日期 
        dbp.setString(i++, getComCode());    //归属机构 
        dbp.setString(i++, getMakeCom());    //制单机构 
        dbp.setString(i++, getAgentCode());    //代理人编码 
        dbp.setString(i++, getHandler1Code());    //业务员 
        dbp.setString(i++, getHandlerCode());    //经办 
        dbp.setString(i++, getUnderWriteDate());    //核保日期 
        dbp.setString(i++, getCoinsFlag());    //共保标志 
        dbp.setString(i++, getCoinsCode());    //首席代码 
        dbp.setString(i++, getCoinsName());    //首席名称 
        dbp.setString(i++, getCoinsType());    //共保类型 
        dbp.setString(i++, getOperateDate());    //缮单日期 
        dbp.setString(i++, getOperatorCode());    //缮单人 
        dbp.setString(i++, getOperateUnit());    //上报单证号 
        dbp.setString(i++, getCurrency2());    //退款币别 
        dbp.setString(i++, getExchangeRate());    //退款汇率 
        dbp.setString(i++, getPayRefFee());    //退款金额 
        dbp.setString(i++, getVisaCode());    //发票号 
        dbp.setString(i++, getVisaName());    //发票抬头 
        dbp.setString(i++, getVisaSerialNo());    //发票流水号 
        dbp.setString(i++, getPrintDate());    //打印日期 
        dbp.setString(i++, getPrinterCode());    //打印人 
        dbp.setString(i++, getVisaHandler());    //发票人 
        dbp.setString(i++, getPayRefName());    //收款人 
        dbp.setString(i++, getIdentifyType());    //证件类型 
        dbp.setString(i++, getIdentifyNumber());    //证件号码 
        dbp.setString(i++, getRemark());    //备注 
        dbp.setString(i++, getPayRefNo());    //已退款交费通知号 
        dbp.setString(i++, getPayRefDate());    //应退款日期 
        dbp.setString(i++, getFlag());    //件标志 
        dbp.setString(i++, getBusinessNature());    //业务性质 
        dbp.setString(i++, getOthFlag());    //外部标志 
        dbp.setString(i++, getTaxFee());    //税额
        // Placeholders 54 to 58 select the row by the object's current key, so update changes only
        // the row whose key equals this object's key fields; if no row matches, nothing changes
        // and no error is raised here.
        dbp.setString(i++, getCertiType());    //证单类型 
        dbp.setString(i++, getCertiNo());    //证单号 
        dbp.setString(i++, getSerialNo());    //序号 
        dbp.setString(i++, getPayRefReason());    //退款原因 
        dbp.setString(i++, getPayRefTimes());    //退款次数 
        // 执行语句
        dbp.executePreparedUpdate();
        // The statement is closed before returning so that dbp can be reused for the next
        // operation in the caller's transaction.
        dbp.closePreparedStatement();
    }

    /**
     * 更新数据
     * 
     * @throws Exception
     * @exception Exception 数据库操作失败抛出Exception
     */
    public void update() throws Exception {
        
        // Runs update(dbp) in a transaction of its own, committing on success and rolling back and
        // rethrowing on failure.
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbp.beginTransaction();
            update(dbp);
            dbp.commitTransaction();
            dbp.close();

        } catch (Exception ex) {
            dbp.rollbackTransaction();
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
    }

    /**
     * 获取数据，如果数据库中有数据则返回0，否则返回100
     * 
     * @param dbp 数据库连接
     * @param CertiType 证单类型 
     * @param CertiNo 证单号 
     * @param SerialNo 序号 
     * @param PayRefReason 退款原因 
     * @param PayRefTimes 退款次数 
     * @return 数据库中有数据则返回0，否则返回100
     * @exception Exception 数据库操作失败抛出Exception
     */
    public int getInfo(DbPool dbp, String CertiType, String CertiNo, 
            String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // The default of 0 is always replaced below by either 0 (row found) or 100 (no row).
        int intResult = 0;

        // Looks the row up by its full composite key, so the query returns at most one row.
        String strSQL = " Select * From PrpJpayRefRec Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        dbp.prepareStatement(strSQL);
        int i = 1;
        dbp.setString(i++, CertiType);
        dbp.setString(i++, CertiNo);
        dbp.setString(i++, SerialNo);
        dbp.setString(i++, PayRefReason);
        dbp.setString(i++, PayRefTimes);
        // The caller keeps ownership of dbp, and this method closes only the ResultSet it opens.
        ResultSet r = dbp.executePreparedQuery();
        // Only the first row is read, and this object's fields are overwritten in place; when no
        // row is found the fields keep whatever values they held before.
        if (r.next()) {
            // Column labels are looked up case-insensitively by JDBC, so the lower-camel names
            // match the table's columns as written in the SQL.
            setCertiType(r.getString("certiType"));    //证单类型 
            setCertiNo(r.getString("certiNo"));    //证单号 
            setPolicyNo(r.getString("policyNo"));    //保单号 
            setSerialNo(r.getString("serialNo"));    //序号 
            setPayRefReason(r.getString("payRefReason"));    //退款原因 
            setPayRefTimes(r.getString("payRefTimes"));    //退款次数 
            setClaimNo(r.getString("claimNo"));    //立案号 
            setClassCode(r.getString("classCode"));    //险类代码 
            setRiskCode(r.getString("riskCode"));    //险种代码 
            setContractNo(r.getString("contractNo"));    //合同号 
            setAppliCode(r.getString("appliCode"));    //投保人代码 
            setAppliName(r.getString("appliName"));    //投保人名称 
            setInsuredCode(r.getString("insuredCode"));    //被保险人代码 
            setInsuredName(r.getString("insuredName"));    //被保险人名称 
            // Date columns are read with getDate and turned into text through a StringBuffer,
            // which gives the yyyy-mm-dd form of java.sql.Date; a NULL date becomes the
            // four-letter text null, not a Java null.
            setStartDate(new StringBuffer().append(r.getDate("startDate")).toString());    //保单起期 
            setEndDate(new StringBuffer().append(r.getDate("endDate")).toString());    //保单止期 
            setValidDate(new StringBuffer().append(r.getDate("validDate")).toString());    //起保日期 
            setPayNo(r.getString("payNo"));    //交费通知号 
            setCurrency1(r.getString("currency1"));    //原币币别 
            setPlanFee(r.getString("planFee"));    //原币保费(含税) 
            setPlanDate(new StringBuffer().append(r.getDate("planDate")).toString());    //预计赔款日期 
            setComCode(r.getString("comCode"));    //归属机构 
            setMakeCom(r.getString("makeCom"));    //制单机构 
            setAgentCode(r.getString("agentCode"));    //代理人编码 
            setHandler1Code(r.getString("handler1Code"));    //业务员 
            setHandlerCode(r.getString("handlerCode"));    //经办 
            setUnderWriteDate(new StringBuffer().append(r.getDate("underWriteDate")).toString());    //核保日期 
            setCoinsFlag(r.getString("coinsFlag"));    //共保标志 
            setCoinsCode(r.getString("coinsCode"));    //首席代码 
            setCoinsName(r.getString("coinsName"));    //首席名称 
            setCoinsType(r.getString("coinsType"));    //共保类型 
            setOperateDate(new StringBuffer().append(r.getDate("operateDate")).toString());    //缮单日期 
            setOperatorCode(r.getString("operatorCode"));    //缮单人 
            setOperateUnit(r.getString("operateUnit"));    //上报单证号 
            setCurrency2(r.getString("currency2"));    //退款币别 
            setExchangeRate(r.getString("exchangeRate"));    //退款汇率 
            setPayRefFee(r.getString("payRefFee"));    //退款金额 
            setVisaCode(r.getString("visaCode"));    //发票号 
            setVisaName(r.getString("visaName"));    //发票抬头 
            setVisaSerialNo(r.getString("visaSerialNo"));    //发票流水号 
            setPrintDate(new StringBuffer().append(r.getDate("printDate")).toString());    //打印日期 
            setPrinterCode(r.getString("printerCode"));    //打印人 
            setVisaHandler(r.getString("visaHandler"));    //发票人 
            setPayRefName(r.getString("payRefName"));    //收款人 
            setIdentifyType(r.getString("identifyType"));    //证件类型 
            setIdentifyNumber(r.getString("identifyNumber"));    //证件号码 
            setRemark(r.getString("remark"));    //备注 
            setPayRefNo(r.getString("payRefNo"));    //已退款交费通知号 
            setPayRefDate(new StringBuffer().append(r.getDate("payRefDate")).toString());    //应退款日期 
            setFlag(r.getString("flag"));    //件标志 
            setBusinessNature(r.getString("BusinessNature"));    //业务性质 
            setOthFlag(r.getString("OthFlag"));    //外部标志 
            setTaxFee(r.getString("TaxFee"));    //税额
            // A return of 0 means a row was found and copied into this object; callers test the
            // return code, because no exception is thrown when no row exists.
            intResult = 0;
        } else {
            // A return of 100 means no row has this key; the object's fields are left untouched.
            intResult = 100;
        }
        // Only the ResultSet is closed here, and the prepared statement stays open on dbp.
        r.close();
        return intResult;
    }

    
    /**
     * 获取数据，并将主键对应的数据加上排它锁，如果数据库中有数据则返回0，否则返回100
     * 
     * @param dbp 数据库连接
     * @param CertiType 证单类型 
     * @param CertiNo 证单号 
     * @param SerialNo 序号 
     * @param PayRefReason 退款原因 
     * @param PayRefTimes 退款次数 
     * @return 数据库中有数据则返回0，否则返回100
     * @exception Exception 数据库操作失败抛出Exception
     */
    public int getInfoForUpdate(DbPool dbp, String CertiType, String CertiNo, 
            String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // Same lookup and return codes as getInfo, with the matching row locked by FOR UPDATE.
        int intResult = 0;
        // FOR UPDATE keeps the row locked until the transaction on dbp ends, so the intended order
        // is beginTransaction, then this call, then update(dbp), then commit; another session that
        // tries to lock the same row waits until then.
        String strSQL = " Select * From PrpJpayRefRec Where CertiType = ? And CertiNo = ? And SerialNo = ? "
        	+ "And PayRefReason = ? And PayRefTimes = ? FOR UPDATE ";
        dbp.prepareStatement(strSQL);
        int i = 1;
        dbp.setString(i++, CertiType);
        dbp.setString(i++, CertiNo);
        dbp.setString(i++, SerialNo);
        dbp.setString(i++, PayRefReason);
        dbp.setString(i++, PayRefTimes);
        ResultSet r = dbp.executePreparedQuery();
        // The field mapping repeats getInfo line for line, so a column added to one of them has to
        // be added to the other as well.
        if (r.next()) {
            setCertiType(r.getString("certiType"));    //证单类型 
            setCertiNo(r.getString("certiNo"));    //证单号 
            setPolicyNo(r.getString("policyNo"));    //保单号 
            setSerialNo(r.getString("serialNo"));    //序号 
            setPayRefReason(r.getString("payRefReason"));    //退款原因 
            setPayRefTimes(r.getString("payRefTimes"));    //退款次数 
            setClaimNo(r.getString("claimNo"));    //立案号 
            setClassCode(r.getString("classCode"));    //险类代码 
            setRiskCode(r.getString("riskCode"));    //险种代码 
            setContractNo(r.getString("contractNo"));    //合同号 
            setAppliCode(r.getString("appliCode"));    //投保人代码 
            setAppliName(r.getString("appliName"));    //投保人名称 
            setInsuredCode(r.getString("insuredCode"));    //被保险人代码 
            setInsuredName(r.getString("insuredName"));    //被保险人名称 
            setStartDate(new StringBuffer().append(r.getDate("startDate")).toString());    //保单起期 
            setEndDate(new StringBuffer().append(r.getDate("endDate")).toString());    //保单止期 
            setValidDate(new StringBuffer().append(r.getDate("validDate")).toString());    //起保日期 
            setPayNo(r.getString("payNo"));    //交费通知号 
            setCurrency1(r.getString("currency1"));    //原币币别 
            setPlanFee(r.getString("planFee"));    //原币保费(含税) 
            setPlanDate(new StringBuffer().append(r.getDate("planDate")).toString());    //预计赔款日期 
            setComCode(r.getString("comCode"));    //归属机构 
            setMakeCom(r.getString("makeCom"));    //制单机构 
            setAgentCode(r.getString("agentCode"));    //代理人编码 
            setHandler1Code(r.getString("handler1Code"));    //业务员 
            setHandlerCode(r.getString("handlerCode"));    //经办 
            setUnderWriteDate(new StringBuffer().append(r.getDate("underWriteDate")).toString());    //核保日期 
            setCoinsFlag(r.getString("coinsFlag"));    //共保标志 
            setCoinsCode(r.getString("coinsCode"));    //首席代码 
            setCoinsName(r.getString("coinsName"));    //首席名称 
            setCoinsType(r.getString("coinsType"));    //共保类型 
            setOperateDate(new StringBuffer().append(r.getDate("operateDate")).toString());    //缮单日期 
            setOperatorCode(r.getString("operatorCode"));    //缮单人 
            setOperateUnit(r.getString("operateUnit"));    //上报单证号 
            setCurrency2(r.getString("currency2"));    //退款币别 
            setExchangeRate(r.getString("exchangeRate"));    //退款汇率 
            setPayRefFee(r.getString("payRefFee"));    //退款金额 
            setVisaCode(r.getString("visaCode"));    //发票号 
            setVisaName(r.getString("visaName"));    //发票抬头 
            setVisaSerialNo(r.getString("visaSerialNo"));    //发票流水号 
            setPrintDate(new StringBuffer().append(r.getDate("printDate")).toString());    //打印日期 
            setPrinterCode(r.getString("printerCode"));    //打印人 
            setVisaHandler(r.getString("visaHandler"));    //发票人 
            setPayRefName(r.getString("payRefName"));    //收款人 
            setIdentifyType(r.getString("identifyType"));    //证件类型 
            setIdentifyNumber(r.getString("identifyNumber"));    //证件号码 
            setRemark(r.getString("remark"));    //备注 
            setPayRefNo(r.getString("payRefNo"));    //已退款交费通知号 
            // This is also converted through StringBuffer, so a NULL date comes back as the text
            // null.
            setPayRefDate(new StringBuffer().append(r.getDate("payRefDate")).toString());    //应退款日期 
            setFlag(r.getString("flag"));    //件标志 
            setBusinessNature(r.getString("BusinessNature"));    //业务性质 
            setOthFlag(r.getString("OthFlag"));    //外部标志 
            setTaxFee(r.getString("TaxFee"));    //税额
            // 0 means the row was found and is now locked, and 100 means no row matched the key.
            intResult = 0;
        } else {
            intResult = 100;
        }
        r.close();
        return intResult;
    }
    /**
     * 获取对应数据，如果数据库中有数据则返回0，否则返回100
     * 
     * @param CertiType 证单类型 
     * @param CertiNo 证单号 
     * @param SerialNo 序号 
     * @param PayRefReason 退款原因 
     * @param PayRefTimes 退款次数 
     * @return 数据库中有数据则返回0，否则返回100
     * @exception Exception 数据库操作失败抛出Exception
     */
    public int getInfo(String CertiType, String CertiNo, 
            String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // Holds the code returned by getInfo(dbp, ...): 0 when the row was found, 100 when it was
        // not.
        int intResult = 0;
        
        // A read-only lookup, so no transaction is begun and there is nothing to commit or roll
        // back; the connection is still closed on both the success path and the failure path.
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = getInfo(dbp, CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes);
            dbp.close();

        } catch (Exception ex) {
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
        return intResult;
    }
    
    
    public void open(String strSQL) {
    }

    public void fetch(int i) {
    }

    public void close() {
    }

    /**
     * 根据指定条件统计数据表中的记录数
     * 
     * @param dbp 数据库连接
     * @param strWhere sql的where
     */
    public int getCount(DbPool dbp, String strWhere) throws Exception {

        int intCount = 0;
        // The caller's strWhere is appended as it stands after WHERE, so it must be a complete
        // condition in SQL syntax without the keyword itself, for example CertiType = 'X' And Flag
        // = '1'; an empty string would leave the statement ending in WHERE.
        String strSQL =
            new StringBuffer(" SELECT COUNT(*) FROM PrpJpayRefRec WHERE ")
                    .append(strWhere).toString();

        ResultSet resultSet = dbp.query(strSQL);
        // COUNT(*) yields exactly one row, so the branch normally runs and the count is read from
        // column 1; intCount stays 0 only if no row comes back.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * 根据指定条件统计数据表中的记录数
     * 
     * @param strWhere sql的where
     */
    public int getCount(String strWhere) throws Exception {

        int intCount = 0;
        DbPool dbp = new DbPool();
        // Writes the configured data source name to standard output before every connection this
        // method opens.
        System.out.println(new StringBuffer("SysConfig.getProperty(PAYMENTDATASOURCE)===").append(SysConfig.getProperty("PAYMENTDATASOURCE")).toString());
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The count comes from getCount(dbp, strWhere) on the connection opened just above,
            // which is closed in every case.
            intCount = getCount(dbp, strWhere);
            dbp.close();

        } catch (Exception ex) {
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
        return intCount;
    }
    
    // 发票按照VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName分组统计
    /**
     * 根据指定条件统计数据表中的发票数
     * 
     * @param dbp 数据库连接
     * @param strWhere sql的where
     */
    public int getInvoiceCount(DbPool dbp, String strWhere) throws Exception {

        int intCount = 0;
        // Counts the distinct groups of the eight invoice columns among the rows that match
        // strWhere. For example, three matching rows, two of which agree on all eight columns,
        // form 2 groups and give 2. The sum of PayRefFee is computed inside the subquery, but only
        // the number of groups is returned. strWhere is placed before Group By, so it must not
        // contain its own GROUP BY or ORDER BY.
        String strSQL =
            new StringBuffer(" SELECT COUNT(*) FROM (SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee FROM PrpJpayRefRec WHERE ")
                    .append(strWhere)
                    .append(" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName)")
                    .toString();

        ResultSet resultSet = dbp.query(strSQL);
        // The outer COUNT(*) returns one row, holding the number of groups; it is 0 when no rows
        // match.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * 根据指定条件统计数据表中的发票数
     * 
     * @param strWhere sql的where
     */
    public int getInvoiceCount(String strWhere) throws Exception {

        int intCount = 0;
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Delegates to getInvoiceCount(dbp, strWhere) on a connection it opens and closes
            // itself, without a transaction.
            intCount = getInvoiceCount(dbp, strWhere);
            dbp.close();

        } catch (Exception ex) {
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
        return intCount;
    }
    // 退款金额按照ComCode,Handler1Code,AgentCode,RiskCode,Currency2分组汇总
    /**
     * 根据指定条件统计数据表中的退款金额分组数
     * 
     * @param dbp 数据库连接
     * @param strWhere sql的where
     */
    public int getRealInvoiceCount(DbPool dbp, String strWhere) throws Exception {

        int intCount = 0;
        // Counts the distinct combinations of ComCode, Handler1Code, AgentCode, RiskCode and
        // Currency2 among the rows that match strWhere. For example, four matching rows that fall
        // into two such combinations return 2, whatever their PayRefFee values are. The same
        // placement rules for strWhere apply as in getInvoiceCount.
        String strSQL =
            new StringBuffer(" SELECT COUNT(*) FROM (select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee  from PrpJpayRefRec  where ")
                    .append(strWhere)
                    .append(" group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2)")
                    .toString();

        ResultSet resultSet = dbp.query(strSQL);
        // The group count is read from the single row that the outer COUNT(*) returns.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * 根据指定条件统计数据表中的实际发票数
     * 
     * @param strWhere sql的where
     */
    public int getRealInvoiceCount(String strWhere) throws Exception {

        int intCount = 0;
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Delegates to getRealInvoiceCount(dbp, strWhere) on a connection of its own, closed
            // in every case.
            intCount = getRealInvoiceCount(dbp, strWhere);
            dbp.close();

        } catch (Exception ex) {
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
        return intCount;
    }
    
    /**
     * 根据指定SQL查找数据表中的数据
     * 
     * @param strSQL 查询语句
     */
    public Vector findByConditions(String strSQL) throws Exception,
        SQLException, NamingException {
        // The empty Vector is replaced by the result of the two-argument form; a SQLException or
        // NamingException is rethrown after the connection is closed, and any other exception
        // propagates through finally, which closes the connection.
        Vector vector = new Vector();
        DbPool dbp = new DbPool();
        dbp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = findByConditions(dbp, strSQL);
            dbp.close();

        } catch (SQLException ex) {
            dbp.close();
            throw ex;
        } catch (NamingException ex) {
            dbp.close();
            throw ex;
        } finally {
            dbp.close();
        }
        return vector;
    }

    /**
     * 根据指定SQL查找数据表中的数据
     * 
     * @param dbp 数据库连接
     * @param strSQL 查询语句
     */
    public Vector findByConditions(DbPool dbp, String strSQL)
        throws SQLException, NamingException {

        Vector vector = new Vector();
        PrpJpayRefRecSchema  schema = null;
        // strSQL is run as given, so it must be a complete query whose result has every column
        // read below; a missing column makes the ResultSet lookup fail with a SQLException.
        ResultSet r = dbp.query(strSQL);
        while (r.next()) {
            // A new schema object is created for each row, so the Vector holds one independent
            // record per row and this DAO instance's own fields stay unchanged.
            schema = new PrpJpayRefRecSchema();
            schema.setCertiType(r.getString("certiType"));    //证单类型 
            schema.setCertiNo(r.getString("certiNo"));    //证单号 
            schema.setPolicyNo(r.getString("policyNo"));    //保单号 
            schema.setSerialNo(r.getString("serialNo"));    //序号 
            schema.setPayRefReason(r.getString("payRefReason"));    //退款原因 
            schema.setPayRefTimes(r.getString("payRefTimes"));    //退款次数 
            schema.setClaimNo(r.getString("claimNo"));    //立案号 
            schema.setClassCode(r.getString("classCode"));    //险类代码 
            schema.setRiskCode(r.getString("riskCode"));    //险种代码 
            schema.setContractNo(r.getString("contractNo"));    //合同号 
            schema.setAppliCode(r.getString("appliCode"));    //投保人代码 
            schema.setAppliName(r.getString("appliName"));    //投保人名称 
            schema.setInsuredCode(r.getString("insuredCode"));    //被保险人代码 
            schema.setInsuredName(r.getString("insuredName"));    //被保险人名称 
            // Dates are converted the same way as in getInfo, so a NULL date column is stored as
            // the text null.
            schema.setStartDate(new StringBuffer().append(r.getDate("startDate")).toString());    //保单起期 
            schema.setEndDate(new StringBuffer().append(r.getDate("endDate")).toString());    //保单止期 
            schema.setValidDate(new StringBuffer().append(r.getDate("validDate")).toString());    //起保日期 
            schema.setPayNo(r.getString("payNo"));    //交费通知号 
            schema.setCurrency1(r.getString("currency1"));    //原币币别 
            schema.setPlanFee(r.getString("planFee"));    //原币保费(含税) 
            schema.setPlanDate(new StringBuffer().append(r.getDate("planDate")).toString());    //预计赔款日期 
            schema.setComCode(r.getString("comCode"));    //归属机构 
            schema.setMakeCom(r.getString("makeCom"));    //制单机构 
            schema.setAgentCode(r.getString("agentCode"));    //代理人编码 
            schema.setHandler1Code(r.getString("handler1Code"));    //业务员 
            schema.setHandlerCode(r.getString("handlerCode"));    //经办 
            schema.setUnderWriteDate(new StringBuffer().append(r.getDate("underWriteDate")).toString());    //核保日期 
            schema.setCoinsFlag(r.getString("coinsFlag"));    //共保标志 
            schema.setCoinsCode(r.getString("coinsCode"));    //首席代码 
            schema.setCoinsName(r.getString("coinsName"));    //首席名称 
            schema.setCoinsType(r.getString("coinsType"));    //共保类型 
            schema.setOperateDate(new StringBuffer().append(r.getDate("operateDate")).toString());    //缮单日期 
            schema.setOperatorCode(r.getString("operatorCode"));    //缮单人 
            schema.setOperateUnit(r.getString("operateUnit"));    //上报单证号 
            schema.setCurrency2(r.getString("currency2"));    //退款币别 
            schema.setExchangeRate(r.getString("exchangeRate"));    //退款汇率 
            schema.setPayRefFee(r.getString("payRefFee"));    //退款金额 
            schema.setVisaCode(r.getString("visaCode"));    //发票号 
            schema.setVisaName(r.getString("visaName"));    //发票抬头 
            schema.setVisaSerialNo(r.getString("visaSerialNo"));    //发票流水号 
            schema.setPrintDate(new StringBuffer().append(r.getDate("printDate")).toString());    //打印日期 
            schema.setPrinterCode(r.getString("printerCode"));    //打印人 
            schema.setVisaHandler(r.getString("visaHandler"));    //发票人 
            schema.setPayRefName(r.getString("payRefName"));    //收款人 
            schema.setIdentifyType(r.getString("identifyType"));    //证件类型 
            schema.setIdentifyNumber(r.getString("identifyNumber"));    //证件号码 
            schema.setRemark(r.getString("remark"));    //备注 
            schema.setPayRefNo(r.getString("payRefNo"));    //已退款交费通知号 
            schema.setPayRefDate(new StringBuffer().append(r.getDate("payRefDate")).toString());    //应退款日期 
            schema.setFlag(r.getString("flag"));    //件标志 
            schema.setBusinessNature(r.getString("BusinessNature"));    //业务性质 
            schema.setOthFlag(r.getString("OthFlag"));    //外部标志 
            schema.setTaxFee(r.getString("TaxFee"));    //税额
            // Rows are appended in the order the query returns them; an empty result gives an
            // empty Vector, not null.
            vector.add(schema);
        }
        // The ResultSet is closed after the loop has read every row, and dbp itself stays open for
        // the caller.
        r.close();
        return vector;
    }

    

    public static void main(String args[]) {
    }
}
