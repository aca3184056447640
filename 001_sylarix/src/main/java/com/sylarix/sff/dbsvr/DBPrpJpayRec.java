/*
 * Maps rows of the PrpJpayRec payment table to and from the fields inherited from
 * PrpJpayRecSchema, building each SQL statement as a string of quoted literals and running it
 * through a DbPool. Most operations come in two forms: one takes a caller's DbPool and leaves
 * transaction control to that caller, and the other opens its own pool on the DDCCDATASOURCE data
 * source, delegates to the first, and closes the pool in finally. The insert, delete and update
 * wrappers also begin a transaction, commit on success and roll back before rethrowing on failure.
 * ReceiptNo is the key for delete, update, getInfo and getInfoForUpdate. Query helpers return a
 * count, a sum of RealPayFee, or a Vector holding one new PrpJpayRecSchema per result row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title: 付款信息表</p>
 * <p>Description: 付款信息表的数据持久类对象</p>
 */
//Tables Used : PrpJpayRec

public class DBPrpJpayRec extends PrpJpayRecSchema
{
    /**
     * 将字符串中的单引号转义后用于SQL字符串常量
     * @param value 原始值
     * @return String 转义后的值
     */
    private static String escapeQuote(String value)
    {
        // A null value is passed through unchanged, so the callers below concatenate it into the
        // SQL as the text null between quotes, giving 'null' rather than an SQL NULL.
        if (value == null)
        {
            return null;
        }
        // Doubling each single quote keeps the value inside its SQL string literal; for example
        // it's becomes it''s, which the database reads back as it's.
        return Str.replace(value, "\'", "\'\'");
    }

