/*
 * Stores and reads depreciation records in the AccDepre table, using the inherited schema fields
 * as the row values. Each operation has two forms. One takes an open DbPool and runs a single
 * statement without managing a transaction. The other opens a pool on the data source named by the
 * DDCCDATASOURCE property, wraps writes in a transaction, and closes the pool. Rows are keyed by
 * CodeType, AssetCode and YearMonth: delete and getInfo build that key condition as quoted text
 * through quoteValue, while insert and update bind every value as a string parameter. getInfo
 * loads one row into this object; findByConditions creates a new schema object for each row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepreSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 程序功能：折旧信息
 */
public class DBAccDepre extends AccDepreSchema
{
    /** 构造函数 */
    public DBAccDepre()
    {}

    /** 执行插入操作 */
    public void insert(DbPool dbpool) throws Exception
    {
        // The column list and the setString calls below must match one for one: there are 24
        // placeholders, each bound by position. A new column has to be added both here and at the
        // same place in the bindings. Every value, numeric and date ones included, is passed as a
        // string for the database to convert.
        String strSQL = " Insert Into AccDepre( RawVoucherNo, CodeType, AssetType, AssetCode, YearMonth, MonthDepreMoney, AllDepreMoney, MonthDepreQuantity, AllDepreQuantity, BranchCode, UnitCode, CurrentNetValue, CurrentDepreMethod, CurrentOriginValue, WorkLoadUnit, OperatorBranch, OperatorCode, HandleDate, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // JDBC parameter indexes start at 1; i++ moves to the next index after each binding and
        // reaches 25 once the 24th value is bound.
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, getRawVoucherNo());
        dbpool.setString(i++, getCodeType());
        dbpool.setString(i++, getAssetType());
        dbpool.setString(i++, getAssetCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getMonthDepreMoney());
        dbpool.setString(i++, getAllDepreMoney());
        dbpool.setString(i++, getMonthDepreQuantity());
        dbpool.setString(i++, getAllDepreQuantity());
        dbpool.setString(i++, getBranchCode());
        dbpool.setString(i++, getUnitCode());
        dbpool.setString(i++, getCurrentNetValue());
        dbpool.setString(i++, getCurrentDepreMethod());
        dbpool.setString(i++, getCurrentOriginValue());
        dbpool.setString(i++, getWorkLoadUnit());
        dbpool.setString(i++, getOperatorBranch());
        dbpool.setString(i++, getOperatorCode());
        dbpool.setString(i++, getHandleDate());
        dbpool.setString(i++, getCenterCode());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getVoucherFlag());
        dbpool.setString(i++, getDepreFromDate());
        dbpool.setString(i++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     *执行插入操作
     *建立数据库连接、开始事务、插入数据、提交事务、关闭连接
     */
    public void insert() throws Exception
    {
        // This form opens its own pool, so it cannot join a caller's transaction; call
        // insert(DbPool) with a shared pool to group this insert with other work.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The insert runs inside an explicit transaction. Any exception rolls the work back in
            // the catch block and is rethrown to the caller unchanged.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            // The finally block still closes the pool if the rollback itself throws, so the
            // connection is released on every path.
            dbpool.close();
        }
    }

    /** 执行删除操作 */
    public void delete(DbPool dbpool, String strCodeType, String strAssetCode, String strYearMonth) throws Exception
    {
        // Key values are spliced into the SQL text, each wrapped in single quotes after quoteValue
        // doubles any quote inside it; for example, an asset code A'1 becomes 'A''1'. A null key
        // makes quoteValue return null, which StringBuffer appends as the text null between the
        // quotes.
        String strSQL = new StringBuffer(" Delete From AccDepre Where CodeType = ").append("'").append(quoteValue(strCodeType)).append("'").append(" And AssetCode = ").append("'").append(quoteValue(strAssetCode)).append("'").append(" And YearMonth = ").append("'").append(quoteValue(strYearMonth)).append("'").toString();
        // No transaction is begun here; whether the delete is committed or rolled back depends on
        // the pool the caller passed in.
        dbpool.delete(strSQL);
    }

    /**
     *执行删除操作
     *建立数据库连接、开始事务、删除数据、提交事务、关闭连接
     */
    public void delete(String strCodeType, String strAssetCode, String strYearMonth) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // This follows the same sequence as insert(): begin, delegate to the pool variant,
            // then commit, or roll back and rethrow on failure.
            dbpool.beginTransaction();
            delete(dbpool, strCodeType, strAssetCode, strYearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /** 执行更新操作 */
    public void update(DbPool dbpool) throws Exception
    {
        // There are 24 SET placeholders followed by 3 WHERE placeholders for the key, 27 in all,
        // bound in exactly this order below.
        String strSQL = " Update AccDepre Set RawVoucherNo = ?, CodeType = ?, AssetType = ?, AssetCode = ?, YearMonth = ?, MonthDepreMoney = ?, AllDepreMoney = ?, MonthDepreQuantity = ?, AllDepreQuantity = ?, BranchCode = ?, UnitCode = ?, CurrentNetValue = ?, CurrentDepreMethod = ?, CurrentOriginValue = ?, WorkLoadUnit = ?, OperatorBranch = ?, OperatorCode = ?, HandleDate = ?, CenterCode = ?, AccBookType = ?, AccBookCode = ?, VoucherFlag = ?, DepreFromDate = ?, Flag = ? Where CodeType = ? And AssetCode = ? And YearMonth = ?";
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, getRawVoucherNo());
        dbpool.setString(i++, getCodeType());
        dbpool.setString(i++, getAssetType());
        dbpool.setString(i++, getAssetCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getMonthDepreMoney());
        dbpool.setString(i++, getAllDepreMoney());
        dbpool.setString(i++, getMonthDepreQuantity());
        dbpool.setString(i++, getAllDepreQuantity());
        dbpool.setString(i++, getBranchCode());
        dbpool.setString(i++, getUnitCode());
        dbpool.setString(i++, getCurrentNetValue());
        dbpool.setString(i++, getCurrentDepreMethod());
        dbpool.setString(i++, getCurrentOriginValue());
        dbpool.setString(i++, getWorkLoadUnit());
        dbpool.setString(i++, getOperatorBranch());
        dbpool.setString(i++, getOperatorCode());
        dbpool.setString(i++, getHandleDate());
        dbpool.setString(i++, getCenterCode());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getVoucherFlag());
        dbpool.setString(i++, getDepreFromDate());
        dbpool.setString(i++, getFlag());
        // The WHERE key is bound from the same getters used for the SET values. The updated row is
        // therefore the one whose key equals this object's current CodeType, AssetCode and
        // YearMonth, and the key columns are rewritten with their own values. A key cannot be
        // changed through this method.
        dbpool.setString(i++, getCodeType());
        dbpool.setString(i++, getAssetCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 执行更新操作
     * 建立数据库连接、开始事务、更新数据、提交事务、关闭连接
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // This uses the same transaction pattern as insert() and delete(); update(DbPool)
            // itself only runs the statement.
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 执行查询操作，如果查询成功，返回0，失败返回100
     */
    public int getInfo(DbPool dbpool, String strCodeType, String strAssetCode, String strYearMonth) throws Exception
    {
        // The result code is 0 when a row with the given key is found and copied into this object,
        // and 100 when none matches; in that case this object's fields are left as they were.
        int intResult = 0;
        // The key is built as quoted text exactly as in delete, so the same quoteValue escaping
        // and null handling apply.
        String strSQL = new StringBuffer(" Select * From AccDepre Where CodeType = ").append("'").append(quoteValue(strCodeType)).append("'").append(" And AssetCode = ").append("'").append(quoteValue(strAssetCode)).append("'").append(" And YearMonth = ").append("'").append(quoteValue(strYearMonth)).append("'").toString();
        ResultSet res = dbpool.query(strSQL);
        // Only the first row is read; any further rows for the same key are ignored.
        if (res.next())
        {
            setRawVoucherNo(res.getString("rawVoucherNo"));
            setCodeType(res.getString("codeType"));
            setAssetType(res.getString("assetType"));
            setAssetCode(res.getString("assetCode"));
            setYearMonth(res.getString("yearMonth"));
            // Numeric columns come back as double and are stored in their Java text form, so a
            // value of 1500 reads back as 1500.0. A SQL NULL becomes 0.0, because getDouble
            // returns 0 for NULL.
            setMonthDepreMoney(new StringBuffer().append(res.getDouble("monthDepreMoney")).toString());
            setAllDepreMoney(new StringBuffer().append(res.getDouble("allDepreMoney")).toString());
            setMonthDepreQuantity(new StringBuffer().append(res.getDouble("monthDepreQuantity")).toString());
            setAllDepreQuantity(new StringBuffer().append(res.getDouble("allDepreQuantity")).toString());
            setBranchCode(res.getString("branchCode"));
            setUnitCode(res.getString("unitCode"));
            setCurrentNetValue(new StringBuffer().append(res.getDouble("currentNetValue")).toString());
            setCurrentDepreMethod(res.getString("currentDepreMethod"));
            setCurrentOriginValue(new StringBuffer().append(res.getDouble("currentOriginValue")).toString());
            setWorkLoadUnit(res.getString("workLoadUnit"));
            setOperatorBranch(res.getString("operatorBranch"));
            setOperatorCode(res.getString("operatorCode"));
            // Dates are stored via java.sql.Date.toString in yyyy-mm-dd form. A NULL date becomes
            // the text null, since StringBuffer appends a null reference that way.
            setHandleDate(new StringBuffer().append(res.getDate("handleDate")).toString());
            setCenterCode(res.getString("centerCode"));
            setAccBookType(res.getString("accBookType"));
            setAccBookCode(res.getString("accBookCode"));
            setVoucherFlag(res.getString("voucherFlag"));
            setDepreFromDate(new StringBuffer().append(res.getDate("depreFromDate")).toString());
            setFlag(res.getString("flag"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        // The result set is closed on both branches; the pool stays open, because it belongs to
        // the caller.
        res.close();
        return intResult;
    }

    /**
     * 执行查询操作
     * 建立数据库连接、查询数据、关闭连接
     */
    public int getInfo(String strCodeType, String strAssetCode, String strYearMonth) throws Exception
    {
        // This is a read-only lookup, so no transaction is begun: the pool is opened, used for one
        // getInfo call and closed in finally.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, strCodeType, strAssetCode, strYearMonth);
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL)
    {

    }

    public void fetch(int intFetchCount)
    {

    }

    public void close()
    {

    }

    /** 获取符合查询条件的结果数目 */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        // strWhere is appended verbatim after WHERE, so it must be a complete SQL condition with
        // its own quoting. For example, CodeType = 'A' gives SELECT COUNT(*) FROM AccDepre WHERE
        // CodeType = 'A'.
        int intCount = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccDepre WHERE ").append(strWhere).toString();
        ResultSet res = dbpool.query(strSQL);
        if (res.next())
        {
            // COUNT(*) yields a single row whose first column is the count; if no row comes back,
            // intCount stays 0.
            intCount = res.getInt(1);
            res.close();
        }
        return intCount;
    }

    /**
     * 获取符合查询条件的结果数目
     * 建立数据库连接、获取结果数目、关闭连接
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // This follows the same open, delegate and close pattern as getInfo, with no
            // transaction.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 根据查询条件返回结果向量的对象
     * 建立数据库连接、获取数据向量
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        // Only SQLException and NamingException are caught explicitly. Any other exception from
        // the query still passes through finally, which closes the pool, on its way to the caller.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException sqle)
        {
            dbpool.close();
            throw sqle;
        }
        catch (NamingException ne)
        {
            dbpool.close();
            throw ne;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /** 根据查询条件返回结果向量的对象 */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        // strSQL is run as a complete statement. Its result must include every column read below
        // by name, as a Select * From AccDepre query does; otherwise the first missing column
        // raises an SQLException.
        Vector vector = new Vector();
        AccDepreSchema schema = null;
        ResultSet res = dbpool.query(strSQL);
        while (res.next())
        {
            // Each row gets a new AccDepreSchema rather than reusing this object. The returned
            // Vector therefore holds independent records in result order, and is empty when
            // nothing matches. Numeric and date columns convert exactly as in getInfo.
            schema = new AccDepreSchema();
            schema.setRawVoucherNo(res.getString("rawVoucherNo"));
            schema.setCodeType(res.getString("codeType"));
            schema.setAssetType(res.getString("assetType"));
            schema.setAssetCode(res.getString("assetCode"));
            schema.setYearMonth(res.getString("yearMonth"));
            schema.setMonthDepreMoney(new StringBuffer().append(res.getDouble("monthDepreMoney")).toString());
            schema.setAllDepreMoney(new StringBuffer().append(res.getDouble("allDepreMoney")).toString());
            schema.setMonthDepreQuantity(new StringBuffer().append(res.getDouble("monthDepreQuantity")).toString());
            schema.setAllDepreQuantity(new StringBuffer().append(res.getDouble("allDepreQuantity")).toString());
            schema.setBranchCode(res.getString("branchCode"));
            schema.setUnitCode(res.getString("unitCode"));
            schema.setCurrentNetValue(new StringBuffer().append(res.getDouble("currentNetValue")).toString());
            schema.setCurrentDepreMethod(res.getString("currentDepreMethod"));
            schema.setCurrentOriginValue(new StringBuffer().append(res.getDouble("currentOriginValue")).toString());
            schema.setWorkLoadUnit(res.getString("workLoadUnit"));
            schema.setOperatorBranch(res.getString("operatorBranch"));
            schema.setOperatorCode(res.getString("operatorCode"));
            schema.setHandleDate(new StringBuffer().append(res.getDate("handleDate")).toString());
            schema.setCenterCode(res.getString("centerCode"));
            schema.setAccBookType(res.getString("accBookType"));
            schema.setAccBookCode(res.getString("accBookCode"));
            schema.setVoucherFlag(res.getString("voucherFlag"));
            schema.setDepreFromDate(new StringBuffer().append(res.getDate("depreFromDate")).toString());
            schema.setFlag(res.getString("flag"));
            vector.add(schema);
        }
        res.close();
        return vector;
    }

    /** 将字符串中的单引号转义后用于SQL文本 */
    private static String quoteValue(String value)
    {
        // Doubles every single quote so the value can sit inside a quoted SQL literal: ab'c
        // becomes ab''c. A null value is returned as null, without calling replaceAll.
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args)
    {
    }
}
