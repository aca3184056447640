/*
 * Reads and writes rows of the AccCurrentRaw table for the account record held in the fields this
 * class inherits from AccCurrentRawSchema. Each statement is built as one SQL string with
 * StringBuffer, with every value quoted through escapeQuotes, and then handed to a DbPool. Most
 * operations come in two forms. One form takes a pool that is already open, so the caller controls
 * the transaction. The other opens its own pool from the DDCCDATASOURCE property, calls the first
 * form, and for writes commits or rolls back. Delete, update and getInfo all find a row by the
 * same nine key columns, from CurrType through CurrentCode. Reads copy result-set columns back
 * through schema setters: into this object for getInfo, and into new AccCurrentRawSchema objects
 * for findByConditions.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrentRawSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/****************************************************************************
 * <p>
 * <b>Title:</b> AccCurrentRaw
 * </p>
 * <p>
 * <b>Description:</b> 字段数据库操作对象
 * </p>
 */
public class DBAccCurrentRaw extends AccCurrentRawSchema {

    /**
     * Inserts the 38 current field values as one new row through the given pool. It does not open,
     * commit or close the pool, so it can join a transaction the caller has already begun. The
     * no-argument insert wraps it in its own transaction.
     */
    public void insert(DbPool tDbPool) throws Exception {
        // Pairs the column list with the values in the same order. Each value is wrapped in single
        // quotes and followed by a comma, and the last value closes the list with a parenthesis.
        // Adding or moving a column means changing both the list and the append chain together.
        // Every value, including Money and the dates, is sent as quoted text, so the database must
        // convert it to the column's type.
        String tStrSql = new StringBuffer(" Insert Into AccCurrentRaw( ")
                .append(" CurrType, GenWay, CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx, ReceiptType, ReceiptNo, CurrCodeType, CurrentCode, PolicyDate, PolicyType, PolicyNo, ContractType, ContractNo, PayWay, AccountCode, CheckNo, Currency, Money, StartDate, EndDate, Period, OffsetStatus, OffsetBalance, RawOper, RawUnit, OperCode, OperBranch, OperDate, VoucherFlag, VoucherNo, YearMonth, BalanceKind, Remark, Flag) values('")
                .append(escapeQuotes(getCurrType())).append("'").append(",").append("'")
                .append(escapeQuotes(getGenWay())).append("'").append(",").append("'")
                .append(escapeQuotes(getCenterCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getBranchCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getAccBookType())).append("'").append(",").append("'")
                .append(escapeQuotes(getAccBookCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getItemCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getDirectionIdx())).append("'").append(",").append("'")
                .append(escapeQuotes(getReceiptType())).append("'").append(",").append("'")
                .append(escapeQuotes(getReceiptNo())).append("'").append(",").append("'")
                .append(escapeQuotes(getCurrCodeType())).append("'").append(",").append("'")
                .append(escapeQuotes(getCurrentCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getPolicyDate())).append("'").append(",").append("'")
                .append(escapeQuotes(getPolicyType())).append("'").append(",").append("'")
                .append(escapeQuotes(getPolicyNo())).append("'").append(",").append("'")
                .append(escapeQuotes(getContractType())).append("'").append(",").append("'")
                .append(escapeQuotes(getContractNo())).append("'").append(",").append("'")
                .append(escapeQuotes(getPayWay())).append("'").append(",").append("'")
                .append(escapeQuotes(getAccountCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getCheckNo())).append("'").append(",").append("'")
                .append(escapeQuotes(getCurrency())).append("'").append(",").append("'")
                .append(escapeQuotes(getMoney())).append("'").append(",").append("'")
                .append(escapeQuotes(getStartDate())).append("'").append(",").append("'")
                .append(escapeQuotes(getEndDate())).append("'").append(",").append("'")
                .append(escapeQuotes(getPeriod())).append("'").append(",").append("'")
                .append(escapeQuotes(getOffsetStatus())).append("'").append(",").append("'")
                .append(escapeQuotes(getOffsetBalance())).append("'").append(",").append("'")
                .append(escapeQuotes(getRawOper())).append("'").append(",").append("'")
                .append(escapeQuotes(getRawUnit())).append("'").append(",").append("'")
                .append(escapeQuotes(getOperCode())).append("'").append(",").append("'")
                .append(escapeQuotes(getOperBranch())).append("'").append(",").append("'")
                .append(escapeQuotes(getOperDate())).append("'").append(",").append("'")
                .append(escapeQuotes(getVoucherFlag())).append("'").append(",").append("'")
                .append(escapeQuotes(getVoucherNo())).append("'").append(",").append("'")
                .append(escapeQuotes(getYearMonth())).append("'").append(",").append("'")
                .append(escapeQuotes(getBalanceKind())).append("'").append(",").append("'")
                .append(escapeQuotes(getRemark())).append("'").append(",").append("'")
                .append(escapeQuotes(getFlag())).append("'").append(")").toString();
        // The statement reaches DbPool as one finished string with no bound parameters, so every
        // value in it has already passed through escapeQuotes.
        tDbPool.insert(tStrSql);
    }