    /**
     * 用当前实例的值插入一条记录
     * @param dbpool DbPool 数据库连接池
     * @return void	
     * @throws Exception 数据库操作的异常
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL;
        // AppliName and ReceiptName are escaped here with Str.replace directly instead of through
        // escapeQuote, using the same quote-doubling replacement, and the results are spliced in
        // at their positions below.
        String strAppliName = Str.replace(this.getAppliName(), "\'", "\'\'");
        String strReceiptName = Str.replace(this.getReceiptName(), "\'", "\'\'");
        // The column list names 45 columns and the values follow in exactly the same order, so
        // adding or moving a column means editing both lists in step. Numeric and date fields such
        // as PayFee, ExchangeRate and PayDate also go in as quoted text, so the strings held in
        // those fields must be in a form the database accepts for their columns. A record loaded
        // by getInfo with a null PayDate holds the text null, which is written here as 'null'.
        strSQL =
                " Insert Into PrpJpayRec( RiskCode, ReceiptNo, ContractNo, PolicyNo, CertiType, CertiNo, AppliCode, AppliName, SerialNo, PayReason, Currency1, PayFee, PayDate, ReceiptName, PayWay, BankCode, BankName, AccountName, AccountNo, CheckNo, InvoiceNo, IdentifyType, IdentifyNumber, Currency2, ExchangeRate, RealPayFee, RealPayDate, BankOnTheWayFlag, BankTransferFlag, Remark, TransFlag, TransDate, TransTime, ComCode, MakeCom, AgentCode, ApproverCode, Handler1Code, HandlerCode, OperatorCode, InputDate, InputTime, ModifyDate, ModifyTime, Flag) values(" +
                "'" + escapeQuote(this.getRiskCode()) + "'" + "," +
                "'" + escapeQuote(this.getReceiptNo()) + "'" + "," +
                "'" + escapeQuote(this.getContractNo()) + "'" + "," +
                "'" + escapeQuote(this.getPolicyNo()) + "'" + "," +
                "'" + escapeQuote(this.getCertiType()) + "'" + "," +
                "'" + escapeQuote(this.getCertiNo()) + "'" + "," +
                "'" + escapeQuote(this.getAppliCode()) + "'" + "," +
                "'" + strAppliName + "'" + "," +
                "'" + escapeQuote(this.getSerialNo()) + "'" + "," +
                "'" + escapeQuote(this.getPayReason()) + "'" + "," +
                "'" + escapeQuote(this.getCurrency1()) + "'" + "," +
                "'" + escapeQuote(this.getPayFee()) + "'" + "," +
                "'" + escapeQuote(this.getPayDate()) + "'" + "," +
                "'" + strReceiptName + "'" + "," +
                "'" + escapeQuote(this.getPayWay()) + "'" + "," +
                "'" + escapeQuote(this.getBankCode()) + "'" + "," +
                "'" + escapeQuote(this.getBankName()) + "'" + "," +
                "'" + escapeQuote(this.getAccountName()) + "'" + "," +
                "'" + escapeQuote(this.getAccountNo()) + "'" + "," +
                "'" + escapeQuote(this.getCheckNo()) + "'" + "," +
                "'" + escapeQuote(this.getInvoiceNo()) + "'" + "," +
                "'" + escapeQuote(this.getIdentifyType()) + "'" + "," +
                "'" + escapeQuote(this.getIdentifyNumber()) + "'" + "," +
                "'" + escapeQuote(this.getCurrency2()) + "'" + "," +
                "'" + escapeQuote(this.getExchangeRate()) + "'" + "," +
                "'" + escapeQuote(this.getRealPayFee()) + "'" + "," +
                "'" + escapeQuote(this.getRealPayDate()) + "'" + "," +
                "'" + escapeQuote(this.getBankOnTheWayFlag()) + "'" + "," +
                "'" + escapeQuote(this.getBankTransferFlag()) + "'" + "," +
                "'" + escapeQuote(this.getRemark()) + "'" + "," +
                "'" + escapeQuote(this.getTransFlag()) + "'" + "," +
                "'" + escapeQuote(this.getTransDate()) + "'" + "," +
                "'" + escapeQuote(this.getTransTime()) + "'" + "," +
                "'" + escapeQuote(this.getComCode()) + "'" + "," +
                "'" + escapeQuote(this.getMakeCom()) + "'" + "," +
                "'" + escapeQuote(this.getAgentCode()) + "'" + "," +
                "'" + escapeQuote(this.getApproverCode()) + "'" + "," +
                "'" + escapeQuote(this.getHandler1Code()) + "'" + "," +
                "'" + escapeQuote(this.getHandlerCode()) + "'" + "," +
                "'" + escapeQuote(this.getOperatorCode()) + "'" + "," +
                "'" + escapeQuote(this.getInputDate()) + "'" + "," +
                "'" + escapeQuote(this.getInputTime()) + "'" + "," +
                "'" + escapeQuote(this.getModifyDate()) + "'" + "," +
                "'" + escapeQuote(this.getModifyTime()) + "'" + "," +
                "'" + escapeQuote(this.getFlag()) + "'" +
                ")";
        // The statement runs on the caller's pool and nothing here commits, so the insert becomes
        // permanent only when the caller commits the transaction open on that pool, as insert()
        // does.
        dbpool.insert(strSQL);
    }
    /**
     * 当前记录就行insert操作
     *@return void
     *@throws Exception 数据库操作的异常  
     **/
    public void insert() throws Exception
    {
        // Each call creates its own pool on the data source named by the DDCCDATASOURCE
        // configuration property, so this insert cannot share a transaction with other work.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
        	// The transaction wraps the single insert so that it either commits or is rolled back
        	// as one unit.
        	dbpool.beginTransaction();
        	this.insert(dbpool);
        	dbpool.commitTransaction();
            // The pool is closed on the success path here and closed again by the finally block
            // below, which runs in every case.
            dbpool.close();
        }
        catch (Exception ex)
        {
        	// Rolling back before rethrowing undoes anything the failed statement left pending;
        	// the original exception then goes to the caller unchanged.
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            // Because finally runs whether or not an exception escaped, the pool is closed even if
            // rollbackTransaction itself throws.
            dbpool.close();
        }
    }

    /**
     * 按收据号删除相应的记录
     *@param dbpool数据库连接池
     *@param strReceiptNo收据号
     *@return void
     *@throws Exception 数据库操作的异常  
     **/
    public void delete(DbPool dbpool, String strReceiptNo) throws Exception
    {
        // Every row whose ReceiptNo equals the given value is deleted, so if several rows share
        // one receipt number all of them go. The value is quote-escaped, and a null key becomes
        // the literal 'null'.
        String strSQL = " Delete From PrpJpayRec Where " + "ReceiptNo = '" + escapeQuote(strReceiptNo) + "'";
        dbpool.delete(strSQL);
    }

    /**
     *按收据号删除相应的记录（自行打开连接并管理事务）
     *@param strReceiptNo  收据号
     **/
    public void delete(String strReceiptNo) throws Exception
    {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
        	// Same begin, commit or roll back, and close pattern as insert(), applied to a delete
        	// by receipt number.
        	dbpool.beginTransaction();
        	this.delete(dbpool, strReceiptNo);
        	dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex)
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
     * 用当前实例的值修改相应的记录
     *@param dbpool数据库连接池
     *@return void
     *@throws Exception
     **/
    public void update(DbPool dbpool) throws Exception
    {
        String strSQL;
        // As in insert, these two names are escaped up front with Str.replace and used in their
        // SET clauses below.
        String strAppliName = Str.replace(this.getAppliName(), "\'", "\'\'");
        String strReceiptName = Str.replace(this.getReceiptName(), "\'", "\'\'");
        // The WHERE clause uses the object's current ReceiptNo, and the SET list writes that same
        // value back. If the ReceiptNo field is changed on the object before calling update, the
        // statement targets rows carrying the new number rather than the row that was originally
        // loaded, so this method cannot move a record to a new receipt number. All 45 columns are
        // overwritten, so any field left unset on the object is written as well.
        strSQL =
                " Update PrpJpayRec Set" +
                " RiskCode = " + "'" + escapeQuote(this.getRiskCode()) + "'" + "," +
                " ReceiptNo = " + "'" + escapeQuote(this.getReceiptNo()) + "'" + "," +
                " ContractNo = " + "'" + escapeQuote(this.getContractNo()) + "'" + "," +
                " PolicyNo = " + "'" + escapeQuote(this.getPolicyNo()) + "'" + "," +
                " CertiType = " + "'" + escapeQuote(this.getCertiType()) + "'" + "," +
                " CertiNo = " + "'" + escapeQuote(this.getCertiNo()) + "'" + "," +
                " AppliCode = " + "'" + escapeQuote(this.getAppliCode()) + "'" + "," +
                " AppliName = " + "'" + strAppliName + "'" + "," +
                " SerialNo = " + "'" + escapeQuote(this.getSerialNo()) + "'" + "," +
                " PayReason = " + "'" + escapeQuote(this.getPayReason()) + "'" + "," +
                " Currency1 = " + "'" + escapeQuote(this.getCurrency1()) + "'" + "," +
                " PayFee = " + "'" + escapeQuote(this.getPayFee()) + "'" + "," +
                " PayDate = " + "'" + escapeQuote(this.getPayDate()) + "'" + "," +
                " ReceiptName = " + "'" + strReceiptName + "'" + "," +
                " PayWay = " + "'" + escapeQuote(this.getPayWay()) + "'" + "," +
                " BankCode = " + "'" + escapeQuote(this.getBankCode()) + "'" + "," +
                " BankName = " + "'" + escapeQuote(this.getBankName()) + "'" + "," +
                " AccountName = " + "'" + escapeQuote(this.getAccountName()) + "'" + "," +
                " AccountNo = " + "'" + escapeQuote(this.getAccountNo()) + "'" + "," +
                " CheckNo = " + "'" + escapeQuote(this.getCheckNo()) + "'" + "," +
                " InvoiceNo = " + "'" + escapeQuote(this.getInvoiceNo()) + "'" + "," +
                " IdentifyType = " + "'" + escapeQuote(this.getIdentifyType()) + "'" + "," +
                " IdentifyNumber = " + "'" + escapeQuote(this.getIdentifyNumber()) + "'" + "," +
                " Currency2 = " + "'" + escapeQuote(this.getCurrency2()) + "'" + "," +
                " ExchangeRate = " + "'" + escapeQuote(this.getExchangeRate()) + "'" + "," +
                " RealPayFee = " + "'" + escapeQuote(this.getRealPayFee()) + "'" + "," +
                " RealPayDate = " + "'" + escapeQuote(this.getRealPayDate()) + "'" + "," +
                " BankOnTheWayFlag = " + "'" + escapeQuote(this.getBankOnTheWayFlag()) + "'" + "," +
                " BankTransferFlag = " + "'" + escapeQuote(this.getBankTransferFlag()) + "'" + "," +
                " Remark = " + "'" + escapeQuote(this.getRemark()) + "'" + "," +
                " TransFlag = " + "'" + escapeQuote(this.getTransFlag()) + "'" + "," +
                " TransDate = " + "'" + escapeQuote(this.getTransDate()) + "'" + "," +
                " TransTime = " + "'" + escapeQuote(this.getTransTime()) + "'" + "," +
                " ComCode = " + "'" + escapeQuote(this.getComCode()) + "'" + "," +
                " MakeCom = " + "'" + escapeQuote(this.getMakeCom()) + "'" + "," +
                " AgentCode = " + "'" + escapeQuote(this.getAgentCode()) + "'" + "," +
                " ApproverCode = " + "'" + escapeQuote(this.getApproverCode()) + "'" + "," +
                " Handler1Code = " + "'" + escapeQuote(this.getHandler1Code()) + "'" + "," +
                " HandlerCode = " + "'" + escapeQuote(this.getHandlerCode()) + "'" + "," +
                " OperatorCode = " + "'" + escapeQuote(this.getOperatorCode()) + "'" + "," +
                " InputDate = " + "'" + escapeQuote(this.getInputDate()) + "'" + "," +
                " InputTime = " + "'" + escapeQuote(this.getInputTime()) + "'" + "," +
                " ModifyDate = " + "'" + escapeQuote(this.getModifyDate()) + "'" + "," +
                " ModifyTime = " + "'" + escapeQuote(this.getModifyTime()) + "'" + "," +
                " Flag = " + "'" + escapeQuote(this.getFlag()) + "'" +
                " Where ReceiptNo = " + "'" + escapeQuote(this.getReceiptNo()) + "'";
        // Runs on the caller's pool without committing; the change stays pending in the caller's
        // transaction until it is committed or rolled back.
        dbpool.update(strSQL);
    }
    /**
     * 当前记录update操作
     *@return void
     *@throws Exception
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        // Opens a private pool, wraps the update in its own transaction, rolls back and rethrows
        // on failure, and closes the pool in finally, the same pattern as insert().
        try{      dbpool.beginTransaction();
                  this.update(dbpool);
        dbpool.commitTransaction();
        dbpool.close();
        }
        catch (Exception ex)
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
     * 按收据号查询并初始化一条记录
     *@param dbpool 数据库连接池
     *@param strReceiptNo 收据号
     *@return int 0：找到记录；100：无记录
     **/
    public int getInfo(DbPool dbpool, String strReceiptNo) throws Exception
    {
        int intResult = 0;
        String strSQL = "";
        ResultSet resultSet;

        // Select * returns every column, and the column labels read below are matched without
        // regard to case under JDBC, so riskCode matches a RiskCode column.
        strSQL = " Select * From PrpJpayRec Where " + "ReceiptNo = '" + escapeQuote(strReceiptNo) + "'";
        resultSet = dbpool.query(strSQL);
        // Only the first row is read; if several rows share the receipt number the rest are
        // ignored, and which one comes first depends on the database, since no ORDER BY is given.
        if (resultSet.next())
        {
			this.setRiskCode(resultSet.getString("riskCode"));
			this.setReceiptNo(resultSet.getString("receiptNo"));
			this.setContractNo(resultSet.getString("contractNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setAppliCode(resultSet.getString("appliCode"));
			this.setAppliName(resultSet.getString("appliName"));
			// getInt returns 0 for an SQL NULL, so a missing SerialNo is stored as "0", and 7 is
			// stored as "7".
			this.setSerialNo(String.valueOf(resultSet.getInt("serialNo")));
			this.setPayReason(resultSet.getString("payReason"));
			this.setCurrency1(resultSet.getString("currency1"));
			// getDouble returns 0 for an SQL NULL, and String.valueOf of a double always shows a
			// decimal point: 12.5 becomes "12.5", 100 becomes "100.0", and NULL becomes "0.0".
			this.setPayFee(String.valueOf(resultSet.getDouble("payFee")));
			// getDate returns a java.sql.Date whose text form is yyyy-mm-dd; for an SQL NULL it
			// returns null, and String.valueOf of a null object yields the text "null".
			this.setPayDate(String.valueOf(resultSet.getDate("payDate")));
			this.setReceiptName(resultSet.getString("receiptName"));
			this.setPayWay(resultSet.getString("payWay"));
			this.setBankCode(resultSet.getString("bankCode"));
			this.setBankName(resultSet.getString("bankName"));
			this.setAccountName(resultSet.getString("accountName"));
			this.setAccountNo(resultSet.getString("accountNo"));
			this.setCheckNo(resultSet.getString("checkNo"));
			this.setInvoiceNo(resultSet.getString("invoiceNo"));
			this.setIdentifyType(resultSet.getString("identifyType"));
			this.setIdentifyNumber(resultSet.getString("identifyNumber"));
			this.setCurrency2(resultSet.getString("currency2"));
			this.setExchangeRate(String.valueOf(resultSet.getDouble("exchangeRate")));
			this.setRealPayFee(String.valueOf(resultSet.getDouble("realPayFee")));
			this.setRealPayDate(String.valueOf(resultSet.getDate("realPayDate")));
			this.setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
			this.setBankTransferFlag(resultSet.getString("bankTransferFlag"));
			this.setRemark(resultSet.getString("remark"));
			this.setTransFlag(resultSet.getString("transFlag"));
			this.setTransDate(String.valueOf(resultSet.getDate("transDate")));
			// TransTime is read as a plain string while TransDate goes through getDate, so only
			// the date carries the yyyy-mm-dd formatting.
			this.setTransTime(resultSet.getString("transTime"));
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setApproverCode(resultSet.getString("approverCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setOperatorCode(resultSet.getString("operatorCode"));
			this.setInputDate(String.valueOf(resultSet.getDate("inputDate")));
			this.setInputTime(resultSet.getString("inputTime"));
			this.setModifyDate(String.valueOf(resultSet.getDate("modifyDate")));
			this.setModifyTime(resultSet.getString("modifyTime"));
			this.setFlag(resultSet.getString("flag"));
            // Zero means a row was found and every field listed above has been overwritten from
            // it.
            intResult = 0;
        }
        else
        {
            // When no row matches, 100 is returned and no setter is called, so the object keeps
            // whatever values it held before the call.
            intResult = 100;
        }

        // The result set is closed here, but an exception thrown by a getter above skips this line
        // and leaves closing to whatever the pool does with its own resources.
        resultSet.close();
        return intResult;
    }

    /**
     * 按收据号查询并初始化一条记录
     *@param strReceiptNo 收据号
     **/
    public int getInfo(String strReceiptNo) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        // This read-only lookup opens its own pool without starting a transaction and returns the
        // same 0 or 100 code as the pooled form.
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = this.getInfo(dbpool, strReceiptNo);
            // Closed on success and again in finally; the catch block closes it and rethrows, so
            // the caller still sees the original exception.
            dbpool.close();
        }
        catch (Exception ex)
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
     * 按收据号查询并初始化一条记录，同时锁定该记录
     *@param dbpool 数据库连接池
     *@param strReceiptNo 收据号
     *@return int 0：找到记录；100：无记录
     **/
    public int getInfoForUpdate(DbPool dbpool, String strReceiptNo) throws Exception
    {
        int intResult = 0;
        String strSQL = "";
        ResultSet resultSet;

        // FOR UPDATE locks the matching row in the database until the transaction on dbpool ends,
        // so to keep the lock through a later update(dbpool) this must be called inside a
        // transaction begun on the same pool.
        strSQL = " Select * From PrpJpayRec Where " + "ReceiptNo = '" + escapeQuote(strReceiptNo) + "'" + " FOR UPDATE";
        resultSet = dbpool.query(strSQL);
        // The row is mapped into the fields exactly as in getInfo, including the NULL-to-"0",
        // "0.0" and "null" conversions.
        if (resultSet.next())
        {
			this.setRiskCode(resultSet.getString("riskCode"));
			this.setReceiptNo(resultSet.getString("receiptNo"));
			this.setContractNo(resultSet.getString("contractNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setAppliCode(resultSet.getString("appliCode"));
			this.setAppliName(resultSet.getString("appliName"));
			this.setSerialNo(String.valueOf(resultSet.getInt("serialNo")));
			this.setPayReason(resultSet.getString("payReason"));
			this.setCurrency1(resultSet.getString("currency1"));
			this.setPayFee(String.valueOf(resultSet.getDouble("payFee")));
			this.setPayDate(String.valueOf(resultSet.getDate("payDate")));
			this.setReceiptName(resultSet.getString("receiptName"));
			this.setPayWay(resultSet.getString("payWay"));
			this.setBankCode(resultSet.getString("bankCode"));
			this.setBankName(resultSet.getString("bankName"));
			this.setAccountName(resultSet.getString("accountName"));
			this.setAccountNo(resultSet.getString("accountNo"));
			this.setCheckNo(resultSet.getString("checkNo"));
			this.setInvoiceNo(resultSet.getString("invoiceNo"));
			this.setIdentifyType(resultSet.getString("identifyType"));
			this.setIdentifyNumber(resultSet.getString("identifyNumber"));
			this.setCurrency2(resultSet.getString("currency2"));
			this.setExchangeRate(String.valueOf(resultSet.getDouble("exchangeRate")));
			this.setRealPayFee(String.valueOf(resultSet.getDouble("realPayFee")));
			this.setRealPayDate(String.valueOf(resultSet.getDate("realPayDate")));
			this.setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
			this.setBankTransferFlag(resultSet.getString("bankTransferFlag"));
			this.setRemark(resultSet.getString("remark"));
			this.setTransFlag(resultSet.getString("transFlag"));
			this.setTransDate(String.valueOf(resultSet.getDate("transDate")));
			this.setTransTime(resultSet.getString("transTime"));
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setApproverCode(resultSet.getString("approverCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setOperatorCode(resultSet.getString("operatorCode"));
			this.setInputDate(String.valueOf(resultSet.getDate("inputDate")));
			this.setInputTime(resultSet.getString("inputTime"));
			this.setModifyDate(String.valueOf(resultSet.getDate("modifyDate")));
			this.setModifyTime(resultSet.getString("modifyTime"));
			this.setFlag(resultSet.getString("flag"));
            intResult = 0;
        }
        else
        {
            // No match returns 100 and leaves the fields unchanged; nothing is locked in that
            // case.
            intResult = 100;
        }

        resultSet.close();
        return intResult;
    }

    /**
     * 空实现，不执行任何操作
     **/
    public void open(String condition)
    {
    }

    /**
     * 空实现，不执行任何操作
     **/
    public void fetch(int intStep)
    {
    }

    /**
     * 空实现，不执行任何操作
     **/
    public void close()
    {
    }
    /**
     * 获取符合where条件的记录的数量
     * @param dbpool DBPool 取自连接池的对象
     * @param strWhere where条件子句
     * @return int 记录的数量
     * @throws Exception
     */
    public int getCount(DbPool dbpool,String strWhere) throws Exception
    {
        int intCount = 0;

        // strWhere is appended verbatim after WHERE, so it must be a complete condition such as
        // ComCode = '01'; an empty string leaves a bare WHERE that the database rejects.
        String strSQL = " SELECT COUNT(*) FROM PrpJpayRec " + "WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);

        // COUNT(*) yields one row even when nothing matches, in which case the count read is 0; if
        // no row came back at all, the initial 0 is returned.
        if (resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * 获取符合where条件的记录的数量
     * @param strWhere where条件子句
     * @return int 记录的数量
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try
        {
            // Delegates to the pooled form on a private pool; no transaction is needed because
            // only a count is read.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception ex)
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
     * 查询多条记录
     */
    public Vector findByConditions(String strWhere) throws Exception, SQLException,NamingException
    {
        // The new Vector is replaced by the one returned from the pooled form, so on success the
        // caller gets that result directly.
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            // SQLException and NamingException are caught and rethrown after closing; any other
            // exception type skips the catch blocks, but the finally block still closes the pool.
            v = findByConditions(dbpool,strWhere);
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
     * 查询多条记录
     */
    public Vector findByConditions(DbPool dbpool,String strWhere) throws SQLException,NamingException
    {
        Vector v = new Vector();
        ResultSet resultSet;
        PrpJpayRecSchema prpJPayRecSchema = null;
        // strWhere is passed to query as it stands, so despite its name it must be a full SELECT
        // statement whose result includes every column read below, or the getters will fail.
        resultSet = dbpool.query(strWhere);
        while (resultSet.next())
        {
        	// A new schema object is made for each row, so each Vector element holds its own
        	// values and is independent of this DBPrpJpayRec instance.
        	prpJPayRecSchema = new PrpJpayRecSchema();
        	prpJPayRecSchema.setRiskCode(resultSet.getString("riskCode"));
			prpJPayRecSchema.setReceiptNo(resultSet.getString("receiptNo"));
			prpJPayRecSchema.setContractNo(resultSet.getString("contractNo"));
			prpJPayRecSchema.setPolicyNo(resultSet.getString("policyNo"));
			prpJPayRecSchema.setCertiType(resultSet.getString("certiType"));
			prpJPayRecSchema.setCertiNo(resultSet.getString("certiNo"));
			prpJPayRecSchema.setAppliCode(resultSet.getString("appliCode"));
			prpJPayRecSchema.setAppliName(resultSet.getString("appliName"));
			// The same conversions as getInfo apply to each row: NULL numbers become "0" or "0.0",
			// and NULL dates become the text "null".
			prpJPayRecSchema.setSerialNo(String.valueOf(resultSet.getInt("serialNo")));
			prpJPayRecSchema.setPayReason(resultSet.getString("payReason"));
			prpJPayRecSchema.setCurrency1(resultSet.getString("currency1"));
			prpJPayRecSchema.setPayFee(String.valueOf(resultSet.getDouble("payFee")));
			prpJPayRecSchema.setPayDate(String.valueOf(resultSet.getDate("payDate")));
			prpJPayRecSchema.setReceiptName(resultSet.getString("receiptName"));
			prpJPayRecSchema.setPayWay(resultSet.getString("payWay"));
			prpJPayRecSchema.setBankCode(resultSet.getString("bankCode"));
			prpJPayRecSchema.setBankName(resultSet.getString("bankName"));
			prpJPayRecSchema.setAccountName(resultSet.getString("accountName"));
			prpJPayRecSchema.setAccountNo(resultSet.getString("accountNo"));
			prpJPayRecSchema.setCheckNo(resultSet.getString("checkNo"));
			prpJPayRecSchema.setInvoiceNo(resultSet.getString("invoiceNo"));
			prpJPayRecSchema.setIdentifyType(resultSet.getString("identifyType"));
			prpJPayRecSchema.setIdentifyNumber(resultSet.getString("identifyNumber"));
			prpJPayRecSchema.setCurrency2(resultSet.getString("currency2"));
			prpJPayRecSchema.setExchangeRate(String.valueOf(resultSet.getDouble("exchangeRate")));
			prpJPayRecSchema.setRealPayFee(String.valueOf(resultSet.getDouble("realPayFee")));
			prpJPayRecSchema.setRealPayDate(String.valueOf(resultSet.getDate("realPayDate")));
			prpJPayRecSchema.setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
			prpJPayRecSchema.setBankTransferFlag(resultSet.getString("bankTransferFlag"));
			prpJPayRecSchema.setRemark(resultSet.getString("remark"));
			prpJPayRecSchema.setTransFlag(resultSet.getString("transFlag"));
			prpJPayRecSchema.setTransDate(String.valueOf(resultSet.getDate("transDate")));
			prpJPayRecSchema.setTransTime(resultSet.getString("transTime"));
			prpJPayRecSchema.setComCode(resultSet.getString("comCode"));
			prpJPayRecSchema.setMakeCom(resultSet.getString("makeCom"));
			prpJPayRecSchema.setAgentCode(resultSet.getString("agentCode"));
			prpJPayRecSchema.setApproverCode(resultSet.getString("approverCode"));
			prpJPayRecSchema.setHandler1Code(resultSet.getString("handler1Code"));
			prpJPayRecSchema.setHandlerCode(resultSet.getString("handlerCode"));
			prpJPayRecSchema.setOperatorCode(resultSet.getString("operatorCode"));
			prpJPayRecSchema.setInputDate(String.valueOf(resultSet.getDate("inputDate")));
			prpJPayRecSchema.setInputTime(resultSet.getString("inputTime"));
			prpJPayRecSchema.setModifyDate(String.valueOf(resultSet.getDate("modifyDate")));
			prpJPayRecSchema.setModifyTime(resultSet.getString("modifyTime"));
			prpJPayRecSchema.setFlag(resultSet.getString("flag"));
            // Rows are added in the order the result set returns them, so any ordering must come
            // from an ORDER BY in the supplied statement.
            v.add(prpJPayRecSchema);
        }
        // An empty result returns an empty Vector rather than null.
        resultSet.close();
        return v;
    }

    /**
     * 获取符合where条件的记录的支付总金额
     * @param dbpool DBPool 取自连接池的对象
     * @param strWhere where条件子句
     * @return double   支付总金额
     * @throws Exception
     */
    public double getSumRealPayFee(DbPool dbpool,String strWhere) throws Exception
    {
        double sumRealPayFee = 0;

        // When no rows match, SUM returns SQL NULL and getDouble maps that to 0, so the method
        // returns 0.0 instead of failing.
        String strSQL = " SELECT SUM(RealPayFee) FROM PrpJpayRec " + "WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);

        if (resultSet.next())
        {
            // The sum is read as a double, so a total such as 100.10 plus 200.20 comes back with
            // ordinary binary floating-point rounding.
            sumRealPayFee = resultSet.getDouble(1);
            resultSet.close();
        }

        return sumRealPayFee;
    }

    /**
     * 获取符合where条件的记录的支付总金额
     * @param strWhere where条件子句
     * @return double 支付总金额
     * @throws Exception
     */
    public double getSumRealPayFee(String strWhere) throws Exception
    {
        double sumRealPayFee = 0;
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try
        {
            // Runs on a private pool with no transaction, since the sum is only read.
            sumRealPayFee = getSumRealPayFee(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception ex)
        {
            // The exception is rethrown without closing here; the finally block below closes the
            // pool on this path.
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return sumRealPayFee;
    }
    
    /**
     * 查询多条记录
     **/
    public Vector findPaySumByConditions(String condition) throws Exception, SQLException,NamingException
    {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            // Same open, delegate, catch two exception types and close-in-finally pattern as
            // findByConditions(String).
            v = findPaySumByConditions(dbpool,condition);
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
     * 查询多条记录
     **/
    public Vector findPaySumByConditions(DbPool dbpool,String condition) throws SQLException,NamingException
    {
        Vector v = new Vector();
        ResultSet resultSet;

        PrpJpayRecSchema prpJPayRecSchema = null;

        // condition must be a full SELECT statement that returns at least the six columns read
        // below: riskCode, payWay, currency2, realPayFee, realPayDate and operatorCode.
        resultSet = dbpool.query(condition);
        while (resultSet.next())
        {
        	// Only six fields are set on each new schema; all the others stay at whatever a fresh
        	// PrpJpayRecSchema holds.
        	prpJPayRecSchema = new PrpJpayRecSchema();
			prpJPayRecSchema.setRiskCode(resultSet.getString("riskCode"));
			prpJPayRecSchema.setPayWay(resultSet.getString("payWay"));
			prpJPayRecSchema.setCurrency2(resultSet.getString("currency2"));
			// A NULL RealPayFee becomes "0.0", and a NULL RealPayDate becomes the text "null", as
			// in the full mapping.
			prpJPayRecSchema.setRealPayFee(String.valueOf(resultSet.getDouble("realPayFee")));
			prpJPayRecSchema.setRealPayDate(String.valueOf(resultSet.getDate("realPayDate")));
			prpJPayRecSchema.setOperatorCode(resultSet.getString("operatorCode"));
			v.add(prpJPayRecSchema);
        }
        // If the query returns nothing, the Vector is empty rather than null.
        resultSet.close();
        return v;
    }
    /**
     * 用于测试的Main程序
     */
    public static void main(String[] args)
    {
    }
}
