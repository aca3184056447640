/*
 * Reads and writes rows of the AccSumBalTrace table through the fields this class inherits from
 * AccSumBalTraceSchema, where a row is identified by eight key columns: CenterCode, AccBookType,
 * AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind and Currency. Each operation comes
 * in two forms. One takes a DbPool the caller has already opened and only runs SQL on it. The
 * other opens its own DbPool on the data source named by the DDCCDATASOURCE property, delegates to
 * the first form and closes the pool; its write forms also begin and commit a transaction. SQL is
 * built by string concatenation, with every value passed through escapeLiteral and wrapped in
 * single quotes. Amount columns are read with getDouble and stored back into the schema as
 * strings.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

//程序名称：DBAccSumBalTrace.java
//程序功能：实现AccSumBalTrace的数据库操作
public class DBAccSumBalTrace extends AccSumBalTraceSchema
{
    public DBAccSumBalTrace()
    {
    }

    /**
     * 数据插入操作
     * @param dbpool DbPool
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // Builds one INSERT listing 23 columns, followed by 23 values in the same order, so adding
        // or moving a column means changing both lists in step. Every value is sent as a quoted
        // literal, including the amount columns, so the database must accept a quoted number for
        // those columns.
        String strSQL = new StringBuffer()
        .append(" Insert Into AccSumBalTrace( CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag) values('")
        .append(escapeLiteral(getCenterCode())).append("'")
        .append(",").append("'").append(escapeLiteral(getAccBookType())).append("'")
        .append(",").append("'").append(escapeLiteral(getAccBookCode())).append("'")
        .append(",").append("'").append(escapeLiteral(getYearMonth())).append("'")
        .append(",").append("'").append(escapeLiteral(getItemCode())).append("'")
        .append(",").append("'").append(escapeLiteral(getDirectionIdx())).append("'")
        .append(",").append("'").append(escapeLiteral(getBalanceKind())).append("'")
        .append(",").append("'").append(escapeLiteral(getCurrency())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitSource())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditSource())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitSourceQuarter())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditSourceQuarte())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitSourceYear())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditSourceYear())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitDest())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditDest())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitDestQuarter())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditDestQuarter())).append("'")
        .append(",").append("'").append(escapeLiteral(getDebitDestYear())).append("'")
        .append(",").append("'").append(escapeLiteral(getCreditDestYear())).append("'")
        .append(",").append("'").append(escapeLiteral(getBalanceSource())).append("'")
        .append(",").append("'").append(escapeLiteral(getBalanceDest())).append("'")
        .append(",").append("'").append(escapeLiteral(getFlag())).append("'")
        .append(")").toString();
        // This overload neither begins nor commits a transaction. The no-argument insert() wraps
        // it in one; a caller passing its own pool decides when to commit or roll back, which lets
        // several writes share one transaction.
        dbpool.insert(strSQL);
    }

    /**
     * 将值转换为SQL字符串常量内容（单引号加倍）
     * @param value Object
     * @return String
     */
    private static String escapeLiteral(Object value)
    {
        // A null value stays null. StringBuffer.append of a null String appends the four
        // characters null, so a null field reaches the database as the quoted text 'null', not as
        // SQL NULL.
        if (value == null)
        {
            return null;
        }
        // Doubles each single quote so the value cannot end the surrounding literal early. For
        // example, a'b becomes a''b and is written as 'a''b'. Any object is accepted and converted
        // with its toString first.
        return value.toString().replace("'", "''");
    }

    /**
     * 连接数据库进行数据插入操作
     * @throws Exception
     */
    public void insert() throws Exception
    {
        // Each call opens a new pool on the configured data source, so this method never joins a
        // transaction the caller may already have open.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Begins the transaction before the INSERT so that a failure inside insert(dbpool) can
            // be undone by the rollback below.
            dbpool.beginTransaction();
            this.insert(dbpool);
            // Commits only after insert(dbpool) has returned without throwing.
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex)
        {
            // Rolls back on any exception, then rethrows the same exception so the caller still
            // sees the original failure.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
        	// Runs after both the normal path and the catch path, so close is also reached when
        	// rollbackTransaction itself throws.
        	dbpool.close();
        }
    }

    /**
     * 数据删除操作
     * @param dbpool DbPool
     * @param strCenterCode String
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strYearMonth String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param strBalanceKind String
     * @param strCurrency String
     * @throws Exception
     */
    public void delete(DbPool dbpool, String strCenterCode,
                       String strAccBookType, String strAccBookCode,
                       String strYearMonth, String strItemCode,
                       String strDirectionIdx, String strBalanceKind,
                       String strCurrency) throws Exception
    {
        // Matches on all eight key columns joined with And, so at most the rows sharing that full
        // key are removed. For example, passing the same eight values that getInfo used removes
        // exactly the row getInfo would load.
        String strSQL = new StringBuffer()
        .append(" Delete From AccSumBalTrace Where CenterCode = '")
        .append(escapeLiteral(strCenterCode)).append("'").append(" And AccBookType = ").append("'").append(escapeLiteral(strAccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeLiteral(strAccBookCode)).append("'").append(" And YearMonth = ").append("'").append(escapeLiteral(strYearMonth)).append("'").append(" And ItemCode = ").append("'").append(escapeLiteral(strItemCode)).append("'").append(" And DirectionIdx = ").append("'").append(escapeLiteral(strDirectionIdx)).append("'").append(" And BalanceKind = ").append("'").append(escapeLiteral(strBalanceKind)).append("'").append(" And Currency = ").append("'").append(escapeLiteral(strCurrency)).append("'")
        .toString();
        // The row count is not returned, so a key with no matching row ends normally with nothing
        // deleted.
        dbpool.delete(strSQL);
    }

    /**
     * 连接数据库进行数据删除操作
     * @param strCenterCode String
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strYearMonth String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param strBalanceKind String
     * @param strCurrency String
     * @throws Exception
     */
    public void delete(String strCenterCode, String strAccBookType,
                       String strAccBookCode, String strYearMonth,
                       String strItemCode, String strDirectionIdx,
                       String strBalanceKind, String strCurrency) throws
            Exception
    {
        // Same pattern as insert(): a private pool, a transaction around the delete, rollback and
        // rethrow on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            this.delete(dbpool, strCenterCode, strAccBookType, strAccBookCode,
                        strYearMonth, strItemCode, strDirectionIdx,
                        strBalanceKind, strCurrency);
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
     * 数据修改操作
     * @param dbpool DbPool
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception
    {
        // The SET list writes the eight key columns back with their current values, and the WHERE
        // clause selects the row using those same getters. As a result the key of an existing row
        // cannot be changed by update; moving a row to a new key takes a delete followed by an
        // insert.
        String strSQL = new StringBuffer()
        .append(" Update AccSumBalTrace Set CenterCode = '").append(escapeLiteral(getCenterCode())).append("'")
        .append(",").append(" AccBookType = ").append("'").append(escapeLiteral(getAccBookType())).append("'")
        .append(",").append(" AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode())).append("'")
        .append(",").append(" YearMonth = ").append("'").append(escapeLiteral(getYearMonth())).append("'")
        .append(",").append(" ItemCode = ").append("'").append(escapeLiteral(getItemCode())).append("'")
        .append(",").append(" DirectionIdx = ").append("'").append(escapeLiteral(getDirectionIdx())).append("'")
        .append(",").append(" BalanceKind = ").append("'").append(escapeLiteral(getBalanceKind())).append("'")
        .append(",").append(" Currency = ").append("'").append(escapeLiteral(getCurrency())).append("'")
        .append(",").append(" DebitSource = ").append("'").append(escapeLiteral(getDebitSource())).append("'")
        .append(",").append(" CreditSource = ").append("'").append(escapeLiteral(getCreditSource())).append("'")
        .append(",").append(" DebitSourceQuarter = ").append("'").append(escapeLiteral(getDebitSourceQuarter())).append("'")
        .append(",").append(" CreditSourceQuarte = ").append("'").append(escapeLiteral(getCreditSourceQuarte())).append("'")
        .append(",").append(" DebitSourceYear = ").append("'").append(escapeLiteral(getDebitSourceYear())).append("'")
        .append(",").append(" CreditSourceYear = ").append("'").append(escapeLiteral(getCreditSourceYear())).append("'")
        .append(",").append(" DebitDest = ").append("'").append(escapeLiteral(getDebitDest())).append("'")
        .append(",").append(" CreditDest = ").append("'").append(escapeLiteral(getCreditDest())).append("'")
        .append(",").append(" DebitDestQuarter = ").append("'").append(escapeLiteral(getDebitDestQuarter())).append("'")
        .append(",").append(" CreditDestQuarter = ").append("'").append(escapeLiteral(getCreditDestQuarter())).append("'")
        .append(",").append(" DebitDestYear = ").append("'").append(escapeLiteral(getDebitDestYear())).append("'")
        .append(",").append(" CreditDestYear = ").append("'").append(escapeLiteral(getCreditDestYear())).append("'")
        .append(",").append(" BalanceSource = ").append("'").append(escapeLiteral(getBalanceSource())).append("'")
        .append(",").append(" BalanceDest = ").append("'").append(escapeLiteral(getBalanceDest())).append("'")
        .append(",").append(" Flag = ").append("'").append(escapeLiteral(getFlag())).append("'")
        .append(" Where CenterCode = ").append("'").append(escapeLiteral(getCenterCode())).append("'").append(" And AccBookType = ").append("'").append(escapeLiteral(getAccBookType())).append("'").append(" And AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode())).append("'").append(" And YearMonth = ").append("'").append(escapeLiteral(getYearMonth())).append("'").append(" And ItemCode = ").append("'").append(escapeLiteral(getItemCode())).append("'").append(" And DirectionIdx = ").append("'").append(escapeLiteral(getDirectionIdx())).append("'").append(" And BalanceKind = ").append("'").append(escapeLiteral(getBalanceKind())).append("'").append(" And Currency = ").append("'").append(escapeLiteral(getCurrency())).append("'")
        .toString();
        // Like insert(dbpool), this leaves commit and rollback to the caller or to update().
        dbpool.update(strSQL);
    }

    /**
     * 连接数据库进行数据修改操作
     * @throws Exception
     */
    public void update() throws Exception
    {
        // Opens its own pool and transaction around update(dbpool), rolling back and rethrowing on
        // failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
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
     * 获取数据信息
     * @param dbpool DbPool
     * @param strCenterCode String
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strYearMonth String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param strBalanceKind String
     * @param strCurrency String
     * @throws Exception
     * @return int
     */
    public int getInfo(DbPool dbpool, String strCenterCode,
                       String strAccBookType, String strAccBookCode,
                       String strYearMonth, String strItemCode,
                       String strDirectionIdx, String strBalanceKind,
                       String strCurrency) throws Exception
    {
        // Result code: 0 when a row was found and loaded into this object, 100 when no row
        // matched.
        int intResult = 0;
        // Uses the same eight-column key condition as delete, so a key that delete would remove is
        // exactly what this finds.
        String strSQL = new StringBuffer()
        .append(" Select * From AccSumBalTrace Where CenterCode = '")
        .append(escapeLiteral(strCenterCode)).append("'").append(" And AccBookType = ").append("'").append(escapeLiteral(strAccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeLiteral(strAccBookCode)).append("'").append(" And YearMonth = ").append("'").append(escapeLiteral(strYearMonth)).append("'").append(" And ItemCode = ").append("'").append(escapeLiteral(strItemCode)).append("'").append(" And DirectionIdx = ").append("'").append(escapeLiteral(strDirectionIdx)).append("'").append(" And BalanceKind = ").append("'").append(escapeLiteral(strBalanceKind)).append("'").append(" And Currency = ").append("'").append(escapeLiteral(strCurrency)).append("'")
        .toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // Only the first matching row is read; with the full key given there should be at most
        // one.
        if(resultSet.next())
        {
            // JDBC column labels are matched without regard to case, so the lower-camel names here
            // match the table's column names.
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            this.setItemCode(resultSet.getString("itemCode"));
            this.setDirectionIdx(resultSet.getString("directionIdx"));
            this.setBalanceKind(resultSet.getString("balanceKind"));
            this.setCurrency(resultSet.getString("currency"));
            // getDouble returns 0 for an SQL NULL, which is stored as "0.0". Double formatting
            // changes to exponent form from ten million upward: 1500 becomes "1500.0", but
            // 12345678.9 becomes "1.23456789E7". Code that parses these strings must accept both
            // forms.
            this.setDebitSource(new StringBuffer().append(resultSet.getDouble("debitSource")).toString());
            this.setCreditSource(new StringBuffer().append(resultSet.getDouble("creditSource")).toString());
            this.setDebitSourceQuarter(new StringBuffer().append(resultSet.getDouble("debitSourceQuarter")).toString());
            this.setCreditSourceQuarte(new StringBuffer().append(resultSet.getDouble("creditSourceQuarte")).toString());
            this.setDebitSourceYear(new StringBuffer().append(resultSet.getDouble("debitSourceYear")).toString());
            this.setCreditSourceYear(new StringBuffer().append(resultSet.getDouble("creditSourceYear")).toString());
            this.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
            this.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
            this.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble("debitDestQuarter")).toString());
            this.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble("creditDestQuarter")).toString());
            this.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("debitDestYear")).toString());
            this.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("creditDestYear")).toString());
            this.setBalanceSource(new StringBuffer().append(resultSet.getDouble("balanceSource")).toString());
            this.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
            this.setFlag(resultSet.getString("flag"));
            // Reached only after every field above has been copied, so a return of 0 means this
            // object now holds the whole row.
            intResult = 0;
        }
        else
        {
            // The fields of this object keep whatever values they had before the call when no row
            // matches.
            intResult = 100;
        }
        // Closed here on both branches; the caller's pool stays open for further use.
        resultSet.close();
        return intResult;
    }

    /**
     * 连接数据库进行数据查询操作
     * @param strCenterCode String
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strYearMonth String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param strBalanceKind String
     * @param strCurrency String
     * @throws Exception
     * @return int
     */
    public int getInfo(String strCenterCode, String strAccBookType,
                       String strAccBookCode, String strYearMonth,
                       String strItemCode, String strDirectionIdx,
                       String strBalanceKind, String strCurrency) throws
            Exception
    {
        // Read-only, so no transaction is begun, unlike insert, update and delete.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            // Passes on the 0 or 100 code unchanged; an exception skips the return and reaches the
            // caller after the pool is closed.
            intResult = this.getInfo(dbpool, strCenterCode, strAccBookType,
                                     strAccBookCode, strYearMonth, strItemCode,
                                     strDirectionIdx, strBalanceKind,
                                     strCurrency);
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
     * 卷游标操作，没有实现
     * @param strSql String
     */
    public void open(String strSql)
    {

    }

    /**
     * 卷游标操作，没有实现
     * @param intCursor int
     */
    public void fetch(int intCursor)
    {

    }

    /**
     * 卷游标操作，没有实现
     */
    public void close()
    {

    }

    /**
     * 取得满足条件的记录数目
     * @param dbpool DbPool
     * @param strWhere String
     * @throws Exception
     * @return int
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        // Stays 0 when the query returns no row.
        int intCount = 0;
        // strWhere is appended verbatim after WHERE, without escaping or quoting. It must be a
        // complete condition with its own quoted literals, for example CenterCode = '01' And
        // YearMonth = '202401'. An empty string leaves a bare WHERE.
        String strSQL = new StringBuffer()
        .append(" SELECT COUNT(*) FROM AccSumBalTrace WHERE ").append(strWhere)
        .toString();
        ResultSet resultSet = dbpool.query(strSQL);
        if(resultSet.next())
        {
            // COUNT(*) yields one row with the count in column 1.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 连接数据库取得满足条件的记录数目
     * @param strWhere String
     * @throws Exception
     * @return int
     */
    public int getCount(String strWhere) throws
            Exception
    {
        // Opens a private pool for the count and closes it on every path; no transaction is used.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = this.getCount(dbpool, strWhere);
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
     * 根据SQL语句strSQL进行数据查询操作
     * @param strSQL String
     * @throws Exception，SQLException，NamingException
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws
            Exception, SQLException, NamingException
    {
        // Only SQLException and NamingException are caught here; any other exception passes
        // straight to the caller, with the finally block still closing the pool.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException，NamingException
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        // strSQL is run exactly as the caller wrote it. It must return all 23 columns under these
        // names, since getString and getDouble throw SQLException for a label the result set
        // lacks.
        Vector vector = new Vector();
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            // A new schema object is made for each row, so the entries in the Vector never share
            // field values.
            accSumBalTraceSchema = new AccSumBalTraceSchema();
            accSumBalTraceSchema.setCenterCode(resultSet.getString("centerCode"));
            accSumBalTraceSchema.setAccBookType(resultSet.getString("accBookType"));
            accSumBalTraceSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accSumBalTraceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accSumBalTraceSchema.setItemCode(resultSet.getString("itemCode"));
            accSumBalTraceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accSumBalTraceSchema.setBalanceKind(resultSet.getString("balanceKind"));
            accSumBalTraceSchema.setCurrency(resultSet.getString("currency"));
            accSumBalTraceSchema.setDebitSource(new StringBuffer().append(resultSet.getDouble("debitSource")).toString());
            accSumBalTraceSchema.setCreditSource(new StringBuffer().append(resultSet.getDouble("creditSource")).toString());
            accSumBalTraceSchema.setDebitSourceQuarter(new StringBuffer().append(resultSet.getDouble("debitSourceQuarter")).toString());
            accSumBalTraceSchema.setCreditSourceQuarte(new StringBuffer().append(resultSet.getDouble("creditSourceQuarte")).toString());
            accSumBalTraceSchema.setDebitSourceYear(new StringBuffer().append(resultSet.getDouble("debitSourceYear")).toString());
            accSumBalTraceSchema.setCreditSourceYear(new StringBuffer().append(resultSet.getDouble("creditSourceYear")).toString());
            accSumBalTraceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
            accSumBalTraceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
            accSumBalTraceSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble("debitDestQuarter")).toString());
            accSumBalTraceSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble("creditDestQuarter")).toString());
            accSumBalTraceSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("debitDestYear")).toString());
            accSumBalTraceSchema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("creditDestYear")).toString());
            accSumBalTraceSchema.setBalanceSource(new StringBuffer().append(resultSet.getDouble("balanceSource")).toString());
            accSumBalTraceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
            accSumBalTraceSchema.setFlag(resultSet.getString("flag"));
            // Rows are added in the order the query returns them; an empty result gives an empty
            // Vector, never null.
            vector.add(accSumBalTraceSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param strSQL String
     * @throws Exception，SQLException，NamingException
     * @return Vector
     */
    public Vector findSumByConditions(String strSQL) throws
            Exception, SQLException, NamingException
    {
        // Same wrapper pattern as findByConditions(String), delegating to the four-column reader
        // below.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findSumByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException，NamingException
     * @return Vector
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        // Reads only itemCode, debitDest, creditDest and balanceDest, so the caller's SQL needs
        // only those columns. Every other field stays as a newly constructed schema holds it. An
        // aggregate query must alias its sums to these names.
        Vector vector = new Vector();
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            accSumBalTraceSchema = new AccSumBalTraceSchema();
            accSumBalTraceSchema.setItemCode(resultSet.getString("itemCode"));
            accSumBalTraceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
            accSumBalTraceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
            accSumBalTraceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
            vector.add(accSumBalTraceSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param strSQL String
     * @throws Exception，SQLException，NamingException
     * @return Vector
     */
    public Vector findSumByConditions2(String strSQL) throws
            Exception, SQLException, NamingException
    {
        // Same wrapper pattern, delegating to findSumByConditions2(dbpool, strSQL).
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findSumByConditions2(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException，NamingException
     * @return Vector
     */
    public Vector findSumByConditions2(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        // Same as findSumByConditions but also reads yearMonth, so the caller's SQL must include
        // that column. This suits results broken down by month as well as by item.
        Vector vector = new Vector();
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            accSumBalTraceSchema = new AccSumBalTraceSchema();
            accSumBalTraceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accSumBalTraceSchema.setItemCode(resultSet.getString("itemCode"));
            accSumBalTraceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
            accSumBalTraceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
            accSumBalTraceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
            vector.add(accSumBalTraceSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param strSQL String
     * @throws Exception，SQLException，NamingException
     * @return Vector
     */
    public Vector findBalanceByConditions(String strSQL) throws
            Exception, SQLException, NamingException
    {
        // Same wrapper pattern, delegating to findBalanceByConditions(dbpool, strSQL).
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findBalanceByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
        return vector;
    }

    /**
     * 根据SQL语句strSQL进行数据查询操作
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException，NamingException
     * @return Vector
     */
    public Vector findBalanceByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        // Reads nine columns: yearMonth, itemCode, directionIdx, the destination debit and credit
        // amounts for the period, quarter and year, and balanceDest. The source-side amounts and
        // the remaining key fields are not filled.
        Vector vector = new Vector();
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            accSumBalTraceSchema = new AccSumBalTraceSchema();
            accSumBalTraceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accSumBalTraceSchema.setItemCode(resultSet.getString("itemCode"));
            accSumBalTraceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accSumBalTraceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
            accSumBalTraceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
            accSumBalTraceSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble("debitDestQuarter")).toString());
            accSumBalTraceSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble("creditDestQuarter")).toString());
            accSumBalTraceSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("debitDestYear")).toString());
            accSumBalTraceSchema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("creditDestYear")).toString());
            accSumBalTraceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
            vector.add(accSumBalTraceSchema);
        }
        resultSet.close();
        return vector;
    }

 /**
  * Has an empty body, so running the class directly does nothing.
  */
 public static void main(String[] args) {
 }
}