    /**
     * 插入方法
     * 
     * @throws Exception
     */
    public void insert() throws Exception {
        // Uses a fresh pool on each call, so each call is its own unit of work. To insert several
        // rows in one transaction, call insert(DbPool) on a shared open pool instead.
        DbPool tDbPool = new DbPool();
        // The data source name is read from the DDCCDATASOURCE property on every call, and each
        // self-contained method of the class repeats the same lookup.
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            // The transaction must begin before the insert so that a failure inside insert(DbPool)
            // can be undone by the rollback in the catch block.
            tDbPool.beginTransaction();
            insert(tDbPool);
            // The commit is reached only after insert(DbPool) returns normally, so nothing is
            // committed if the insert threw.
            tDbPool.commitTransaction();
            tDbPool.close();
        } catch (Exception tException) {
            // Any exception, including a failure while building or running the SQL, rolls back the
            // work, closes the pool and is rethrown unchanged to the caller.
            tDbPool.rollbackTransaction();
            tDbPool.close();
            throw tException;
        } finally {
            // The finally block runs close on both the success and failure paths, after the close
            // already done in the try or catch.
            tDbPool.close();
        }
    }

    /**
     * 删除
     * 
     * @param tDbPool
     * @param currType
     * @param centerCode
     * @param branchCode
     * @param accBookType
     * @param accBookCode
     * @param receiptType
     * @param receiptNo
     * @param currCodeType
     * @param currentCode
     * @throws Exception
     */
    public void delete(DbPool tDbPool, String currType, String centerCode,
            String branchCode, String accBookType, String accBookCode,
            String receiptType, String receiptNo, String currCodeType,
            String currentCode) throws Exception {
        // Builds a DELETE whose WHERE clause compares all nine key columns with the escaped
        // arguments, each inside single quotes. Every matching row is removed, and if none matches
        // the statement removes nothing. A null argument becomes the quoted text null, so it
        // matches only rows whose column holds that text.
        String tStrSql = new StringBuffer(
                " Delete From AccCurrentRaw Where CurrType = '")
                .append(escapeQuotes(currType)).append("'").append(" And CenterCode = ")
                .append("'").append(escapeQuotes(centerCode)).append("'")
                .append(" And BranchCode = ").append("'").append(escapeQuotes(branchCode))
                .append("'").append(" And AccBookType = ").append("'")
                .append(escapeQuotes(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(escapeQuotes(accBookCode))
                .append("'").append(" And ReceiptType = ").append("'")
                .append(escapeQuotes(receiptType)).append("'")
                .append(" And ReceiptNo = ").append("'").append(escapeQuotes(receiptNo))
                .append("'").append(" And CurrCodeType = ").append("'")
                .append(escapeQuotes(currCodeType)).append("'")
                .append(" And CurrentCode = ").append("'").append(escapeQuotes(currentCode))
                .append("'").toString();
        // Runs inside whatever transaction the caller opened on tDbPool; this method neither
        // commits nor closes it.
        tDbPool.delete(tStrSql);
    }

    /**
     * 删除
     * 
     * @param currType
     * @param centerCode
     * @param branchCode
     * @param accBookType
     * @param accBookCode
     * @param receiptType
     * @param receiptNo
     * @param currCodeType
     * @param currentCode
     * @throws Exception
     */
    public void delete(String currType, String centerCode, String branchCode,
            String accBookType, String accBookCode, String receiptType,
            String receiptNo, String currCodeType, String currentCode)
            throws Exception {
        // Self-contained delete: opens its own pool, runs delete(DbPool, ...) inside a
        // transaction, and commits only if that call returns normally.
        DbPool tDbPool = new DbPool();
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            // Begins the transaction that is ended either by the commit below or by the rollback
            // in the catch.
            tDbPool.beginTransaction();
            delete(tDbPool, currType, centerCode, branchCode, accBookType,
                    accBookCode, receiptType, receiptNo, currCodeType,
                    currentCode);
            tDbPool.commitTransaction();
            tDbPool.close();
        } catch (Exception tException) {
            // On failure the delete is rolled back before the pool is closed and the exception is
            // rethrown.
            tDbPool.rollbackTransaction();
            tDbPool.close();
            throw tException;
        } finally {
            tDbPool.close();
        }
    }

    /**
     * 更新
     * 
     * @param tDbPool
     * @throws Exception
     */
    public void update(DbPool tDbPool) throws Exception {
        // Builds an UPDATE that sets all 38 columns from the current field values and finds the
        // row by the same nine key columns used by delete and getInfo. The SET and WHERE clauses
        // read the same key getters, so the key columns are written back with the values they were
        // matched on. In effect only the non-key columns of an existing row change. Every column
        // is overwritten, so load the row with getInfo first or fill every field.
        String tStrSql = new StringBuffer(" Update AccCurrentRaw Set ")
                .append(" CurrType = '").append(escapeQuotes(getCurrType())).append("'")
                .append(",").append(" GenWay = ").append("'")
                .append(escapeQuotes(getGenWay())).append("'").append(",")
                .append(" CenterCode = ").append("'").append(escapeQuotes(getCenterCode()))
                .append("'").append(",").append(" BranchCode = ").append("'")
                .append(escapeQuotes(getBranchCode())).append("'").append(",")
                .append(" AccBookType = ").append("'")
                .append(escapeQuotes(getAccBookType())).append("'").append(",")
                .append(" AccBookCode = ").append("'")
                .append(escapeQuotes(getAccBookCode())).append("'").append(",")
                .append(" ItemCode = ").append("'").append(escapeQuotes(getItemCode()))
                .append("'").append(",").append(" DirectionIdx = ").append("'")
                .append(escapeQuotes(getDirectionIdx())).append("'").append(",")
                .append(" ReceiptType = ").append("'")
                .append(escapeQuotes(getReceiptType())).append("'").append(",")
                .append(" ReceiptNo = ").append("'").append(escapeQuotes(getReceiptNo()))
                .append("'").append(",").append(" CurrCodeType = ").append("'")
                .append(escapeQuotes(getCurrCodeType())).append("'").append(",")
                .append(" CurrentCode = ").append("'")
                .append(escapeQuotes(getCurrentCode())).append("'").append(",")
                .append(" PolicyDate = ").append("'").append(escapeQuotes(getPolicyDate()))
                .append("'").append(",").append(" PolicyType = ").append("'")
                .append(escapeQuotes(getPolicyType())).append("'").append(",")
                .append(" PolicyNo = ").append("'").append(escapeQuotes(getPolicyNo()))
                .append("'").append(",").append(" ContractType = ").append("'")
                .append(escapeQuotes(getContractType())).append("'").append(",")
                .append(" ContractNo = ").append("'")
                .append(escapeQuotes(getContractNo())).append("'").append(",")
                .append(" PayWay = ").append("'").append(escapeQuotes(getPayWay()))
                .append("'").append(",").append(" AccountCode = ").append("'")
                .append(escapeQuotes(getAccountCode())).append("'").append(",")
                .append(" CheckNo = ").append("'").append(escapeQuotes(getCheckNo()))
                .append("'").append(",").append(" Currency = ").append("'")
                .append(escapeQuotes(getCurrency())).append("'").append(",")
                .append(" Money = ").append("'").append(escapeQuotes(getMoney())).append("'")
                .append(",").append(" StartDate = ").append("'")
                .append(escapeQuotes(getStartDate())).append("'").append(",")
                .append(" EndDate = ").append("'").append(escapeQuotes(getEndDate()))
                .append("'").append(",").append(" Period = ").append("'")
                .append(escapeQuotes(getPeriod())).append("'").append(",")
                .append(" OffsetStatus = ").append("'")
                .append(escapeQuotes(getOffsetStatus())).append("'").append(",")
                .append(" OffsetBalance = ").append("'")
                .append(escapeQuotes(getOffsetBalance())).append("'").append(",")
                .append(" RawOper = ").append("'").append(escapeQuotes(getRawOper()))
                .append("'").append(",").append(" RawUnit = ").append("'")
                .append(escapeQuotes(getRawUnit())).append("'").append(",")
                .append(" OperCode = ").append("'").append(escapeQuotes(getOperCode()))
                .append("'").append(",").append(" OperBranch = ").append("'")
                .append(escapeQuotes(getOperBranch())).append("'").append(",")
                .append(" OperDate = ").append("'").append(escapeQuotes(getOperDate()))
                .append("'").append(",").append(" VoucherFlag = ").append("'")
                .append(escapeQuotes(getVoucherFlag())).append("'").append(",")
                .append(" VoucherNo = ").append("'").append(escapeQuotes(getVoucherNo()))
                .append("'").append(",").append(" YearMonth = ").append("'")
                .append(escapeQuotes(getYearMonth())).append("'").append(",")
                .append(" BalanceKind = ").append("'")
                .append(escapeQuotes(getBalanceKind())).append("'").append(",")
                .append(" Remark = ").append("'").append(escapeQuotes(getRemark()))
                .append("'").append(",").append(" Flag = ").append("'")
                .append(escapeQuotes(getFlag())).append("'")
                .append(" Where CurrType = ").append("'").append(escapeQuotes(getCurrType()))
                .append("'").append(" And CenterCode = ").append("'")
                .append(escapeQuotes(getCenterCode())).append("'")
                .append(" And BranchCode = ").append("'")
                .append(escapeQuotes(getBranchCode())).append("'")
                .append(" And AccBookType = ").append("'")
                .append(escapeQuotes(getAccBookType())).append("'")
                .append(" And AccBookCode = ").append("'")
                .append(escapeQuotes(getAccBookCode())).append("'")
                .append(" And ReceiptType = ").append("'")
                .append(escapeQuotes(getReceiptType())).append("'")
                .append(" And ReceiptNo = ").append("'")
                .append(escapeQuotes(getReceiptNo())).append("'")
                .append(" And CurrCodeType = ").append("'")
                .append(escapeQuotes(getCurrCodeType())).append("'")
                .append(" And CurrentCode = ").append("'")
                .append(escapeQuotes(getCurrentCode())).append("'").toString();
        // Runs within the caller's transaction on tDbPool; committing and closing are left to the
        // caller or to update().
        tDbPool.update(tStrSql);
    }

    /**
     * 更新
     * 
     * @throws Exception
     */
    public void update() throws Exception {
        // Self-contained update that follows the same steps as insert(): open, begin, then commit
        // or roll back, then close.
        DbPool tDbPool = new DbPool();
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            // The update runs only after beginTransaction, so the rollback in the catch can undo
            // it.
            tDbPool.beginTransaction();
            update(tDbPool);
            tDbPool.commitTransaction();
            tDbPool.close();
        } catch (Exception tException) {
            // A failed update is rolled back before the pool is closed and the error is rethrown.
            tDbPool.rollbackTransaction();
            tDbPool.close();
            throw tException;
        } finally {
            tDbPool.close();
        }
    }

    /**
     * 查找
     * 
     * @param tDbPool
     * @param currType
     * @param centerCode
     * @param branchCode
     * @param accBookType
     * @param accBookCode
     * @param receiptType
     * @param receiptNo
     * @param currCodeType
     * @param currentCode
     * @return 0 找到记录，100 无记录
     * @throws Exception
     */
    public int getInfo(DbPool tDbPool, String currType, String centerCode,
            String branchCode, String accBookType, String accBookCode,
            String receiptType, String receiptNo, String currCodeType,
            String currentCode) throws Exception {
        // Result code: 0 when a row was found and copied into this object, 100 when the key
        // matched nothing.
        int tResultCode = 0;
        // Uses the same nine-column key filter as delete and selects every column of the matching
        // row.
        String tStrSql = new StringBuffer(
                " Select * From AccCurrentRaw Where CurrType = '")
                .append(escapeQuotes(currType)).append("'").append(" And CenterCode = ")
                .append("'").append(escapeQuotes(centerCode)).append("'")
                .append(" And BranchCode = ").append("'").append(escapeQuotes(branchCode))
                .append("'").append(" And AccBookType = ").append("'")
                .append(escapeQuotes(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(escapeQuotes(accBookCode))
                .append("'").append(" And ReceiptType = ").append("'")
                .append(escapeQuotes(receiptType)).append("'")
                .append(" And ReceiptNo = ").append("'").append(escapeQuotes(receiptNo))
                .append("'").append(" And CurrCodeType = ").append("'")
                .append(escapeQuotes(currCodeType)).append("'")
                .append(" And CurrentCode = ").append("'").append(escapeQuotes(currentCode))
                .append("'").toString();
        // The query runs on the caller's pool and does not change its transaction state.
        ResultSet tResultSet = tDbPool.query(tStrSql);
        // Only the first row of the result is read; any further rows are ignored.
        if (tResultSet.next()) {
            // The column names here are written in lower camel case while the SQL uses upper camel
            // case. JDBC lookups by column label ignore case, so both refer to the same column.
            setCurrType(tResultSet.getString("currType"));
            setGenWay(tResultSet.getString("genWay"));
            setCenterCode(tResultSet.getString("centerCode"));
            setBranchCode(tResultSet.getString("branchCode"));
            setAccBookType(tResultSet.getString("accBookType"));
            setAccBookCode(tResultSet.getString("accBookCode"));
            setItemCode(tResultSet.getString("itemCode"));
            setDirectionIdx(tResultSet.getString("directionIdx"));
            setReceiptType(tResultSet.getString("receiptType"));
            setReceiptNo(tResultSet.getString("receiptNo"));
            setCurrCodeType(tResultSet.getString("currCodeType"));
            setCurrentCode(tResultSet.getString("currentCode"));
            // Date columns are read with getDate and appended to a StringBuffer. This turns a
            // java.sql.Date into its yyyy-mm-dd text and a SQL NULL into the text null. StartDate,
            // EndDate and OperDate are handled the same way.
            setPolicyDate(new StringBuffer().append(
                    tResultSet.getDate("policyDate")).toString());
            setPolicyType(tResultSet.getString("policyType"));
            setPolicyNo(tResultSet.getString("policyNo"));
            setContractType(tResultSet.getString("contractType"));
            setContractNo(tResultSet.getString("contractNo"));
            setPayWay(tResultSet.getString("payWay"));
            setAccountCode(tResultSet.getString("accountCode"));
            setCheckNo(tResultSet.getString("checkNo"));
            setCurrency(tResultSet.getString("currency"));
            // Money is read with getString, so the field holds the database's text form of the
            // amount rather than a number.
            setMoney(tResultSet.getString("money"));
            setStartDate(new StringBuffer().append(
                    tResultSet.getDate("startDate")).toString());
            setEndDate(new StringBuffer().append(tResultSet.getDate("endDate"))
                    .toString());
            setPeriod(tResultSet.getString("period"));
            setOffsetStatus(tResultSet.getString("offsetStatus"));
            setOffsetBalance(tResultSet.getString("offsetBalance"));
            setRawOper(tResultSet.getString("rawOper"));
            setRawUnit(tResultSet.getString("rawUnit"));
            setOperCode(tResultSet.getString("operCode"));
            setOperBranch(tResultSet.getString("operBranch"));
            setOperDate(new StringBuffer().append(tResultSet.getDate("operDate"))
                    .toString());
            setVoucherFlag(tResultSet.getString("voucherFlag"));
            setVoucherNo(tResultSet.getString("voucherNo"));
            setYearMonth(tResultSet.getString("yearMonth"));
            setBalanceKind(tResultSet.getString("balanceKind"));
            setRemark(tResultSet.getString("remark"));
            setFlag(tResultSet.getString("flag"));
            tResultCode = 0;
        } else {
            // When no row matches, no setter is called and every field keeps the value it had
            // before the call.
            tResultCode = 100;
        }
        // The result set is closed before returning; the pool stays open for the caller.
        tResultSet.close();
        return tResultCode;
    }

    /**
     * 查找
     * 
     * @param currType
     * @param centerCode
     * @param branchCode
     * @param accBookType
     * @param accBookCode
     * @param receiptType
     * @param receiptNo
     * @param currCodeType
     * @param currentCode
     * @return 0 找到记录，100 无记录
     * @throws Exception
     */
    public int getInfo(String currType, String centerCode, String branchCode,
            String accBookType, String accBookCode, String receiptType,
            String receiptNo, String currCodeType, String currentCode)
            throws Exception {
        // Self-contained lookup that runs without a transaction because it only reads, and closes
        // its pool on both success and failure.
        int tResultCode = 0;
        DbPool tDbPool = new DbPool();
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            // The pool-taking getInfo copies the found row into this object's fields, so after a
            // return of 0 the getters show the stored row.
            tResultCode = getInfo(tDbPool, currType, centerCode, branchCode,
                    accBookType, accBookCode, receiptType, receiptNo,
                    currCodeType, currentCode);
            tDbPool.close();
        } catch (Exception tException) {
            // A failed lookup closes the pool and rethrows the exception; there is no transaction
            // to roll back.
            tDbPool.close();
            throw tException;
        } finally {
            tDbPool.close();
        }
        return tResultCode;
    }

    /**
     * 空实现
     * 
     * @param strSQL
     */
    public void open(String strSQL) {
    }

    /**
     * 空实现
     * 
     * @param index
     */
    public void fetch(int index) {
    }

    /**
     * 空实现
     */
    public void close() {
    }

    /**
     * 统计数量
     * 
     * @param tDbPool
     * @param strWhereStr
     * @return
     * @throws Exception
     */
    public int getCount(DbPool tDbPool, String strWhereStr) throws Exception {
        // Counts the rows that match a condition written by the caller, returning 0 if the query
        // gives back no row.
        int tCount = 0;
        // strWhereStr is appended exactly as given, so it must be a complete SQL condition with
        // any quotes inside literals already doubled. For example, CurrType = '1' yields SELECT
        // COUNT(*) FROM AccCurrentRaw WHERE CurrType = '1'. An empty string leaves WHERE with
        // nothing after it.
        String tStrSql = new StringBuffer(
                " SELECT COUNT(*) FROM AccCurrentRaw WHERE ")
                .append(strWhereStr).toString();
        // Runs on the caller's pool, which stays open afterwards.
        ResultSet tResultSet = tDbPool.query(tStrSql);
        if (tResultSet.next()) {
            // COUNT(*) is read by position because the query gives that column no name.
            tCount = tResultSet.getInt(1);
            tResultSet.close();
        }
        return tCount;
    }

    /**
     * 统计数量
     * 
     * @param strWhereStr
     * @return
     * @throws Exception
     */
    public int getCount(String strWhereStr) throws Exception {
        // Opens its own pool, counts through getCount(DbPool, String), and closes the pool whether
        // or not the query throws.
        int tCount = 0;
        DbPool tDbPool = new DbPool();
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            tCount = getCount(tDbPool, strWhereStr);
            tDbPool.close();
        } catch (Exception tException) {
            tDbPool.close();
            throw tException;
        } finally {
            tDbPool.close();
        }
        return tCount;
    }

    /**
     * Runs a complete SELECT written by the caller on a pool this method opens itself. The rows
     * come back as AccCurrentRawSchema objects in result order, and an empty result gives an empty
     * Vector. The query must return every column that findByConditions(DbPool, String) reads by
     * name, for example by selecting * from AccCurrentRaw.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vect = new Vector();
        DbPool tDbPool = new DbPool();
        String tStrDataSource = SysConst.getProperty("DDCCDATASOURCE");
        tDbPool.open(tStrDataSource);
        try {
            vect = findByConditions(tDbPool, strSQL);
            tDbPool.close();
        } catch (SQLException ex) {
            tDbPool.close();
            throw ex;
        } catch (NamingException ex) {
            tDbPool.close();
            throw ex;
        } finally {
            // The finally block closes the pool whether the query returned normally or threw.
            tDbPool.close();
        }
        return vect;

    }

    /**
     * 执行完整的查询语句，结果转为 AccCurrentRawSchema 列表
     */
    public Vector findByConditions(DbPool tDbPool, String strSQL)
            throws SQLException, NamingException {
        // The Vector gets one new AccCurrentRawSchema per row. Unlike getInfo, this method leaves
        // this object's own fields unchanged.
        Vector vect = new Vector();
        AccCurrentRawSchema setAccCurrentRaw = null;
        // strSQL is sent exactly as given. Each row must carry all 38 columns read below, because
        // getString throws SQLException for a column label the result does not contain.
        ResultSet rs = tDbPool.query(strSQL);
        // Loops until the result set runs out of rows; a result with no rows leaves the Vector
        // empty.
        while (rs.next()) {
            // A new schema object is created for every row, so the entries in the Vector never
            // share state.
            setAccCurrentRaw = new AccCurrentRawSchema();
            setAccCurrentRaw.setCurrType(rs.getString("currType"));
            setAccCurrentRaw.setGenWay(rs.getString("genWay"));
            setAccCurrentRaw.setCenterCode(rs.getString("centerCode"));
            setAccCurrentRaw.setBranchCode(rs.getString("branchCode"));
            setAccCurrentRaw.setAccBookType(rs.getString("accBookType"));
            setAccCurrentRaw.setAccBookCode(rs.getString("accBookCode"));
            setAccCurrentRaw.setItemCode(rs.getString("itemCode"));
            setAccCurrentRaw.setDirectionIdx(rs.getString("directionIdx"));
            setAccCurrentRaw.setReceiptType(rs.getString("receiptType"));
            setAccCurrentRaw.setReceiptNo(rs.getString("receiptNo"));
            setAccCurrentRaw.setCurrCodeType(rs.getString("currCodeType"));
            setAccCurrentRaw.setCurrentCode(rs.getString("currentCode"));
            // Dates are converted the same way as in getInfo: yyyy-mm-dd text, or the text null
            // for a SQL NULL.
            setAccCurrentRaw.setPolicyDate(new StringBuffer().append(
                    rs.getDate("policyDate")).toString());
            setAccCurrentRaw.setPolicyType(rs.getString("policyType"));
            setAccCurrentRaw.setPolicyNo(rs.getString("policyNo"));
            setAccCurrentRaw.setContractType(rs.getString("contractType"));
            setAccCurrentRaw.setContractNo(rs.getString("contractNo"));
            setAccCurrentRaw.setPayWay(rs.getString("payWay"));
            setAccCurrentRaw.setAccountCode(rs.getString("accountCode"));
            setAccCurrentRaw.setCheckNo(rs.getString("checkNo"));
            setAccCurrentRaw.setCurrency(rs.getString("currency"));
            setAccCurrentRaw.setMoney(rs.getString("money"));
            setAccCurrentRaw.setStartDate(new StringBuffer().append(
                    rs.getDate("startDate")).toString());
            setAccCurrentRaw.setEndDate(new StringBuffer().append(
                    rs.getDate("endDate")).toString());
            setAccCurrentRaw.setPeriod(rs.getString("period"));
            setAccCurrentRaw.setOffsetStatus(rs.getString("offsetStatus"));
            setAccCurrentRaw.setOffsetBalance(rs.getString("offsetBalance"));
            setAccCurrentRaw.setRawOper(rs.getString("rawOper"));
            setAccCurrentRaw.setRawUnit(rs.getString("rawUnit"));
            setAccCurrentRaw.setOperCode(rs.getString("operCode"));
            setAccCurrentRaw.setOperBranch(rs.getString("operBranch"));
            setAccCurrentRaw.setOperDate(new StringBuffer().append(
                    rs.getDate("operDate")).toString());
            setAccCurrentRaw.setVoucherFlag(rs.getString("voucherFlag"));
            setAccCurrentRaw.setVoucherNo(rs.getString("voucherNo"));
            setAccCurrentRaw.setYearMonth(rs.getString("yearMonth"));
            setAccCurrentRaw.setBalanceKind(rs.getString("balanceKind"));
            setAccCurrentRaw.setRemark(rs.getString("remark"));
            setAccCurrentRaw.setFlag(rs.getString("flag"));
            // Rows are added in the order the result set returns them, so any ORDER BY in strSQL
            // carries through to the Vector.
            vect.add(setAccCurrentRaw);
        }
        // The result set is closed only after the loop; the pool itself is left open for the
        // caller.
        rs.close();
        return vect;
    }

    /**
     * Turns any value into text that can sit inside a single-quoted SQL literal; every statement
     * in this class passes its values through here.
     */
    private static String escapeQuotes(Object value) {
        // String.valueOf turns the value into text, so a null field becomes the four letters null.
        // Each single quote is then doubled, as SQL requires inside a literal: a'b becomes a''b,
        // which the callers wrap to give 'a''b'.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Empty entry point; running the class directly does nothing.
     */
    public static void main(String[] args) {
    }
}
