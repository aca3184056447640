/*
 * Stores and reads exchange-rate records in the AccExchRateChange table, using the inherited
 * schema fields as the row values. Rows are keyed by SourceCurrencyCode, DestCurrencyCode,
 * ExchangeType and StartDate. Each method that takes a DbPool runs one statement without managing
 * a transaction. Its twin without a pool opens one on the DDCCDATASOURCE data source, adds a
 * transaction around insert, update and delete, and closes the pool afterwards. Insert, update,
 * delete and getInfo bind all values as string parameters, while getCount and findByConditions run
 * caller-supplied SQL text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccExchRateChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 程序功能：汇率牌价维护
 */
public class DBAccExchRateChange extends AccExchRateChangeSchema
{
    /** 构造函数 */
    public DBAccExchRateChange()
    {}

    /** 执行插入操作 */
    public void insert(DbPool dbpool) throws Exception
    {
        // Six placeholders are bound by position below, in this column order. ExchangeRate and
        // StartDate are passed as strings for the database to convert.
        String strSQL = " Insert Into AccExchRateChange( SourceCurrencyCode, DestCurrencyCode, ExchangeType, ExchangeRate, StartDate, Flag) values(?,?,?,?,?,?)";
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, getSourceCurrencyCode());
        dbpool.setString(i++, getDestCurrencyCode());
        dbpool.setString(i++, getExchangeType());
        dbpool.setString(i++, getExchangeRate());
        dbpool.setString(i++, getStartDate());
        dbpool.setString(i++, getFlag());
        dbpool.executePreparedUpdate();
        // The prepared statement is closed before returning, so the next call on the same pool
        // prepares its own statement.
        dbpool.closePreparedStatement();
    }

    /**
     *执行插入操作
     *建立数据库连接、开始事务、插入数据、提交事务、关闭连接
     */
    public void insert() throws Exception
    {
        // This form opens its own pool and transaction; pass a shared pool to insert(DbPool) to
        // group this insert with other writes.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // If insert(DbPool) throws, the catch block rolls back before rethrowing, so nothing
            // is left half-written; finally closes the pool even if the rollback fails.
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
            dbpool.close();
        }
    }

    /** 执行删除操作 */
    public void delete(DbPool dbpool, String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strStartDate) throws Exception
    {
        // The four key values are bound as parameters rather than spliced into the SQL text, so no
        // quote handling is done on them here.
        String strSQL = " Delete From AccExchRateChange Where SourceCurrencyCode = ? And DestCurrencyCode = ? And ExchangeType = ? And StartDate = ?";
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, strSourceCurrencyCode);
        dbpool.setString(i++, strDestCurrencyCode);
        dbpool.setString(i++, strExchangeType);
        dbpool.setString(i++, strStartDate);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     *执行删除操作
     *建立数据库连接、开始事务、删除数据、提交事务、关闭连接
     */
    public void delete(String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strStartDate) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // This uses the same begin, delegate, commit or rollback sequence as insert().
            dbpool.beginTransaction();
            delete(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType, strStartDate);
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
        // There are 6 SET placeholders followed by 4 WHERE placeholders for the key, 10 in all,
        // bound in exactly this order below.
        String strSQL = " Update AccExchRateChange Set SourceCurrencyCode = ?, DestCurrencyCode = ?, ExchangeType = ?, ExchangeRate = ?, StartDate = ?, Flag = ? Where SourceCurrencyCode = ? And DestCurrencyCode = ? And ExchangeType = ? And StartDate = ?";
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, getSourceCurrencyCode());
        dbpool.setString(i++, getDestCurrencyCode());
        dbpool.setString(i++, getExchangeType());
        dbpool.setString(i++, getExchangeRate());
        dbpool.setString(i++, getStartDate());
        dbpool.setString(i++, getFlag());
        // The key is bound again from the current getters, so the row updated is the one matching
        // this object's present key, and the key columns are rewritten with their own values.
        dbpool.setString(i++, getSourceCurrencyCode());
        dbpool.setString(i++, getDestCurrencyCode());
        dbpool.setString(i++, getExchangeType());
        dbpool.setString(i++, getStartDate());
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
            // update(DbPool) only runs the statement; the commit or rollback happens here.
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
    public int getInfo(DbPool dbpool, String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strStartDate) throws Exception
    {
        // The result is 0 when a row with the given key is loaded into this object, and 100 when
        // none matches; in that case the fields are left unchanged.
        int intResult = 0;
        String strSQL = " Select * From AccExchRateChange Where SourceCurrencyCode = ? And DestCurrencyCode = ? And ExchangeType = ? And StartDate = ?";
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, strSourceCurrencyCode);
        dbpool.setString(i++, strDestCurrencyCode);
        dbpool.setString(i++, strExchangeType);
        dbpool.setString(i++, strStartDate);
        // The result set comes from the prepared statement, so the statement must stay open until
        // the row is read. Both are closed at the end, the result set first.
        ResultSet res = dbpool.executePreparedQuery();
        if (res.next())
        {
            setSourceCurrencyCode(res.getString("sourceCurrencyCode"));
            setDestCurrencyCode(res.getString("destCurrencyCode"));
            setExchangeType(res.getString("exchangeType"));
            // The rate is read as a double and stored as Java text, so 7 reads back as 7.0 and
            // NULL as 0.0. StartDate becomes yyyy-mm-dd text, or the text null when the column is
            // NULL.
            setExchangeRate(new StringBuffer().append(res.getDouble("exchangeRate")).toString());
            setStartDate(new StringBuffer().append(res.getDate("startDate")).toString());
            setFlag(res.getString("flag"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        res.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 执行查询操作
     * 建立数据库连接、查询数据、关闭连接
     */
    public int getInfo(String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strStartDate) throws Exception
    {
        // This is a read-only lookup, so no transaction is begun: the method opens the pool, runs
        // one getInfo and closes it in finally.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType, strStartDate);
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
        int intCount = 0;
        // strWhere is appended as raw SQL after WHERE, for example ExchangeType = '1'. Unlike
        // delete and getInfo, nothing is bound or escaped here, so the caller must quote the
        // values inside it.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccExchRateChange WHERE ").append(strWhere).toString();
        ResultSet res = dbpool.query(strSQL);
        if (res.next())
        {
            // The count comes from the single COUNT(*) row; if no row is returned, the method
            // reports 0.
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
        // Only SQLException and NamingException are caught; any other exception goes straight
        // through finally, which still closes the pool.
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
        // strSQL must return every column read below by name. Each row becomes a new schema
        // object, added to the Vector in result order; with no rows the Vector is empty.
        Vector vector = new Vector();
        AccExchRateChangeSchema schema = null;
        ResultSet res = dbpool.query(strSQL);
        while (res.next())
        {
            schema = new AccExchRateChangeSchema();
            schema.setSourceCurrencyCode(res.getString("sourceCurrencyCode"));
            schema.setDestCurrencyCode(res.getString("destCurrencyCode"));
            schema.setExchangeType(res.getString("exchangeType"));
            schema.setExchangeRate(new StringBuffer().append(res.getDouble("exchangeRate")).toString());
            // StartDate is converted with java.sql.Date.toString, so results match the yyyy-mm-dd
            // text that getInfo produces.
            schema.setStartDate(new StringBuffer().append(res.getDate("startDate")).toString());
            schema.setFlag(res.getString("flag"));
            vector.add(schema);
        }
        res.close();
        return vector;
    }

    public static void main(String[] args)
    {
    }
}
