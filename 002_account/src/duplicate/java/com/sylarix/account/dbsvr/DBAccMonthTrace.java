/*
 * Reads and writes rows of the AccMonthTrace table, whose rows are keyed by center code, account
 * book type, account book code and year-month, using the eight string fields inherited from
 * AccMonthTraceSchema. Most operations come in two forms. One takes the caller's DbPool and runs a
 * single statement without opening, committing or closing the pool. A wrapper opens a pool on the
 * DDCCDATASOURCE data source, runs that form (inside a transaction when it writes), and closes the
 * pool. Key lookups copy the found row into this object's fields and return 0, or 100 when nothing
 * matches; other queries return counts, lists of new schema objects, or one year-month string.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The values set on this object through the inherited setters are the row that insert and update
 * write, and the place where getInfo and getInfoForUpdate put what they read.
 */
public class DBAccMonthTrace extends AccMonthTraceSchema
{
    /**
     * Writes this object's eight fields as one new row on the caller's pool; it does not begin or
     * commit a transaction, so the caller decides when the row becomes permanent.
     */
    public void insert(DbPool dbpool)
            throws Exception
    {
        // The eight placeholders are filled in the same column order by the setString calls below,
        // so adding or moving a column means changing both the column list and the binding order.
        String strSQL = " Insert Into AccMonthTrace( CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, ConvYearMonth, NumOrder, Flag) values(?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getAccMonthStat());
        dbpool.setString(index++, getConvYearMonth());
        dbpool.setString(index++, getNumOrder());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the pool-taking insert in its own transaction on a freshly opened pool; a failure is
     * rolled back and rethrown to the caller.
     */
    public void insert()
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The transaction is opened before the insert, so the row is committed only if the
            // statement succeeds.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception)
        {
            // Rolling back before rethrowing means that a failed insert leaves nothing behind in
            // the table.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * Deletes the rows that match all four key parts, using the arguments rather than this
     * object's fields; a key with no matching row passes without any check here.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth)
            throws Exception
    {
        String strSQL = " Delete From AccMonthTrace Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the delete in its own transaction on a new pool, rolling back and rethrowing on
     * failure, the same way the insert wrapper does.
     */
    public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth)
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * Overwrites every column of the row whose key equals this object's current key fields.
     * Because the SET and WHERE clauses take the same getter values, this method cannot change a
     * key: if YearMonth is changed on the object first, the statement targets the row with the new
     * value and leaves the old row untouched.
     */
    public void update(DbPool dbpool)
            throws Exception
    {
        String strSQL = " Update AccMonthTrace Set CenterCode =? , AccBookType = ? , AccBookCode = ? , YearMonth = ? , AccMonthStat = ? , ConvYearMonth = ? , NumOrder = ? , Flag = ?  Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getAccMonthStat());
        dbpool.setString(index++, getConvYearMonth());
        dbpool.setString(index++, getNumOrder());
        dbpool.setString(index++, getFlag());
        // These four bindings fill the WHERE placeholders, which come after the eight SET
        // placeholders.
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the update in its own transaction, committing on success and rolling back and
     * rethrowing on failure.
     */
    public void update()
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * Runs a keyed select on the caller's pool and reads only the first row. When a row is found,
     * all eight fields of this object are replaced and 0 is returned. When none is found, 100 is
     * returned and the fields keep their earlier values, so callers should check the result before
     * they read the fields.
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth)
            throws Exception
    {
        int intResult = 0;
        String strSQL = " Select * From AccMonthTrace Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next())
        {
            // JDBC treats column labels given to getString as case-insensitive, so the lower-camel
            // names match the columns of Select *.
            setCenterCode(resultSet.getString("centerCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setYearMonth(resultSet.getString("yearMonth"));
            setAccMonthStat(resultSet.getString("accMonthStat"));
            setConvYearMonth(resultSet.getString("convYearMonth"));
            setNumOrder(resultSet.getString("numOrder"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else
        {
            // 100 is the not-found result that callers test for; 0 means that the fields were
            // loaded.
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only, so no transaction is opened: the pool is opened, the row is loaded into this
     * object, and the pool is closed before the 0-or-100 result is returned or any exception is
     * rethrown.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth)
            throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth);
            dbpool.close();
        } catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL)
    {
    }

    public void fetch(int index)
    {
    }

    public void close()
    {
    }

    /**
     * The strWhere text is appended as-is after WHERE, so it must be a complete SQL condition
     * without the keyword WHERE, for example "CenterCode = '01'"; any quoting inside it is the
     * caller's job.
     */
    public int getCount(DbPool dbpool, String strWhere)
            throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccMonthTrace WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next())
        {
            // COUNT(*) returns one row even when nothing matches, so a table with no matching rows
            // yields 0 here.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens a pool, counts the rows with the given condition, and closes the pool; exceptions are
     * rethrown after the pool is closed.
     */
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
        } catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        } finally
        {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs a complete caller-written query on a new pool. SQLException and NamingException are
     * caught and rethrown by name; any other exception still passes through finally, so the pool
     * is closed on every path.
     */
    public Vector findByConditions(String strSQL)
            throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException)
        {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException)
        {
            dbpool.close();
            throw namingException;
        } finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Each result row is read by column name into a new AccMonthTraceSchema, so the query must
     * return all eight columns, as "Select * From AccMonthTrace Where ..." does. An empty result
     * gives an empty Vector, and this object's own fields are never changed.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
            throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccMonthTraceSchema accMonthTraceSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            accMonthTraceSchema = new AccMonthTraceSchema();
            accMonthTraceSchema.setCenterCode(resultSet.getString("centerCode"));
            accMonthTraceSchema.setAccBookType(resultSet.getString("accBookType"));
            accMonthTraceSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accMonthTraceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accMonthTraceSchema.setAccMonthStat(resultSet.getString("accMonthStat"));
            accMonthTraceSchema.setConvYearMonth(resultSet.getString("convYearMonth"));
            accMonthTraceSchema.setNumOrder(resultSet.getString("numOrder"));
            accMonthTraceSchema.setFlag(resultSet.getString("flag"));
            vector.add(accMonthTraceSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Opens a pool only to look up the year-month with AccMonthStat '3' for one book, then closes
     * the pool in finally whether or not the lookup fails.
     */
    public String getCurrMonth(String iCenterCode, String iAccBookType, String iAccBookCode)
            throws Exception
    {
        String currMonth = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            currMonth = getCurrMonth(dbpool, iCenterCode, iAccBookType, iAccBookCode);

        } catch (Exception e)
        {
            throw e;
        } finally
        {
            dbpool.close();
        }

        return currMonth;
    }

    /**
     * Returns the YearMonth of the book's row whose AccMonthStat is '3', or the empty string when
     * there is none. If several rows have that status, the query has no ORDER BY, so whichever row
     * the database returns first is used.
     */
    public String getCurrMonth(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode)
            throws Exception
    {
        String currMonth = "";

        String strSQL =
                "SELECT YearMonth FROM AccMonthTrace WHERE CenterCode = ?"
                        + " AND AccBookType = ?"
                        + " AND AccBookCode = ?"
                        + " AND AccMonthStat='3'";
        try
        {
            dbpool.prepareStatement(strSQL);
            int index = 1;
            dbpool.setString(index++, iCenterCode);
            dbpool.setString(index++, iAccBookType);
            dbpool.setString(index++, iAccBookCode);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next())
            {
                currMonth = resultSet.getString(1);
                resultSet.close();
            }
            dbpool.closePreparedStatement();

        } catch (Exception e)
        {
            throw e;
        }
        return currMonth;
    }

    /**
     * The parameters come in a different order than in getCurrMonth: book type, book code, center,
     * then year. The method returns the earliest year-month in the given year whose AccMonthStat
     * is '3' or '4'.
     */
    public String getMinMonth(DbPool dbpool, String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iYear
    )
            throws Exception
    {
        String minMonth = "";
        String strWherePart =
                "AccBookType = ? AND AccBookCode = ?"
                        + " AND CenterCode = ?"
                        + " AND substr(YearMonth,1,4) = ?"
                        + " AND AccMonthStat in ('3','4') ";
        String strSQL = "SELECT Min(YearMonth) FROM AccMonthTrace WHERE " + strWherePart;
        try
        {
            dbpool.prepareStatement(strSQL);
            int index = 1;
            dbpool.setString(index++, iAccBookType);
            dbpool.setString(index++, iAccBookCode);
            dbpool.setString(index++, iCenterCode);
            dbpool.setString(index++, iYear);
            ResultSet resultSet = dbpool.executePreparedQuery();
            // MIN over zero rows still returns one row holding NULL, so when nothing matches this
            // method returns null rather than the empty-string default.
            if (resultSet.next())
            {
                minMonth = resultSet.getString(1);
            }
            resultSet.close();
            dbpool.closePreparedStatement();
        } catch (Exception e)
        {
            throw e;
        }
        return minMonth;
    }

    /**
     * Mirrors getMinMonth, but takes the latest year-month in the year among rows whose
     * AccMonthStat is '5', '6' or '7'; with no match, MAX yields NULL and null is returned.
     */
    public String getMaxMonth(DbPool dbpool, String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iYear
    )
            throws Exception
    {
        String maxMonth = "";
        String strWherePart =
                "AccBookType = ? AND AccBookCode = ?"
                        + " AND CenterCode = ?"
                        + " AND substr(YearMonth,1,4) = ?"
                        + " AND AccMonthStat in ('5','6','7') ";
        String strSQL = "SELECT Max(YearMonth) FROM AccMonthTrace WHERE " + strWherePart;
        try
        {
            dbpool.prepareStatement(strSQL);
            int index = 1;
            dbpool.setString(index++, iAccBookType);
            dbpool.setString(index++, iAccBookCode);
            dbpool.setString(index++, iCenterCode);
            dbpool.setString(index++, iYear);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next())
            {
                maxMonth = resultSet.getString(1);
            }
            resultSet.close();
            dbpool.closePreparedStatement();
        } catch (Exception e)
        {
            throw e;
        }
        return maxMonth;
    }

    /**
     * Works like the pool-taking getInfo, returning 0 with the fields loaded or 100 when nothing
     * matches. FOR UPDATE also locks the matched row until the caller's transaction on this pool
     * ends, so a read-then-update sequence should run on one pool inside one transaction, and the
     * commit or rollback releases the lock.
     */
    public int getInfoForUpdate(DbPool dbpool, String centerCode, String accBookType
            , String accBookCode, String yearMonth)
            throws Exception
    {
        int intResult = 0;
        String strSQLselect = " Select * From AccMonthTrace Where CenterCode = ?"
                + " And AccBookType = ?"
                + " And AccBookCode = ?"
                + " And YearMonth = ? For Update";
        dbpool.prepareStatement(strSQLselect);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next())
        {
            setCenterCode(resultSet.getString("centerCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setYearMonth(resultSet.getString("yearMonth"));
            setAccMonthStat(resultSet.getString("accMonthStat"));
            setConvYearMonth(resultSet.getString("convYearMonth"));
            setNumOrder(resultSet.getString("numOrder"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else
        {
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Returns the latest YearMonth for the center across all book types, book codes and statuses;
     * it returns null when the center has no rows, because MAX over an empty set is NULL.
     */
    public String getMaxMonth(DbPool dbpool, String iCenterCode)
            throws Exception
    {
        String maxMonth = "";
        String strWherePart = " CenterCode = ?";
        String strSQL = "SELECT Max(YearMonth) FROM AccMonthTrace WHERE " + strWherePart;
        try
        {
            dbpool.prepareStatement(strSQL);
            dbpool.setString(1, iCenterCode);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next())
            {
                maxMonth = resultSet.getString(1);
            }
            resultSet.close();
            dbpool.closePreparedStatement();
        } catch (Exception e)
        {
            throw e;
        }
        return maxMonth;
    }

    /**
     * Opens a pool for the center-wide maximum lookup and closes it in finally, passing through
     * any exception and a possible null result unchanged.
     */
    public String getMaxMonth(String iCenterCode) throws Exception {
        String maxMonth = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            maxMonth = getMaxMonth(dbpool, iCenterCode);

        } catch (Exception e)
        {
            throw e;
        } finally
        {
            dbpool.close();
        }
        return maxMonth;
    }

    public static void main(String[] args)
    {
    }
}
