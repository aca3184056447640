/*
 * Reads and writes rows of the AccDepServeHourRate table, keyed by the same five columns as
 * AccDepServeHour, using the fields inherited from AccDepServeHourRateSchema. Each operation has a
 * form that runs SQL on a caller's DbPool and a form that opens a pool on the DDCCDATASOURCE data
 * source, delegates to it and closes it. Insert, update and delete also run in a transaction of
 * their own that is committed or rolled back. Text values are escaped with quote and written as
 * quoted literals, while the two rate values are placed into the SQL unquoted. getInfo loads into
 * this object, and findByConditions builds a new schema object per row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepServeHourRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccDepServeHourRate extends AccDepServeHourRateSchema 
{
    public DBAccDepServeHourRate()
    {
    }

    /**
     * Doubles single quotes for use inside a quoted literal, so it's becomes it''s; null passes
     * through and then appears as the word null in the SQL.
     */
    private static String quote(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public void insert(DbPool dbpool)
        throws Exception
    {
        // ServersRate and ServeRatRate are appended without quotes or escaping, so their text goes
        // in as a numeric literal such as 0.25; a null getter value writes SQL NULL, while an
        // empty string leaves a gap between commas that the database rejects.
        String strSQL = " Insert Into AccDepServeHourRate( YearMonth, CenterCode, BranchCode, DepArticleCode1, DepArticleName1, DepArticleCode2, DepArticleName2, ServersRate, ServeRatRate, FLAG) values(" + "'" + 
                        quote(getYearMonth()) + "'" + "," + "'" + quote(getCenterCode()) + "'" + "," + "'" + quote(getBranchCode()) + "'" + "," + "'" + quote(getDepArticleCode1()) + "'" + "," + "'" + quote(getDepArticleName1()) + "'" + "," + "'" + quote(getDepArticleCode2()) + "'" + "," + "'" + quote(getDepArticleName2()) + "'" + "," + getServersRate() + "," + getServeRatRate() + "," + "'" + quote(getFLAG()) + "'" + ")";
        dbpool.insert(strSQL);
    }

    public void insert()
        throws Exception
    {
        // Own pool and own transaction; call insert(DbPool) to take part in a transaction the
        // caller manages.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception ex)
        {
            // Rolling back before rethrowing leaves no partial insert; the finally block closes
            // the pool on every path.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void delete(DbPool dbpool, String yearMonth, String centerCode, String branchCode, String depArticleCode1, String depArticleCode2)
        throws Exception
    {
        // Matches on all five key columns, so only that one record is removed; if none match,
        // nothing changes.
        String strSQL = " Delete From AccDepServeHourRate Where YearMonth = '" + quote(yearMonth) + "'" + " And CenterCode = " + "'" + quote(centerCode) + "'" + " And BranchCode = " + "'" + quote(branchCode) + "'" + " And DepArticleCode1 = " + "'" + quote(depArticleCode1) + "'" + " And DepArticleCode2 = " + "'" + quote(depArticleCode2) + "'";
        dbpool.delete(strSQL);
    }

    public void delete(String yearMonth, String centerCode, String branchCode, String depArticleCode1, String depArticleCode2)
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, yearMonth, centerCode, branchCode, depArticleCode1, depArticleCode2);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception ex)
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

    public void update(DbPool dbpool)
        throws Exception
    {
        // Key columns are set to the same values they are matched on, so the row is located by its
        // current key; the rates again go in unquoted.
        String strSQL = " Update AccDepServeHourRate Set" + " YearMonth = " + "'" + quote(getYearMonth()) + "'" + "," + " CenterCode = " + "'" + quote(getCenterCode()) + "'" + "," + " BranchCode = " + "'" + quote(getBranchCode()) + "'" + "," + " DepArticleCode1 = " + "'" + quote(getDepArticleCode1()) + "'" + "," + " DepArticleName1 = " + "'" + quote(getDepArticleName1()) + "'" + "," + " DepArticleCode2 = " + "'" + quote(getDepArticleCode2()) + "'" + "," + " DepArticleName2 = " + "'" + quote(getDepArticleName2()) + "'" + "," + " ServersRate = " + getServersRate() + "," + " ServeRatRate = " + getServeRatRate() + "," + " FLAG = " + "'" + quote(getFLAG()) + "'" + " Where YearMonth = " + "'" + quote(getYearMonth()) + "'" + " And CenterCode = " + "'" + quote(getCenterCode()) + "'" + " And BranchCode = " + "'" + quote(getBranchCode()) + "'" + " And DepArticleCode1 = " + "'" + quote(getDepArticleCode1()) + "'" + " And DepArticleCode2 = " + "'" + quote(getDepArticleCode2()) + "'";
        dbpool.update(strSQL);
    }

    public void update()
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Same begin, commit or rollback sequence as insert().
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception ex)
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

    public int getInfo(DbPool dbpool, String yearMonth, String centerCode, String branchCode, String depArticleCode1, String depArticleCode2)
        throws Exception
    {
        int intResult = 0;
        // Returns 0 after loading the first match into this object, or 100 if no row matches,
        // leaving the fields unchanged.
        String strSQL = " Select * From AccDepServeHourRate Where YearMonth = '" + quote(yearMonth) + "'" + " And CenterCode = " + "'" + quote(centerCode) + "'" + " And BranchCode = " + "'" + quote(branchCode) + "'" + " And DepArticleCode1 = " + "'" + quote(depArticleCode1) + "'" + " And DepArticleCode2 = " + "'" + quote(depArticleCode2) + "'";
        ResultSet rs = dbpool.query(strSQL);
        if(rs.next())
        {
            // JDBC matches column labels without regard to case, so yearMonth and fLAG find
            // YearMonth and FLAG.
            setYearMonth(rs.getString("yearMonth"));
            setCenterCode(rs.getString("centerCode"));
            setBranchCode(rs.getString("branchCode"));
            setDepArticleCode1(rs.getString("depArticleCode1"));
            setDepArticleName1(rs.getString("depArticleName1"));
            setDepArticleCode2(rs.getString("depArticleCode2"));
            setDepArticleName2(rs.getString("depArticleName2"));
            // Rates are read as text, so they keep the database's own formatting instead of
            // passing through a double as the hour table's reader does.
            setServersRate(rs.getString("ServersRate"));
            setServeRatRate(rs.getString("ServeRatRate"));
            setFLAG(rs.getString("fLAG"));
            intResult = 0;
        } else
        {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    public int getInfo(String yearMonth, String centerCode, String branchCode, String depArticleCode1, String depArticleCode2)
        throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, yearMonth, centerCode, branchCode, depArticleCode1, depArticleCode2);
            dbpool.close();
        }
        catch(Exception ex)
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
     * Does nothing; reading goes through getInfo or findByConditions.
     */
    public void open(String strSQL)
    {
    }

    public void fetch(int i)
    {
    }

    public void close()
    {
    }

    public int getCount(DbPool dbpool, String strWhere)
        throws Exception
    {
        int intCount = 0;
        // strWhere is appended as written after WHERE, so it must be a complete condition such as
        // FLAG = 'x'; an empty string leaves WHERE with nothing after it.
        String strSQL = " SELECT COUNT(*) FROM AccDepServeHourRate WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        if(rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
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
        catch(Exception ex)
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
     * Runs the caller's full statement; besides the two caught types, any other exception still
     * closes the pool through finally.
     */
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException
    {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            v = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch(SQLException s)
        {
            dbpool.close();
            throw s;
        }
        catch(NamingException s)
        {
            dbpool.close();
            throw s;
        }
        finally
        {
            dbpool.close();
        }
        return v;
    }

    /**
     * Builds one new schema object per row in result order and leaves this object untouched; no
     * rows give an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException
    {
        Vector v = new Vector();
        AccDepServeHourRateSchema t = null;
        ResultSet rs = dbpool.query(strSQL);
        while(rs.next()) 
        {
            t = new AccDepServeHourRateSchema();
            t.setYearMonth(rs.getString("yearMonth"));
            t.setCenterCode(rs.getString("centerCode"));
            t.setBranchCode(rs.getString("branchCode"));
            t.setDepArticleCode1(rs.getString("depArticleCode1"));
            t.setDepArticleName1(rs.getString("depArticleName1"));
            t.setDepArticleCode2(rs.getString("depArticleCode2"));
            t.setDepArticleName2(rs.getString("depArticleName2"));
            t.setServersRate(rs.getString("ServersRate"));
            t.setServeRatRate(rs.getString("ServeRatRate"));
            t.setFLAG(rs.getString("fLAG"));
            v.add(t);
        }
        rs.close();
        return v;
    }

    /**
     * Empty entry point.
     */
    public static void main(String args[])
    {
    }
}
