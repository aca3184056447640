/*
 * Reads and writes rows of the AccDepServeHour table for the record held in the inherited schema
 * fields, keyed by YearMonth, CenterCode, BranchCode, DepArticleCode1 and DepArticleCode2. Each
 * operation comes in two forms. One takes an open DbPool and only builds and runs SQL. The other
 * opens a pool on the DDCCDATASOURCE data source, delegates to the first and closes the pool; for
 * writes it also commits on success and rolls back on failure. SQL text is built by concatenation,
 * with field and key values passed through quote first. getInfo fills this object's own fields,
 * while findByConditions returns new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepServeHourSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccDepServeHour extends AccDepServeHourSchema 
{
    public DBAccDepServeHour()
    {
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. it's becomes
     * it''s. Null is returned as is, and the concatenation around it then writes the word null
     * between the quotes.
     */
    private static String quote(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public void insert(DbPool dbpool)
        throws Exception
    {
        // Every column, Servers and ServeRat included, is written as a quoted literal, and the ten
        // values must stay in the same order as the ten column names.
        String strSQL = " Insert Into AccDepServeHour( YearMonth, CenterCode, BranchCode, DepArticleCode1, DepArticleName1, DepArticleCode2, DepArticleName2, Servers, ServeRat, Flag) values(" + "'" + 
                        quote(getYearMonth()) + "'" + "," + "'" + quote(getCenterCode()) + "'" + "," + "'" + quote(getBranchCode()) + "'" + "," + "'" + quote(getDepArticleCode1()) + "'" + "," + "'" + quote(getDepArticleName1()) + "'" + "," + "'" + quote(getDepArticleCode2()) + "'" + "," + "'" + quote(getDepArticleName2()) + "'" + "," + "'" + quote(getServers()) + "'" + "," + "'" + quote(getServeRat()) + "'" + "," + "'" + quote(getFlag()) + "'" + ")";
        dbpool.insert(strSQL);
    }

    public void insert()
        throws Exception
    {
        // This form opens its own pool, so the insert is committed on its own; to group it with
        // other writes, call insert(DbPool) on a pool the caller controls.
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
            // Rolling back before rethrowing leaves no partial change behind; the finally block
            // closes the pool on every path.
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
        // Removes only rows matching all five key columns; if none match, the statement changes
        // nothing.
        String strSQL = " Delete From AccDepServeHour Where YearMonth = '" + quote(yearMonth) + "'" + " AND CenterCode = " + "'" + quote(centerCode) + "'" + " AND BranchCode = " + "'" + quote(branchCode) + "'" + " AND DepArticleCode1 = " + "'" + quote(depArticleCode1) + "'" + " AND DepArticleCode2 = " + "'" + quote(depArticleCode2) + "'";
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
        // The key columns appear in SET and in WHERE with the same current values, so the row is
        // found by its existing key and only the two names, Servers, ServeRat and Flag can
        // actually change; changing a key value takes a delete followed by an insert.
        String strSQL = " Update AccDepServeHour Set" + " YearMonth = " + "'" + quote(getYearMonth()) + "'" + "," + " CenterCode = " + "'" + quote(getCenterCode()) + "'" + "," + " BranchCode = " + "'" + quote(getBranchCode()) + "'" + "," + " DepArticleCode1 = " + "'" + quote(getDepArticleCode1()) + "'" + "," + " DepArticleName1 = " + "'" + quote(getDepArticleName1()) + "'" + "," + " DepArticleCode2 = " + "'" + quote(getDepArticleCode2()) + "'" + "," + " DepArticleName2 = " + "'" + quote(getDepArticleName2()) + "'" + "," + " Servers = " + "'" + quote(getServers()) + "'" + "," + " ServeRat = " + "'" + quote(getServeRat()) + "'" + "," + " Flag = " + "'" + quote(getFlag()) + "'" + " Where YearMonth = " + "'" + quote(getYearMonth()) + "'" + " AND CenterCode = " + "'" + quote(getCenterCode()) + "'" + " AND BranchCode = " + "'" + quote(getBranchCode()) + "'" + " AND DepArticleCode1 = " + "'" + quote(getDepArticleCode1()) + "'" + " AND DepArticleCode2 = " + "'" + quote(getDepArticleCode2()) + "'";
        dbpool.update(strSQL);
    }

    public void update()
        throws Exception
    {
        // Same transaction pattern as insert(): begin, update on this pool, commit, or roll back
        // and rethrow.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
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
        // Returns 0 after copying the first matching row into this object's fields, or 100 when no
        // row matches, in which case the fields keep their previous values.
        int intResult = 0;
        String strSQL = " Select * From AccDepServeHour Where YearMonth = '" + quote(yearMonth) + "'" + " AND CenterCode = " + "'" + quote(centerCode) + "'" + " AND BranchCode = " + "'" + quote(branchCode) + "'" + " AND DepArticleCode1 = " + "'" + quote(depArticleCode1) + "'" + " AND DepArticleCode2 = " + "'" + quote(depArticleCode2) + "'";
        ResultSet rs = dbpool.query(strSQL);
        if(rs.next())
        {
            setYearMonth(rs.getString("YearMonth"));
            setCenterCode(rs.getString("CenterCode"));
            setBranchCode(rs.getString("BranchCode"));
            setDepArticleCode1(rs.getString("DepArticleCode1"));
            setDepArticleName1(rs.getString("DepArticleName1"));
            setDepArticleCode2(rs.getString("DepArticleCode2"));
            setDepArticleName2(rs.getString("DepArticleName2"));
            // Servers and ServeRat are read as doubles and turned back into text, so a stored 3
            // becomes "3.0" and SQL NULL becomes "0.0".
            setServers(rs.getDouble("Servers") + "");
            setServeRat(rs.getDouble("ServeRat") + "");
            setFlag(rs.getString("flag"));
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
        // Reads need no transaction, so this form only opens the pool, delegates and closes it.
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
     * Does nothing; rows are loaded through getInfo or findByConditions.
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
        // The caller's condition goes through SqlUtils.getWherePartForGetCount before it is placed
        // after WHERE.
        String strSQL = " SELECT COUNT(*) FROM AccDepServeHour WHERE " + SqlUtils.getWherePartForGetCount(strWhere);
        ResultSet rs = dbpool.query(strSQL);
        // If the query yields no row the count stays 0.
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
     * Runs the caller's complete SQL statement as given. Only SQLException and NamingException are
     * caught here; any other failure still passes through the finally block that closes the pool.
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
     * Each row becomes a new AccDepServeHourSchema, added in result order, so the statement must
     * return every column read below. An empty result gives an empty Vector, and this object's own
     * fields are not touched.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException
    {
        Vector v = new Vector();
        AccDepServeHourSchema t = null;
        ResultSet rs = dbpool.query(strSQL);
        while(rs.next()) 
        {
            t = new AccDepServeHourSchema();
            t.setYearMonth(rs.getString("YearMonth"));
            t.setCenterCode(rs.getString("CenterCode"));
            t.setBranchCode(rs.getString("BranchCode"));
            t.setDepArticleCode1(rs.getString("DepArticleCode1"));
            t.setDepArticleName1(rs.getString("DepArticleName1"));
            t.setDepArticleCode2(rs.getString("DepArticleCode2"));
            t.setDepArticleName2(rs.getString("DepArticleName2"));
            t.setServers(rs.getDouble("Servers") + "");
            t.setServeRat(rs.getDouble("ServeRat") + "");
            t.setFlag(rs.getString("flag"));
            v.add(t);
        }
        rs.close();
        return v;
    }

    public String getMaxYearMonth(DbPool dbpool, String centerCode, String branchCode, String yearMonth)
        throws Exception {
	   String  maxYearMonth= "";
	   // Finds the latest YearMonth at or before the given one for a center and branch, as the
	   // database orders that column; e.g. stored 202301, 202305 and 202309 with a limit of 202306
	   // give 202305.
	   String  strSQL = " SELECT max(YearMonth) FROM AccDepServeHour WHERE"
	                              + " CenterCode='" + quote(centerCode) + "' and BranchCode='" + quote(branchCode) + "' and YearMonth<='"+quote(yearMonth)+"'";
	   ResultSet rs = dbpool.query(strSQL);
	   // MAX without GROUP BY returns one row even when nothing matches, so with no matching rows
	   // the result is null rather than the empty default.
	   if (rs.next()) {
	       maxYearMonth = rs.getString(1);
	       rs.close();
	   }
	   return maxYearMonth;
    }

    
    public String getMaxYearMonth(String centerCode, String branchCode, String yearMonth)
            throws Exception {
        String maxYearMonth = "";
        // Opens, delegates and closes like the other read wrappers.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            maxYearMonth = getMaxYearMonth(dbpool, centerCode, branchCode,yearMonth);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return maxYearMonth;
    }
    
    /**
     * Same lookup without an upper bound: the latest YearMonth on record for the center and
     * branch.
     */
    public String getMaxYearMonth(DbPool dbpool, String centerCode, String branchCode)
            throws Exception {
        String   maxYearMonth= "";
        String   strSQL = " SELECT max(YearMonth) FROM AccDepServeHour WHERE"
                               + " CenterCode='" + quote(centerCode) + "' and BranchCode='" + quote(branchCode) + "'";
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            maxYearMonth = rs.getString(1);
            rs.close();
        }
        return maxYearMonth;
     }

     
     public String getMaxYearMonth(String centerCode, String branchCode)
             throws Exception {
         String maxYearMonth = "";
         // Pool wrapper for the unbounded lookup above; the pool is closed on every path.
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             maxYearMonth = getMaxYearMonth(dbpool, centerCode, branchCode);
             dbpool.close();
         } catch (Exception ex) {
             dbpool.close();
             throw ex;
         } finally {
             dbpool.close();
         }
         return maxYearMonth;
     }
    
    /**
     * Empty entry point.
     */
    public static void main(String args[])
    {
    }
}
