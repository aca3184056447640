/*
 * Reads and writes rows of the IntfMainVoucher table through the getters and setters of the schema
 * object this class extends, building each SQL statement as text. Most operations come in pairs:
 * one takes an already open DbPool and only builds and runs its statement, and the other opens a
 * DbPool from the DDCCDATASOURCE property, calls the first, and closes the pool. The write
 * wrappers also run the call inside a transaction. The six columns CenterCode, BranchCode,
 * AccBookType, AccBookCode, YearMonth and VoucherNo together pick the row for delete, update and
 * getInfo, so an object loaded by getInfo can be edited and written back with update.
 */
package com.sylarix.account.gpic.dbsvr;

import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Declares no fields of its own, so every value it reads or writes is held in the inherited
 * IntfMainVoucherSchema state.
 */
public class DBIntfMainVoucher extends IntfMainVoucherSchema {

    // @Constructor
    public DBIntfMainVoucher() {
    }

    /**
     * 执行数据库插入
     *
     * @param dbpool 数据库连接
     * @exception Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL;

        // The column list and the value list must stay in the same order; adding a column means
        // adding it in both places. Every value, dates and AuxNumber included, is sent as a quoted
        // string literal, so the database does any type conversion. Because quote turns a null
        // field into the text null, such a field is stored as the four-letter string 'null' rather
        // than SQL NULL.
        strSQL = new StringBuffer(
                " Insert Into IntfMainVoucher( VoucherType, GenerateWay, CenterCode, BranchCode, YearMonth, VoucherNo, AccBookType, AccBookCode, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason, Flag) values('").append(quote(getVoucherType())).append("'").append(",").append("'").append(quote(getGenerateWay())).append("'").append(",").append("'").append(quote(getCenterCode())).append("'").append(",").append("'").append(quote(getBranchCode())).append("'").append(",").append("'").append(quote(getYearMonth())).append("'").append(",").append("'").append(quote(getVoucherNo())).append("'").append(",").append("'").append(quote(getAccBookType())).append("'").append(",").append("'").append(quote(getAccBookCode())).append("'").append(",").append("'").append(quote(getVoucherDate())).append("'").append(",").append("'").append(quote(getAuxNumber())).append("'").append(",").append("'").append(quote(getOperatorBranch())).append("'").append(",").append("'").append(quote(getOperatorCode())).append("'").append(",").append("'").append(quote(getApproverBranch())).append("'").append(",").append("'").append(quote(getApproverCode())).append("'").append(",").append("'").append(quote(getGeneBranch())).append("'").append(",").append("'").append(quote(getGeneCode())).append("'").append(",").append("'").append(quote(getApproveDate())).append("'").append(",").append("'").append(quote(getGeneDate())).append("'").append(",").append("'").append(quote(getVoucherFlag())).append("'").append(",").append("'").append(quote(getErrorReason())).append("'").append(",").append("'").append(quote(getFlag())).append("'").append(")")
                        .toString();

        // Runs on the caller's connection with no transaction of its own, so the caller decides
        // when it is committed.
        dbpool.insert(strSQL);
    }

    /**
     * 执行插入操作，自动进行事务处理
     *
     * @exception Exception
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        // The pool is opened before the try, so if open throws, no rollback or close is attempted.
        dbpool.open(strDataSource);

        try {
            // The insert is committed or rolled back as one unit.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // Undoes the partial write before the same exception is rethrown to the caller
            // unchanged.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            // The finally block closes the pool on every path, including Errors, which the catch
            // above does not handle.
            dbpool.close();
        }
    }

    /**
     * 从DB中根据主键删除数据
     *
     * @param dbpool       数据库连接
     * @param sCenterCode  中心代码
     * @param sBranchCode  机构代码
     * @param sAccBookType 账簿类型
     * @param sAccBookCode 账簿代码
     * @param sYearMonth   年月
     * @param sVoucherNo   凭证号
     * @exception Exception
     */
    public void delete(DbPool dbpool,
                       String sCenterCode, String sBranchCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sVoucherNo) throws Exception {
        String strSQL;

        // Removes every row that matches all six values, and removes nothing when none match. Each
        // value passes through quote, so an apostrophe in a key such as O'B is sent as 'O''B'.
        strSQL = new StringBuffer(" Delete From IntfMainVoucher")
                .append(" Where CenterCode = ").append("'").append(quote(sCenterCode)).append("'")
                .append(" And BranchCode = ").append("'").append(quote(sBranchCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(sAccBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(sAccBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(quote(sYearMonth)).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(sVoucherNo)).append("'")
                .toString();

        dbpool.delete(strSQL);
    }

    /**
     * 执行删除操作，自动进行事务处理
     *
     * @param sCenterCode  中心代码
     * @param sBranchCode  机构代码
     * @param sAccBookType 账簿类型
     * @param sAccBookCode 账簿代码
     * @param sYearMonth   年月
     * @param sVoucherNo   凭证号
     * @exception Exception
     */
    public void delete(String sCenterCode, String sBranchCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sVoucherNo) throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            // The delete is committed or rolled back as one unit, on the same pattern as insert.
            dbpool.beginTransaction();
            delete(dbpool, sCenterCode, sBranchCode, sAccBookType, sAccBookCode, sYearMonth, sVoucherNo);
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
     * 更新DB中数据
     *
     * @param dbpool 数据库连接
     * @exception Exception
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL;

        // All 21 columns are set, the six key columns included, and the WHERE clause reads the key
        // from the same getters. The key columns are therefore rewritten with the values they
        // already hold, and this method cannot move a row to a new key. Example: after getInfo
        // loads VoucherNo V1 and setErrorReason is called, update rewrites the row for V1 with the
        // new reason and every other field as loaded.
        strSQL = new StringBuffer(" Update IntfMainVoucher Set")
                .append(" VoucherType = ").append("'").append(quote(getVoucherType())).append("'").append(",")
                .append(" GenerateWay = ").append("'").append(quote(getGenerateWay())).append("'").append(",")
                .append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'").append(",")
                .append(" BranchCode = ").append("'").append(quote(getBranchCode())).append("'").append(",")
                .append(" YearMonth = ").append("'").append(quote(getYearMonth())).append("'").append(",")
                .append(" VoucherNo = ").append("'").append(quote(getVoucherNo())).append("'").append(",")
                .append(" AccBookType = ").append("'").append(quote(getAccBookType())).append("'").append(",")
                .append(" AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'").append(",")
                .append(" VoucherDate = ").append("'").append(quote(getVoucherDate())).append("'").append(",")
                .append(" AuxNumber = ").append("'").append(quote(getAuxNumber())).append("'").append(",")
                .append(" OperatorBranch = ").append("'").append(quote(getOperatorBranch())).append("'").append(",")
                .append(" OperatorCode = ").append("'").append(quote(getOperatorCode())).append("'").append(",")
                .append(" ApproverBranch = ").append("'").append(quote(getApproverBranch())).append("'").append(",")
                .append(" ApproverCode = ").append("'").append(quote(getApproverCode())).append("'").append(",")
                .append(" GeneBranch = ").append("'").append(quote(getGeneBranch())).append("'").append(",")
                .append(" GeneCode = ").append("'").append(quote(getGeneCode())).append("'").append(",")
                .append(" ApproveDate = ").append("'").append(quote(getApproveDate())).append("'").append(",")
                .append(" GeneDate = ").append("'").append(quote(getGeneDate())).append("'").append(",")
                .append(" VoucherFlag = ").append("'").append(quote(getVoucherFlag())).append("'").append(",")
                .append(" ErrorReason = ").append("'").append(quote(getErrorReason())).append("'").append(",")
                .append(" Flag = ").append("'").append(quote(getFlag())).append("'")
                .append(" Where CenterCode = ").append("'").append(quote(getCenterCode())).append("'")
                .append(" And BranchCode = ").append("'").append(quote(getBranchCode())).append("'")
                .append(" And AccBookType = ").append("'").append(quote(getAccBookType())).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'")
                .append(" And YearMonth = ").append("'").append(quote(getYearMonth())).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(getVoucherNo())).append("'")
                .toString();

        // As with insert, this runs without its own transaction on the connection the caller
        // passed in.
        dbpool.update(strSQL);
    }

    /**
     * 执行更新操作，自动进行事务处理
     *
     * @exception Exception
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            // The update is committed or rolled back as one unit.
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
     * 根据主键值从DB中获取Schema的一条记录信息
     */
    public int getInfo(DbPool dbpool,
                       String sCenterCode, String sBranchCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sVoucherNo) throws Exception {
        // The return codes are 0 when a row was found and 100 when none was.
        int intResult = 0;
        String strSQL;
        ResultSet result;

        strSQL = new StringBuffer(" Select * From IntfMainVoucher")
                .append(" Where CenterCode = ").append("'").append(quote(sCenterCode)).append("'")
                .append(" And BranchCode = ").append("'").append(quote(sBranchCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(sAccBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(sAccBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(quote(sYearMonth)).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(sVoucherNo)).append("'")
                .toString();

        result = dbpool.query(strSQL);
        // Only the first matching row is copied into this object; any further rows are ignored.
        if (result.next()) {
            setVoucherType(result.getString("voucherType"));
            setGenerateWay(result.getString("generateWay"));
            setCenterCode(result.getString("centerCode"));
            setBranchCode(result.getString("branchCode"));
            setYearMonth(result.getString("yearMonth"));
            setVoucherNo(result.getString("voucherNo"));
            setAccBookType(result.getString("accBookType"));
            setAccBookCode(result.getString("accBookCode"));
            // A null date is appended as the text null; otherwise the value uses
            // java.sql.Date.toString, giving a year-month-day string.
            setVoucherDate(new StringBuffer().append(result.getDate("voucherDate")).toString());
            // getInt returns 0 for SQL NULL, so a missing AuxNumber is loaded as the string "0".
            setAuxNumber(new StringBuffer().append(result.getInt("auxNumber")).toString());
            setOperatorBranch(result.getString("operatorBranch"));
            setOperatorCode(result.getString("operatorCode"));
            setApproverBranch(result.getString("approverBranch"));
            setApproverCode(result.getString("approverCode"));
            setGeneBranch(result.getString("geneBranch"));
            setGeneCode(result.getString("geneCode"));
            setApproveDate(new StringBuffer().append(result.getDate("approveDate")).toString());
            setGeneDate(new StringBuffer().append(result.getDate("geneDate")).toString());
            setVoucherFlag(result.getString("voucherFlag"));
            setErrorReason(result.getString("errorReason"));
            setFlag(result.getString("flag"));

            // In the not-found branch no setter runs, so the object keeps whatever values it held
            // before the call.
            intResult = 0;
        } else {
            // 没有查询到数据
            intResult = 100;
        }
        result.close();

        return intResult;
    }

    /**
     * 根据主键值从DB中获取Schema的一条记录信息
     */
    public int getInfo(String sCenterCode, String sBranchCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sVoucherNo) throws Exception {
        // This read wrapper opens no transaction; it only opens the pool, delegates, and closes
        // it.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool,
                    sCenterCode, sBranchCode, sAccBookType, sAccBookCode,
                    sYearMonth, sVoucherNo);
            dbpool.close();
        } catch (Exception e) {
            // The exception is rethrown after closing, so callers see the original failure rather
            // than the result code.
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

        return intResult;
    }

    // @Method
    public void open(String strSQL) {
    }

    /**
     * The body is empty, so calling this method has no effect; the same holds for open and close.
     */
    public void fetch(int intFetchCount) {
    }

    public void close() {
    }

    /**
     * 取得满足查询条件记录数
     *
     * @param dbpool  数据库连接
     * @param strWhere 查询条件
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        String strSQL;
        ResultSet result;
        int intCount = 0;

        // strWhere is appended exactly as given, without quoting, so the caller must pass a
        // complete condition. Example: CenterCode = 'C1' produces SELECT COUNT(*) FROM
        // IntfMainVoucher WHERE CenterCode = 'C1'.
        strSQL = new StringBuffer(" SELECT COUNT(*) FROM IntfMainVoucher WHERE ")
                .append(strWhere)
                .toString();

        result = dbpool.query(strSQL);
        // COUNT(*) yields one row holding the count in column 1; intCount stays 0 only if no row
        // comes back.
        if (result.next()) {
            intCount = result.getInt(1);
            result.close();
        }

        return intCount;
    }

    /**
     * 取得满足查询条件记录数
     *
     * @param strWhere 查询条件
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so a failure to open propagates with nothing to
        // close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // Only reads, so no transaction is started around the count.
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
     * Takes a complete SQL statement, not a WHERE clause, and passes it unchanged to the DbPool
     * overload below. Only SQLException and NamingException are caught and rethrown here; any
     * other Exception still reaches the caller after the finally block closes the pool.
     */
    public Vector findByConditions(String strSQL)
            throws Exception, SQLException, NamingException {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            v = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }

        return v;
    }

    /**
     * The query must return all 21 columns under these labels, because each getString or getDate
     * call looks the column up by name. A Select * on IntfMainVoucher satisfies this.
     */
    public Vector findByConditions(DbPool dbpool, String sSQL)
            throws SQLException, NamingException {
        Vector vector = new Vector();
        IntfMainVoucherSchema schema = null;
        // An empty result leaves the loop unentered, and an empty Vector is returned.
        ResultSet rs = dbpool.query(sSQL);
        while (rs.next()) {
            // Each row gets a fresh schema object, so this object's own fields are not changed by
            // a search.
            schema = new IntfMainVoucherSchema();

            schema.setVoucherType(rs.getString("voucherType"));
            schema.setGenerateWay(rs.getString("generateWay"));
            schema.setCenterCode(rs.getString("centerCode"));
            schema.setBranchCode(rs.getString("branchCode"));
            schema.setYearMonth(rs.getString("yearMonth"));
            schema.setVoucherNo(rs.getString("voucherNo"));
            schema.setAccBookType(rs.getString("accBookType"));
            schema.setAccBookCode(rs.getString("accBookCode"));
            // The date and AuxNumber fields use the same conversions as getInfo: null dates become
            // the text null, and a NULL AuxNumber becomes "0".
            schema.setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
            schema.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
            schema.setOperatorBranch(rs.getString("operatorBranch"));
            schema.setOperatorCode(rs.getString("operatorCode"));
            schema.setApproverBranch(rs.getString("approverBranch"));
            schema.setApproverCode(rs.getString("approverCode"));
            schema.setGeneBranch(rs.getString("geneBranch"));
            schema.setGeneCode(rs.getString("geneCode"));
            schema.setApproveDate(new StringBuffer().append(rs.getDate("approveDate")).toString());
            schema.setGeneDate(new StringBuffer().append(rs.getDate("geneDate")).toString());
            schema.setVoucherFlag(rs.getString("voucherFlag"));
            schema.setErrorReason(rs.getString("errorReason"));
            schema.setFlag(rs.getString("flag"));

            // Rows are added in the order the result set returns them, so any ORDER BY in sSQL
            // decides the Vector order.
            vector.add(schema);
        }
        rs.close();

        return vector;
    }

    /**
     * String.valueOf turns null into the text null, and each apostrophe is doubled so it stays
     * inside the surrounding quotes. Example: O'Neil becomes O''Neil, which is written as
     * 'O''Neil'.
     */
    private static String quote(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * The body is empty, so running the class does nothing.
     */
    public static void main(String[] args) {

    }
}
