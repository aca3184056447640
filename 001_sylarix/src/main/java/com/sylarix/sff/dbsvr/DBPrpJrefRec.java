/*
 * Reads and writes rows of the PrpJrefRec table by building SQL text from the fields inherited
 * from PrpJrefRecSchema and passing it to a DbPool. Most operations come in pairs. One form takes
 * an open DbPool and only runs the statement, so callers can group several calls in their own
 * transaction. The other form opens a pool on the DDCCDATASOURCE data source, runs the first form,
 * and closes the pool. Rows are keyed by ReceiptNo. Lookups either fill this object's own fields
 * or return a Vector of fresh PrpJrefRecSchema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Every field is kept as a String in the schema, so writes embed each value as a quoted SQL
 * literal and reads convert numeric and date columns back into text.
 */
public class DBPrpJrefRec extends PrpJrefRecSchema {

    /**
     * Runs on the caller's pool and leaves transaction control to the caller; the no-argument
     * insert wraps this in its own transaction. Each of the 45 values is written as a quoted
     * literal in the same order as the column list, so adding a column means adding it at the
     * matching position in both lists.
     */
    public void insert(DbPool p) throws Exception {
        // AppliName and ReceiptName are escaped here with Str.replace directly rather than through
        // escapeQuotes, so they skip the null check that escapeQuotes applies.
        String AppliName = Str.replace(getAppliName(), "'", "''");
        String ReceiptName = Str.replace(getReceiptName(), "'", "''");
        // A value such as O'Brien becomes 'O''Brien', which SQL reads back as one quote. If
        // escapeQuotes returns null, StringBuffer.append writes the four letters null, so the
        // stored text is 'null' rather than SQL NULL. Numeric and date fields such as PayFee and
        // PayDate are also sent as quoted text.
        String strSQL = new StringBuffer(
                " Insert Into PrpJrefRec( RiskCode, ReceiptNo, ContractNo, PolicyNo, CertiType, CertiNo, AppliCode, AppliName, SerialNo, PayReason, Currency1, PayFee, PayDate, ReceiptName, PayWay, BankCode, BankName, AccountName, AccountNo, CheckNo, InvoiceNo, IdentifyType, IdentifyNumber, Currency2, ExchangeRate, RealPayFee, RealPayDate, BankOnTheWayFlag, BankTransferFlag, Remark, TransFlag, TransDate, TransTime, ComCode, MakeCom, AgentCode, ApproverCode, Handler1Code, HandlerCode, OperatorCode, InputDate, InputTime, ModifyDate, ModifyTime, Flag) values('")
                .append(escapeQuotes(getRiskCode())).append("',")
                .append("'").append(escapeQuotes(getReceiptNo())).append("',")
                .append("'").append(escapeQuotes(getContractNo())).append("',")
                .append("'").append(escapeQuotes(getPolicyNo())).append("',")
                .append("'").append(escapeQuotes(getCertiType())).append("',")
                .append("'").append(escapeQuotes(getCertiNo())).append("',")
                .append("'").append(escapeQuotes(getAppliCode())).append("',")
                .append("'").append(AppliName).append("',")
                .append("'").append(escapeQuotes(getSerialNo())).append("',")
                .append("'").append(escapeQuotes(getPayReason())).append("',")
                .append("'").append(escapeQuotes(getCurrency1())).append("',")
                .append("'").append(escapeQuotes(getPayFee())).append("',")
                .append("'").append(escapeQuotes(getPayDate())).append("',")
                .append("'").append(ReceiptName).append("',")
                .append("'").append(escapeQuotes(getPayWay())).append("',")
                .append("'").append(escapeQuotes(getBankCode())).append("',")
                .append("'").append(escapeQuotes(getBankName())).append("',")
                .append("'").append(escapeQuotes(getAccountName())).append("',")
                .append("'").append(escapeQuotes(getAccountNo())).append("',")
                .append("'").append(escapeQuotes(getCheckNo())).append("',")
                .append("'").append(escapeQuotes(getInvoiceNo())).append("',")
                .append("'").append(escapeQuotes(getIdentifyType())).append("',")
                .append("'").append(escapeQuotes(getIdentifyNumber())).append("',")
                .append("'").append(escapeQuotes(getCurrency2())).append("',")
                .append("'").append(escapeQuotes(getExchangeRate())).append("',")
                .append("'").append(escapeQuotes(getRealPayFee())).append("',")
                .append("'").append(escapeQuotes(getRealPayDate())).append("',")
                .append("'").append(escapeQuotes(getBankOnTheWayFlag())).append("',")
                .append("'").append(escapeQuotes(getBankTransferFlag())).append("',")
                .append("'").append(escapeQuotes(getRemark())).append("',")
                .append("'").append(escapeQuotes(getTransFlag())).append("',")
                .append("'").append(escapeQuotes(getTransDate())).append("',")
                .append("'").append(escapeQuotes(getTransTime())).append("',")
                .append("'").append(escapeQuotes(getComCode())).append("',")
                .append("'").append(escapeQuotes(getMakeCom())).append("',")
                .append("'").append(escapeQuotes(getAgentCode())).append("',")
                .append("'").append(escapeQuotes(getApproverCode())).append("',")
                .append("'").append(escapeQuotes(getHandler1Code())).append("',")
                .append("'").append(escapeQuotes(getHandlerCode())).append("',")
                .append("'").append(escapeQuotes(getOperatorCode())).append("',")
                .append("'").append(escapeQuotes(getInputDate())).append("',")
                .append("'").append(escapeQuotes(getInputTime())).append("',")
                .append("'").append(escapeQuotes(getModifyDate())).append("',")
                .append("'").append(escapeQuotes(getModifyTime())).append("',")
                .append("'").append(escapeQuotes(getFlag())).append("')")
                .toString();
        // The statement text is complete at this point and is handed to the pool unchanged.
        p.insert(strSQL);
    }

