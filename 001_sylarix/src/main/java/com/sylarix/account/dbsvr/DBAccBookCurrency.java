/*
 * Moves rows of the AccBookCurrency table to and from the schema object this class extends, by
 * building SQL text from the object's eight fields or from key arguments and running it through a
 * DbPool. Each operation comes in two forms. One takes the caller's DbPool and only runs the
 * statement. The other opens its own pool on the data source named by the DDCCDATASOURCE property,
 * adds a transaction for writes, and closes the pool afterwards. CenterCode, BranchCode,
 * AccBookType, AccBookCode and CurrencyCode together pick the row for delete, update and getInfo.
 * Field values and key arguments go through escapeSql before being quoted into the text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookCurrencySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBookCurrency extends AccBookCurrencySchema {
    public DBAccBookCurrency()
    {}

    // Doubles single quotes so a value cannot end its SQL string literal
    private static String escapeSql(String value)
    {
        // For example, O'Brien becomes O''Brien. A null comes back as null, and
        // StringBuffer.append then writes the four letters null, so the quoted SQL value is the
        // text 'null' rather than SQL NULL.
        return value == null ? null : value.replace("'", "''");
    }

    public void insert(DbPool dbpool)
            throws Exception
    {
        // Column list and value list follow the same order, and every one of the eight values is
        // written as a quoted string literal.
        String strSQL = new StringBuffer(" Insert Into AccBookCurrency( CenterCode, BranchCode, AccBookType, AccBookCode, CurrencyCode, CurrencyName, ValidStatus, Flag) values('").append(
                escapeSql(getCenterCode())).append("'").append(",").append(
                "'").append(escapeSql(getBranchCode())).append("'").append(
                ",").append("'").append(escapeSql(getAccBookType())).append(
                "'").append(",").append("'").append(
                escapeSql(getAccBookCode())).append("'").append(",").append(
                "'").append(escapeSql(getCurrencyCode())).append("'").append(
                ",").append("'").append(escapeSql(getCurrencyName())).append(
                "'").append(",").append("'").append(
                escapeSql(getValidStatus())).append("'").append(",").append(
                "'").append(escapeSql(getFlag())).append("'").append(
                ")").toString();
        // Runs on the caller's pool with no transaction handling here, so the caller decides
        // whether to commit or roll back.
        dbpool.insert(strSQL);
    }

    public void insert()
            throws Exception
    {
        DbPool dbpool = new DbPool();
        // The data source name is read from configuration on every call, so each call gets its own
        // pool.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Begin, insert, commit: the row becomes visible only once the commit succeeds.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            // Any failure rolls back the partial work before the exception is rethrown unchanged
            // to the caller.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally
        {
            // The finally block closes the pool on both paths, including errors thrown by
            // rollback.
            dbpool.close();
        }
    }

    public void delete(DbPool dbpool, String tCenterCode, String tBranchCode, String tAccBookType, String tAccBookCode, String tCurrencyCode)
            throws Exception
    {
        // All five key columns must match. For example, with a wrong CurrencyCode no row matches,
        // and the statement removes nothing without raising an error.
        String strSQL = new StringBuffer(" Delete From AccBookCurrency Where CenterCode = '").append(
                escapeSql(tCenterCode)).append("'").append(" And BranchCode = ").append(
                "'").append(escapeSql(tBranchCode)).append("'").append(
                " And AccBookType = ").append("'").append(
                escapeSql(tAccBookType)).append("'").append(" And AccBookCode = ").append(
                "'").append(escapeSql(tAccBookCode)).append("'").append(
                " And CurrencyCode = ").append("'").append(
                escapeSql(tCurrencyCode)).append("'").toString();
        // As with insert, transaction control belongs to whoever owns dbpool.
        dbpool.delete(strSQL);
    }

    public void delete(String tCenterCode, String tBranchCode, String tAccBookType, String tAccBookCode, String tCurrencyCode)
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The delete is committed on its own; a failure rolls it back and rethrows.
            dbpool.beginTransaction();
            delete(dbpool, tCenterCode, tBranchCode, tAccBookType, tAccBookCode, tCurrencyCode);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    public void update(DbPool dbpool)
            throws Exception
    {
        // SET and WHERE both read the same getters. The key columns are therefore rewritten to
        // their current values, and this method cannot move a row to a new key. Only CurrencyName,
        // ValidStatus and Flag actually change. To change a key, delete the old row and insert a
        // new one.
        String strSQL = new StringBuffer(" Update AccBookCurrency Set CenterCode = '").append(
                escapeSql(getCenterCode())).append("'").append(",").append(
                " BranchCode = ").append("'").append(escapeSql(getBranchCode())).append(
                "'").append(",").append(" AccBookType = ").append(
                "'").append(escapeSql(getAccBookType())).append("'").append(
                ",").append(" AccBookCode = ").append("'").append(
                escapeSql(getAccBookCode())).append("'").append(",").append(
                " CurrencyCode = ").append("'").append(escapeSql(getCurrencyCode())).append(
                "'").append(",").append(
                " CurrencyName = ").append("'").append(escapeSql(getCurrencyName())).append(
                "'").append(",").append(
                " ValidStatus = ").append("'").append(escapeSql(getValidStatus())).append(
                "'").append(",").append(
                " Flag = ").append("'").append(escapeSql(getFlag())).append(
                "'").append(" Where CenterCode = ").append("'").append(
                escapeSql(getCenterCode())).append("'").append(
                " And BranchCode = ").append("'").append(
                escapeSql(getBranchCode())).append("'").append(
                " And AccBookType = ").append("'").append(
                escapeSql(getAccBookType())).append("'").append(
                " And AccBookCode = ").append("'").append(
                escapeSql(getAccBookCode())).append("'").append(
                " And CurrencyCode = ").append("'").append(
                escapeSql(getCurrencyCode())).append("'").toString();
        // Runs on the caller's pool and leaves commit or rollback to the caller.
        dbpool.update(strSQL);
    }

    public void update()
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The update runs in its own transaction; on failure it is rolled back and the
            // exception rethrown.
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
        } finally
        {
            dbpool.close();
        }
    }

    public int getInfo(DbPool dbpool, String tCenterCode, String tBranchCode, String tAccBookType, String tAccBookCode, String tCurrencyCode)
            throws Exception
    {
        ResultSet rst = null;
        int intResult = 0;
        // Builds the same five-column key match as delete, so at most the row with that exact key
        // is expected.
        String strSQL = new StringBuffer(" Select * From AccBookCurrency Where CenterCode = '").append(
                escapeSql(tCenterCode)).append("'").append(" And BranchCode = ").append(
                "'").append(escapeSql(tBranchCode)).append("'").append(
                " And AccBookType = ").append("'").append(
                escapeSql(tAccBookType)).append("'").append(" And AccBookCode = ").append(
                "'").append(escapeSql(tAccBookCode)).append("'").append(
                " And CurrencyCode = ").append("'").append(
                escapeSql(tCurrencyCode)).append("'").toString();
        rst = dbpool.query(strSQL);
        // Only the first row is read. When it exists, its eight columns overwrite this object's
        // fields and the result is 0.
        if (rst.next())
        {
            setCenterCode(rst.getString("centerCode"));
            setBranchCode(rst.getString("branchCode"));
            setAccBookType(rst.getString("accBookType"));
            setAccBookCode(rst.getString("accBookCode"));
            setCurrencyCode(rst.getString("currencyCode"));
            setCurrencyName(rst.getString("currencyName"));
            setValidStatus(rst.getString("validStatus"));
            setFlag(rst.getString("flag"));
            intResult = 0;
        } else
        {
            // When no row matches, the fields are left as they were and 100 is returned. Callers
            // must test the code rather than the fields.
            intResult = 100;
        }
        rst.close();
        return intResult;
    }

    public int getInfo(String tCenterCode, String tBranchCode, String tAccBookType, String tAccBookCode, String tCurrencyCode)
            throws Exception
    {
        // A read only, so no transaction is opened; the pool is still closed on every path.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, tCenterCode, tBranchCode, tAccBookType, tAccBookCode, tCurrencyCode);
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        } finally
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

    public int getCount(String strWhere)
            throws Exception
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
        } finally
        {
            dbpool.close();
        }
        return intCount;
    }

    public int getCount(DbPool dbpool, String strWhere)
            throws Exception
    {
        ResultSet rs = null;
        int intCount = 0;
        // strWhere is appended unescaped after WHERE, so the caller supplies a complete condition,
        // for example ValidStatus = '1', and must quote any values itself.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBookCurrency WHERE ").append(
                strWhere).toString();
        rs = dbpool.query(strSQL);
        // COUNT(*) yields one row. If none came back, the count stays 0.
        if (rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    public Vector findByConditions(String tWherePart)
            throws Exception, SQLException, NamingException
    {
        // The result starts as an empty Vector; a query with no rows returns it empty rather than
        // null.
        Vector tVector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Only SQLException and NamingException are caught here; anything else still reaches
            // the finally block, which closes the pool.
            tVector = findByConditions(dbpool, tWherePart);
            dbpool.close();
        }
        catch (SQLException exception)
        {
            dbpool.close();
            throw exception;
        }
        catch (NamingException exception)
        {
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
        return tVector;
    }

    public Vector findByConditions(DbPool dbpool, String tWherePart)
            throws SQLException, NamingException
    {
        Vector tVector = new Vector();
        AccBookCurrencySchema tSchema = null;
        // tWherePart is run as the whole statement. It must therefore be a full SELECT whose rows
        // carry the eight columns read below, not just a condition.
        ResultSet tResultSet = dbpool.query(tWherePart);
        while (tResultSet.next())
        {
            // Each row gets a fresh plain AccBookCurrencySchema. The rows share no state with this
            // object or with each other, and their order is the order the query returns.
            tSchema = new AccBookCurrencySchema();
            tSchema.setCenterCode(tResultSet.getString("centerCode"));
            tSchema.setBranchCode(tResultSet.getString("branchCode"));
            tSchema.setAccBookType(tResultSet.getString("accBookType"));
            tSchema.setAccBookCode(tResultSet.getString("accBookCode"));
            tSchema.setCurrencyCode(tResultSet.getString("currencyCode"));
            tSchema.setCurrencyName(tResultSet.getString("currencyName"));
            tSchema.setValidStatus(tResultSet.getString("validStatus"));
            tSchema.setFlag(tResultSet.getString("flag"));
            tVector.add(tSchema);
        }
        tResultSet.close();
        return tVector;
    }

    public static void main(String[] args)
    {
    }
}