    /**
     * Opens its own pool and transaction, so the insert is committed alone and cannot be grouped
     * with other writes; use insert(DbPool) for that.
     */
    public void insert() throws Exception {
        DbPool p = new DbPool();
        // The data source name is looked up in the system configuration on every call rather than
        // being cached.
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            // The transaction must begin before insert(p) so that a failure while building or
            // running the statement can be rolled back.
            p.beginTransaction();
            this.insert(p);
            p.commitTransaction();
            p.close();
        }

        catch (Exception e) {
            // Undoes any partial work before the exception is rethrown unchanged to the caller.
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            // The finally block runs on both the success path and the failure path, so close is
            // reached after every attempt.
            p.close();
        }
    }

    /**
     * Removes every row whose ReceiptNo equals the argument; it neither reads nor changes this
     * object's fields. The caller's pool decides whether the delete is committed.
     */
    public void delete(DbPool p, String ReceiptNo) throws Exception {
        // The receipt number goes through escapeQuotes, so a quote inside it is doubled rather
        // than ending the literal.
        String strSQL = new StringBuffer(" Delete From PrpJrefRec Where ReceiptNo = '")
                .append(escapeQuotes(ReceiptNo)).append("'").toString();
        p.delete(strSQL);
    }

    /**
     * Deletes by receipt number in a transaction of its own, with the same rollback and close
     * pattern as insert().
     */
    public void delete(String ReceiptNo) throws Exception {
        DbPool p = new DbPool();
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            // Opening the transaction first lets rollbackTransaction below undo the delete if it
            // fails partway.
            p.beginTransaction();
            this.delete(p, ReceiptNo);
            p.commitTransaction();
            p.close();
        }

        catch (Exception e) {
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            p.close();
        }
    }

    /**
     * Overwrites every column of the row whose ReceiptNo equals this object's current ReceiptNo.
     * ReceiptNo appears both in the SET list and in the WHERE clause with the same value, so this
     * method cannot move a row to a new receipt number.
     */
    public void update(DbPool p) throws Exception {
        // As in insert, these two names are escaped with Str.replace instead of escapeQuotes.
        String AppliName = Str.replace(getAppliName(), "'", "''");
        String ReceiptName = Str.replace(getReceiptName(), "'", "''");
        // Fields that are null in this object are written as the text null, so loading with
        // getInfo first and changing only some fields keeps the other columns as they were read.
        String strSQL = new StringBuffer(" Update PrpJrefRec Set")
                .append(" RiskCode = '").append(escapeQuotes(getRiskCode())).append("',")
                .append(" ReceiptNo = '").append(escapeQuotes(getReceiptNo())).append("',")
                .append(" ContractNo = '").append(escapeQuotes(getContractNo())).append("',")
                .append(" PolicyNo = '").append(escapeQuotes(getPolicyNo())).append("',")
                .append(" CertiType = '").append(escapeQuotes(getCertiType())).append("',")
                .append(" CertiNo = '").append(escapeQuotes(getCertiNo())).append("',")
                .append(" AppliCode = '").append(escapeQuotes(getAppliCode())).append("',")
                .append(" AppliName = '").append(AppliName).append("',")
                .append(" SerialNo = '").append(escapeQuotes(getSerialNo())).append("',")
                .append(" PayReason = '").append(escapeQuotes(getPayReason())).append("',")
                .append(" Currency1 = '").append(escapeQuotes(getCurrency1())).append("',")
                .append(" PayFee = '").append(escapeQuotes(getPayFee())).append("',")
                .append(" PayDate = '").append(escapeQuotes(getPayDate())).append("',")
                .append(" ReceiptName = '").append(ReceiptName).append("',")
                .append(" PayWay = '").append(escapeQuotes(getPayWay())).append("',")
                .append(" BankCode = '").append(escapeQuotes(getBankCode())).append("',")
                .append(" BankName = '").append(escapeQuotes(getBankName())).append("',")
                .append(" AccountName = '").append(escapeQuotes(getAccountName())).append("',")
                .append(" AccountNo = '").append(escapeQuotes(getAccountNo())).append("',")
                .append(" CheckNo = '").append(escapeQuotes(getCheckNo())).append("',")
                .append(" InvoiceNo = '").append(escapeQuotes(getInvoiceNo())).append("',")
                .append(" IdentifyType = '").append(escapeQuotes(getIdentifyType())).append("',")
                .append(" IdentifyNumber = '").append(escapeQuotes(getIdentifyNumber())).append("',")
                .append(" Currency2 = '").append(escapeQuotes(getCurrency2())).append("',")
                .append(" ExchangeRate = '").append(escapeQuotes(getExchangeRate())).append("',")
                .append(" RealPayFee = '").append(escapeQuotes(getRealPayFee())).append("',")
                .append(" RealPayDate = '").append(escapeQuotes(getRealPayDate())).append("',")
                .append(" BankOnTheWayFlag = '").append(escapeQuotes(getBankOnTheWayFlag())).append("',")
                .append(" BankTransferFlag = '").append(escapeQuotes(getBankTransferFlag())).append("',")
                .append(" Remark = '").append(escapeQuotes(getRemark())).append("',")
                .append(" TransFlag = '").append(escapeQuotes(getTransFlag())).append("',")
                .append(" TransDate = '").append(escapeQuotes(getTransDate())).append("',")
                .append(" TransTime = '").append(escapeQuotes(getTransTime())).append("',")
                .append(" ComCode = '").append(escapeQuotes(getComCode())).append("',")
                .append(" MakeCom = '").append(escapeQuotes(getMakeCom())).append("',")
                .append(" AgentCode = '").append(escapeQuotes(getAgentCode())).append("',")
                .append(" ApproverCode = '").append(escapeQuotes(getApproverCode())).append("',")
                .append(" Handler1Code = '").append(escapeQuotes(getHandler1Code())).append("',")
                .append(" HandlerCode = '").append(escapeQuotes(getHandlerCode())).append("',")
                .append(" OperatorCode = '").append(escapeQuotes(getOperatorCode())).append("',")
                .append(" InputDate = '").append(escapeQuotes(getInputDate())).append("',")
                .append(" InputTime = '").append(escapeQuotes(getInputTime())).append("',")
                .append(" ModifyDate = '").append(escapeQuotes(getModifyDate())).append("',")
                .append(" ModifyTime = '").append(escapeQuotes(getModifyTime())).append("',")
                .append(" Flag = '").append(escapeQuotes(getFlag())).append("'")
                .append(" Where ReceiptNo = '").append(escapeQuotes(getReceiptNo()))
                .append("'").toString();
        // Runs the finished UPDATE on the caller's pool; committing is up to the caller.
        p.update(strSQL);
    }

    /**
     * Updates in a transaction of its own, rolling back and rethrowing if the update fails.
     */
    public void update() throws Exception {
        DbPool p = new DbPool();
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            p.beginTransaction();
            // Uses this object's current fields, so they should be fully populated before the
            // call.
            this.update(p);
            p.commitTransaction();
            p.close();
        }

        catch (Exception e) {
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            p.close();
        }
    }

    /**
     * Loads the first row matching ReceiptNo into this object's fields and returns 0; if no row
     * matches it returns 100 and leaves the fields unchanged. Only the first row is read, even if
     * several share the receipt number.
     */
    public int getInfo(DbPool p, String ReceiptNo) throws Exception {
        int intReturn = 0;
        String strSQL = new StringBuffer(
                " Select * From PrpJrefRec Where ReceiptNo = '").append(
                escapeQuotes(ReceiptNo)).append("'").toString();
        // The ResultSet is read only inside this method and closed before returning.
        ResultSet rs = p.query(strSQL);

        // A single next() call means any later matching rows are ignored.
        if (rs.next()) {
            this.setRiskCode(rs.getString("riskCode"));
            this.setReceiptNo(rs.getString("receiptNo"));
            this.setContractNo(rs.getString("contractNo"));
            this.setPolicyNo(rs.getString("policyNo"));
            this.setCertiType(rs.getString("certiType"));
            this.setCertiNo(rs.getString("certiNo"));
            this.setAppliCode(rs.getString("appliCode"));
            this.setAppliName(rs.getString("appliName"));
            // getInt returns 0 for SQL NULL, so a missing serial number becomes the string "0".
            this.setSerialNo(new StringBuffer().append(rs.getInt("serialNo"))
                    .toString());
            this.setPayReason(rs.getString("payReason"));
            this.setCurrency1(rs.getString("currency1"));
            // getDouble gives a double, so a stored 12.5 becomes "12.5" and SQL NULL becomes
            // "0.0".
            this.setPayFee(new StringBuffer().append(rs.getDouble("payFee"))
                    .toString());
            // getDate returns a java.sql.Date whose text is in yyyy-mm-dd form. When the column is
            // NULL, StringBuffer.append writes the text "null" instead.
            this.setPayDate(new StringBuffer().append(rs.getDate("payDate"))
                    .toString());
            this.setReceiptName(rs.getString("receiptName"));
            this.setPayWay(rs.getString("payWay"));
            this.setBankCode(rs.getString("bankCode"));
            this.setBankName(rs.getString("bankName"));
            this.setAccountName(rs.getString("accountName"));
            this.setAccountNo(rs.getString("accountNo"));
            this.setCheckNo(rs.getString("checkNo"));
            this.setInvoiceNo(rs.getString("invoiceNo"));
            this.setIdentifyType(rs.getString("identifyType"));
            this.setIdentifyNumber(rs.getString("identifyNumber"));
            this.setCurrency2(rs.getString("currency2"));
            // The exchange rate and RealPayFee follow the same double-to-text rule as PayFee,
            // including "0.0" for NULL.
            this.setExchangeRate(new StringBuffer().append(
                    rs.getDouble("exchangeRate")).toString());
            this.setRealPayFee(new StringBuffer().append(
                    rs.getDouble("realPayFee")).toString());
            this.setRealPayDate(new StringBuffer().append(
                    rs.getDate("realPayDate")).toString());
            this.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
            this.setBankTransferFlag(rs.getString("bankTransferFlag"));
            this.setRemark(rs.getString("remark"));
            this.setTransFlag(rs.getString("transFlag"));
            // TransDate is read as a date, while TransTime below is read as a plain string, so
            // date and time parts are stored and converted differently.
            this.setTransDate(new StringBuffer().append(rs.getDate("transDate"))
                    .toString());
            this.setTransTime(rs.getString("transTime"));
            this.setComCode(rs.getString("comCode"));
            this.setMakeCom(rs.getString("makeCom"));
            this.setAgentCode(rs.getString("agentCode"));
            this.setApproverCode(rs.getString("approverCode"));
            this.setHandler1Code(rs.getString("handler1Code"));
            this.setHandlerCode(rs.getString("handlerCode"));
            this.setOperatorCode(rs.getString("operatorCode"));
            this.setInputDate(new StringBuffer().append(rs.getDate("inputDate"))
                    .toString());
            this.setInputTime(rs.getString("inputTime"));
            this.setModifyDate(new StringBuffer().append(
                    rs.getDate("modifyDate")).toString());
            this.setModifyTime(rs.getString("modifyTime"));
            this.setFlag(rs.getString("flag"));
            // Zero marks a row found; callers compare against 100 to detect a missing receipt.
            intReturn = 0;
        } else {
            intReturn = 100;
        }

        rs.close();
        return intReturn;
    }

    /**
     * Opens a pool only for reading, with no transaction, delegates to getInfo(DbPool, String),
     * and passes its 0 or 100 back to the caller.
     */
    public int getInfo(String ReceiptNo) throws Exception {
        int intReturn = 0;
        DbPool p = new DbPool();
        String strDataSource = SysConfig
                .getProperty("DDCCDATASOURCE");
        // If opening the data source fails, the exception propagates before the try block, so no
        // close is attempted.
        p.open(strDataSource);

        try {
            intReturn = this.getInfo(p, ReceiptNo);
            p.close();
        }

        catch (Exception e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }

        return intReturn;
    }

    /**
     * Same loading and 0/100 return as getInfo, but the query ends in FOR UPDATE. Databases that
     * support this clause lock the selected row for the rest of the current transaction, so the
     * caller's pool should already be in a transaction that later runs the update.
     */
    public int getInfoForUpdate(DbPool p, String ReceiptNo) throws Exception {
        int intReturn = 0;
        String strSQL = new StringBuffer(
                " SELECT * FROM PrpJrefRec WHERE ReceiptNo='").append(
                escapeQuotes(ReceiptNo)).append("' FOR UPDATE").toString();
        ResultSet rs = p.query(strSQL);

        // Field conversions match getInfo exactly, including "0" and "0.0" for NULL numbers and
        // "null" for NULL dates.
        if (rs.next()) {
            this.setRiskCode(rs.getString("riskCode"));
            this.setReceiptNo(rs.getString("receiptNo"));
            this.setContractNo(rs.getString("contractNo"));
            this.setPolicyNo(rs.getString("policyNo"));
            this.setCertiType(rs.getString("certiType"));
            this.setCertiNo(rs.getString("certiNo"));
            this.setAppliCode(rs.getString("appliCode"));
            this.setAppliName(rs.getString("appliName"));
            this.setSerialNo(new StringBuffer().append(rs.getInt("serialNo"))
                    .toString());
            this.setPayReason(rs.getString("payReason"));
            this.setCurrency1(rs.getString("currency1"));
            this.setPayFee(new StringBuffer().append(rs.getDouble("payFee"))
                    .toString());
            this.setPayDate(new StringBuffer().append(rs.getDate("payDate"))
                    .toString());
            this.setReceiptName(rs.getString("receiptName"));
            this.setPayWay(rs.getString("payWay"));
            this.setBankCode(rs.getString("bankCode"));
            this.setBankName(rs.getString("bankName"));
            this.setAccountName(rs.getString("accountName"));
            this.setAccountNo(rs.getString("accountNo"));
            this.setCheckNo(rs.getString("checkNo"));
            this.setInvoiceNo(rs.getString("invoiceNo"));
            this.setIdentifyType(rs.getString("identifyType"));
            this.setIdentifyNumber(rs.getString("identifyNumber"));
            this.setCurrency2(rs.getString("currency2"));
            this.setExchangeRate(new StringBuffer().append(
                    rs.getDouble("exchangeRate")).toString());
            this.setRealPayFee(new StringBuffer().append(
                    rs.getDouble("realPayFee")).toString());
            this.setRealPayDate(new StringBuffer().append(
                    rs.getDate("realPayDate")).toString());
            this.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
            this.setBankTransferFlag(rs.getString("bankTransferFlag"));
            this.setRemark(rs.getString("remark"));
            this.setTransFlag(rs.getString("transFlag"));
            this.setTransDate(new StringBuffer().append(rs.getDate("transDate"))
                    .toString());
            this.setTransTime(rs.getString("transTime"));
            this.setComCode(rs.getString("comCode"));
            this.setMakeCom(rs.getString("makeCom"));
            this.setAgentCode(rs.getString("agentCode"));
            this.setApproverCode(rs.getString("approverCode"));
            this.setHandler1Code(rs.getString("handler1Code"));
            this.setHandlerCode(rs.getString("handlerCode"));
            this.setOperatorCode(rs.getString("operatorCode"));
            this.setInputDate(new StringBuffer().append(rs.getDate("inputDate"))
                    .toString());
            this.setInputTime(rs.getString("inputTime"));
            this.setModifyDate(new StringBuffer().append(
                    rs.getDate("modifyDate")).toString());
            this.setModifyTime(rs.getString("modifyTime"));
            this.setFlag(rs.getString("flag"));
            intReturn = 0;
        } else {
            // Returned when no row matches; nothing is locked and this object's fields keep their
            // earlier values.
            intReturn = 100;
        }

        rs.close();
        return intReturn;
    }

    /**
     * Has an empty body; calling it runs no SQL and leaves the object unchanged.
     */
    public void open(String strSQL) {
    }

    /**
     * Has an empty body; it reads nothing for the given index.
     */
    public void fetch(int p) {
    }

    /**
     * Has an empty body; it does not close any DbPool, which the other methods close themselves.
     */
    public void close() {
    }

    /**
     * Counts rows matching a condition the caller writes as SQL text after WHERE, such as
     * ReceiptNo = 'R1'. strWhere is inserted exactly as given, with no quote escaping, so the
     * caller must supply valid, escaped condition text. The method returns the first column of the
     * first row, or 0 if the query returns no row.
     */
    public int getCount(DbPool p, String strWhere) throws Exception {
        int intReturn = 0;
        String strSQL = new StringBuffer(
                " SELECT COUNT(*) FROM PrpJrefRec WHERE ").append(
                strWhere).toString();
        ResultSet rs = p.query(strSQL);

        if (rs.next()) {
            // COUNT(*) returns one row, so column index 1 holds the count.
            intReturn = rs.getInt(1);
            rs.close();
        }

        return intReturn;
    }

    /**
     * Counts with a pool of its own; there is no transaction because the query only reads.
     */
    public int getCount(String strWhere) throws Exception {
        int intReturn = 0;
        DbPool p = new DbPool();
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            intReturn = this.getCount(p, strWhere);
            p.close();
        }

        catch (Exception e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }

        return intReturn;
    }

    /**
     * strSQL is a complete query run as given. Each row becomes a new PrpJrefRecSchema, and the
     * rows are returned in the order the query yields them; a query with no rows returns an empty
     * Vector.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vData = new Vector();
        DbPool p = new DbPool();
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            // Delegating to the pool form keeps the column mapping in one place.
            vData = this.findByConditions(p, strSQL);
            p.close();
        } catch (SQLException sqle) {
            p.close();
            throw sqle;
        } catch (NamingException e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }

        return vData;
    }

    /**
     * The query must return every column read below, under those names, or getString and the other
     * getters fail for the missing column. The objects created are plain PrpJrefRecSchema rather
     * than DBPrpJrefRec, so they carry data but not these database methods.
     */
    public Vector findByConditions(DbPool p, String strSQL)
            throws SQLException, NamingException {
        Vector vData = new Vector();
        PrpJrefRecSchema ddSchema = null;
        ResultSet rs = p.query(strSQL);

        while (rs.next()) {
            // A new object is made for each row, so the Vector never holds the same instance
            // twice.
            ddSchema = new PrpJrefRecSchema();
            ddSchema.setRiskCode(rs.getString("riskCode"));
            ddSchema.setReceiptNo(rs.getString("receiptNo"));
            ddSchema.setContractNo(rs.getString("contractNo"));
            ddSchema.setPolicyNo(rs.getString("policyNo"));
            ddSchema.setCertiType(rs.getString("certiType"));
            ddSchema.setCertiNo(rs.getString("certiNo"));
            ddSchema.setAppliCode(rs.getString("appliCode"));
            ddSchema.setAppliName(rs.getString("appliName"));
            // Conversions match getInfo, including "0" for a NULL serial number and "0.0" for NULL
            // amounts.
            ddSchema.setSerialNo(new StringBuffer().append(rs.getInt(
                    "serialNo")).toString());
            ddSchema.setPayReason(rs.getString("payReason"));
            ddSchema.setCurrency1(rs.getString("currency1"));
            ddSchema.setPayFee(new StringBuffer().append(rs.getDouble("payFee"))
                    .toString());
            ddSchema.setPayDate(new StringBuffer().append(rs.getDate("payDate"))
                    .toString());
            ddSchema.setReceiptName(rs.getString("receiptName"));
            ddSchema.setPayWay(rs.getString("payWay"));
            ddSchema.setBankCode(rs.getString("bankCode"));
            ddSchema.setBankName(rs.getString("bankName"));
            ddSchema.setAccountName(rs.getString("accountName"));
            ddSchema.setAccountNo(rs.getString("accountNo"));
            ddSchema.setCheckNo(rs.getString("checkNo"));
            ddSchema.setInvoiceNo(rs.getString("invoiceNo"));
            ddSchema.setIdentifyType(rs.getString("identifyType"));
            ddSchema.setIdentifyNumber(rs.getString("identifyNumber"));
            ddSchema.setCurrency2(rs.getString("currency2"));
            ddSchema.setExchangeRate(new StringBuffer().append(
                    rs.getDouble("exchangeRate")).toString());
            ddSchema.setRealPayFee(new StringBuffer().append(
                    rs.getDouble("realPayFee")).toString());
            ddSchema.setRealPayDate(new StringBuffer().append(
                    rs.getDate("realPayDate")).toString());
            ddSchema.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
            ddSchema.setBankTransferFlag(rs.getString("bankTransferFlag"));
            ddSchema.setRemark(rs.getString("remark"));
            ddSchema.setTransFlag(rs.getString("transFlag"));
            ddSchema.setTransDate(new StringBuffer().append(
                    rs.getDate("transDate")).toString());
            ddSchema.setTransTime(rs.getString("transTime"));
            ddSchema.setComCode(rs.getString("comCode"));
            ddSchema.setMakeCom(rs.getString("makeCom"));
            ddSchema.setAgentCode(rs.getString("agentCode"));
            ddSchema.setApproverCode(rs.getString("approverCode"));
            ddSchema.setHandler1Code(rs.getString("handler1Code"));
            ddSchema.setHandlerCode(rs.getString("handlerCode"));
            ddSchema.setOperatorCode(rs.getString("operatorCode"));
            ddSchema.setInputDate(new StringBuffer().append(
                    rs.getDate("inputDate")).toString());
            ddSchema.setInputTime(rs.getString("inputTime"));
            ddSchema.setModifyDate(new StringBuffer().append(
                    rs.getDate("modifyDate")).toString());
            ddSchema.setModifyTime(rs.getString("modifyTime"));
            ddSchema.setFlag(rs.getString("flag"));
            // Rows are appended in result order, so the Vector keeps any ORDER BY from the
            // caller's query.
            vData.add(ddSchema);
        }

        rs.close();
        return vData;
    }

    /**
     * Runs a caller-written summary query on a pool of its own and returns one schema object per
     * result row.
     */
    public Vector findRefSumByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vData = new Vector();
        DbPool p = new DbPool();
        p.open(SysConfig.getProperty("DDCCDATASOURCE"));

        try {
            vData = this.findRefSumByConditions(p, strSQL);
            p.close();
        } catch (SQLException sqle) {
            p.close();
            throw sqle;
        } catch (NamingException e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }

        return vData;
    }



    /**
     * Reads only six columns (riskCode, payWay, currency2, realPayFee, realPayDate and
     * operatorCode), so the caller's query must supply exactly these names, for example by
     * aliasing a SUM as realPayFee. Every other field of each object is left as a newly created
     * PrpJrefRecSchema has it.
     */
    public Vector findRefSumByConditions(DbPool p, String strSQL)
            throws SQLException, NamingException {
        Vector vData = new Vector();
        PrpJrefRecSchema ddSchema = null;
        ResultSet rs = p.query(strSQL);
        while (rs.next()) {
            ddSchema = new PrpJrefRecSchema();
            ddSchema.setRiskCode(rs.getString("riskCode"));
            ddSchema.setPayWay(rs.getString("payWay"));
            ddSchema.setCurrency2(rs.getString("currency2"));
            // A summed amount of 250.75 arrives as a double and is stored as "250.75"; a NULL sum
            // becomes "0.0".
            ddSchema.setRealPayFee(new StringBuffer().append(
                    rs.getDouble("realPayFee")).toString());
            // If the grouped query yields no date, the stored text is "null", following
            // StringBuffer's rule for a null object.
            ddSchema.setRealPayDate(new StringBuffer().append(
                    rs.getDate("realPayDate")).toString());
            ddSchema.setOperatorCode(rs.getString("operatorCode"));

            vData.add(ddSchema);
        }
        rs.close();
        return vData;
    }


    /**
     * Doubles each single quote so the value can sit inside a SQL literal, mapping It's to It''s.
     * A null input returns null instead of calling Str.replace; the StringBuffer callers then
     * write it as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : Str.replace(value, "'", "''");
    }

    /**
     * Has an empty body; running the class directly does nothing.
     */
    public static void main(String[] args) {
    }
}
