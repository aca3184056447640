/*
 * Reads and writes rows of the AccdepConsumeRateSub table, taking insert values from the row
 * fields inherited from AccdepConsumeRateSubSchema. Each operation has a form that takes an open
 * DbPool, leaving connection and transaction control to the caller. Most operations also have a
 * wrapper that opens its own pool on the DDCCDATASOURCE data source, delegates to that form and
 * closes the pool. SQL is built by concatenation: parameter and field strings pass through
 * quoteLiteral inside single quotes, while the two rates go in as bare numbers. The self-contained
 * insert and delete commit on success, or roll back and rethrow the original exception.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.blsvr.BLAccDepConsume;
import com.sylarix.account.schema.AccdepConsumeRateSubSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccdepConsumeRateSub extends AccdepConsumeRateSubSchema
{
    /**
     * Inserts one row built from this object's ten fields on the caller's pool, so commit or
     * rollback belongs to the caller. The rates are concatenated as Java doubles, so 0.25 appears
     * in the SQL as 0.25. A null string field is stored as the quoted text null, not SQL NULL,
     * because quoteLiteral goes through String.valueOf.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL = "";

        strSQL = " Insert Into AccdepConsumeRateSub( YEARMONTH, CENTERCODE, BRANCHCODE, DEPARTICLECODE, DEPARTICLENAME, OFFICEDMSRATE, VehicleUseRate, FLAG, CLASSCODE, ARTICLECODE) values("
		 + "'" + quoteLiteral(this.getYearMonth()) + "'"
		 + "," + "'" + quoteLiteral(this.getCenterCode()) + "'"
		 + "," + "'" + quoteLiteral(this.getBranchCode()) + "'"
		 + "," + "'" + quoteLiteral(this.getDepArticleCode()) + "'"
		 + "," + "'" + quoteLiteral(this.getDepArticleName()) + "'"
		 + "," + this.getOfficeDmsRate() + ""
		 + "," + this.getVehicleUseRate() + ""
		 + "," + "'" + quoteLiteral(this.getFLAG()) + "'"
		 + "," + "'" + quoteLiteral(this.getClassCode()) + "'"
		 + "," + "'" + quoteLiteral(this.getArticleCode()) + "'"
		 		 + ")"; 
        dbpool.insert(strSQL);
    }//Function_insert_End_DBAccdepConsumeRateSub

    /**
     * Self-contained insert: opens a pool on DDCCDATASOURCE and runs insert(dbpool) inside its own
     * transaction.
     */
    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();

        BLAccDepConsume blAccDepConsume = new BLAccDepConsume();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // The transaction must begin before the insert so that a failure can be undone by the
            // rollback below.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception e)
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
     * Removes every row for one year-month, center and branch, whatever the article code. It runs
     * on the caller's pool and opens no transaction of its own.
     */
    public void delete(DbPool dbpool, String YearMOnth, String CenterCode, String BranchCode) throws Exception
    {
        String strSQL = "";

        strSQL = " Delete From AccdepConsumeRateSub Where "
        	 + "YEARMONTH = '" + quoteLiteral(YearMOnth) + "'"
        	 + " And CENTERCODE = " + "'" + quoteLiteral(CenterCode) + "'"
        	 + " And BRANCHCODE = " + "'" + quoteLiteral(BranchCode) + "'";
        dbpool.delete(strSQL);
    }//Function_Delete_End_DBAccdepConsumeRateSub

    /**
     * Narrows the delete to a single DEPARTICLECODE within the same year-month, center and branch.
     */
    public void delete(DbPool dbpool, String YearMOnth, String CenterCode, String BranchCode, String DepArticleCode) throws Exception
    {
        String strSQL = "";

        strSQL = " Delete From AccdepConsumeRateSub Where "
        	 + "YEARMONTH = '" + quoteLiteral(YearMOnth) + "'"
        	 + " And CENTERCODE = " + "'" + quoteLiteral(CenterCode) + "'"
        	 + " And BRANCHCODE = " + "'" + quoteLiteral(BranchCode) + "'"
        	 + " And DEPARTICLECODE = " + "'" + quoteLiteral(DepArticleCode) + "'";
        dbpool.delete(strSQL);
    }//Function_Delete_End_DBAccdepConsumeRateSub

    /**
     * 删除指定记录
     * @Exception Exception 操作数据库时数据库异常
     */
    public void delete(String YearMOnth, String CenterCode, String BranchCode, String DepArticleCode) throws Exception
    {
        // Only the four-key delete has a self-contained variant; the three-key form always needs a
        // caller's pool.
        DbPool dbpool = new DbPool();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            delete(dbpool, YearMOnth, CenterCode, BranchCode, DepArticleCode);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }//Function_Delete_DBAccdepConsumeRateSub

    /**
     * strWhere is appended verbatim after WHERE, so it must be a complete, non-empty condition
     * such as CENTERCODE='01', with any quoting already done by the caller.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        String strSQL = "";
        int intCount = 0;

        strSQL = " SELECT COUNT(*) FROM AccdepConsumeRateSub WHERE " + strWhere + "";
        ResultSet rs = dbpool.query(strSQL);

        // COUNT(*) normally yields exactly one row; if none comes back, the method returns 0.
        if(rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }//Function_getCount_DBAccdepConsumeRateSub

    /**
     * 本bo加数据库连接来得到查询的字段数目
     * @param strWhere
     * @Exception Exception 操作数据库时数据库异常
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        // Read-only, so no transaction is opened around the count.
        DbPool dbpool = new DbPool();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }//Function_getCount_DBAccdepConsumeRateSub

    /**
     * Runs a complete caller-written SELECT and maps each row into a new
     * AccdepConsumeRateSubSchema, in result order; no rows gives an empty Vector. JDBC column
     * names are case-insensitive, so the mixed-case labels still match.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccdepConsumeRateSubSchema schema = null;
        ResultSet rs = dbpool.query(strSQL);

        while(rs.next())
        {
            schema = new AccdepConsumeRateSubSchema();

            schema.setYearMonth(rs.getString("yEARMONTH"));
            schema.setCenterCode(rs.getString("cENTERCODE"));
            schema.setBranchCode(rs.getString("bRANCHCODE"));
            schema.setDepArticleCode(rs.getString("dEPARTICLECODE"));
            schema.setDepArticleName(rs.getString("dEPARTICLENAME"));
            // getDouble returns 0.0 for SQL NULL, so a missing rate cannot be told apart from a
            // zero rate.
            schema.setOfficeDmsRate(rs.getDouble("OfficeDmsRate"));
            schema.setVehicleUseRate(rs.getDouble("VehicleUseRate"));
            schema.setFLAG(rs.getString("fLAG"));
            schema.setClassCode(rs.getString("ClassCode"));
            schema.setArticleCode(rs.getString("ArticleCode"));

            vector.add(schema);
        }
        rs.close();
        return vector;
    }//Function_findByConditions_DBAccdepConsumeRateSub

    /**
     * 此方法作为此ＢＯ的公共方法
     * @param strSQL
     * @return
     * @Exception Exception 操作数据库时数据库异常
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        // Only SQLException and NamingException get explicit handlers; any other exception still
        // reaches the finally block, which closes the pool.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);

            dbpool.close();
        }
        catch(SQLException e)
        {
            dbpool.close();
            throw e;
        }
        catch(NamingException e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Returns the latest YearMonth for a center and branch that is not after strDate. The
     * comparison is between strings, so it follows numeric order only when both sides have the
     * same fixed width; otherwise '9' sorts above '10'.
     */
    public String getMaxYearMonth(DbPool dbpool, String strCenterCode, String strBranchCode, String strDate) throws Exception
    {
        String strSQL = "";
        String strYearMonth = "";

        strSQL = " SELECT max(YearMonth) FROM AccdepConsumeRateSub WHERE CenterCode='" + quoteLiteral(strCenterCode) + "' and BranchCode='" + quoteLiteral(strBranchCode) + "' and YearMonth<='" + quoteLiteral(strDate) + "'";
        ResultSet rs = dbpool.query(strSQL);

        // With no matching rows, MAX still returns one row holding NULL, so the result is then
        // null rather than the empty initial value.
        if(rs.next())
        {
            strYearMonth = rs.getString(1);
            rs.close();
        }
        return strYearMonth;
    }//Function_getMaxYearMonth_DBAccdepConsumeRateSub

    /**
     * 本bo加数据库连接来得到小于用户定制的日期的最年份＋月份字段
     * @param strDate
     * @return
     * @Exception Exception 操作数据库时数据库异常
     */
    public String getMaxYearMonth(String strCenterCode, String strBranchCode, String strDate) throws Exception
    {
        String strYearMonth = "";
        // Opens its own pool just for this lookup and closes it before returning.
        DbPool dbpool = new DbPool();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strYearMonth = getMaxYearMonth(dbpool, strCenterCode, strBranchCode, strDate);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strYearMonth;
    }//Function_getMaxYearMonth_DBAccdepConsumeRateSub

    /**
     * Same lookup without the upper bound: the latest YearMonth on record for the center and
     * branch.
     */
    public String getMaxYearMonth(DbPool dbpool, String strCenterCode, String strBranchCode) throws Exception
    {
        String strSQL = "";
        String strYearMonth = "";

        strSQL = " SELECT max(YearMonth) FROM AccdepConsumeRateSub WHERE CenterCode='" + quoteLiteral(quoteLiteral(strCenterCode).equals(strCenterCode) ? strCenterCode : strCenterCode) + "' and BranchCode='" + quoteLiteral(strBranchCode) + "'";
        ResultSet rs = dbpool.query(strSQL);

        if(rs.next())
        {
            strYearMonth = rs.getString(1);
            rs.close();
        }
        return strYearMonth;
    }//Function_getMaxYearMonth_DBAccdepConsumeRateSub

    /**
     * 本bo加数据库连接来得到最大的年份＋月份字段
     * @return
     * @Exception Exception 操作数据库时数据库异常
     */
    public String getMaxYearMonth(String strCenterCode, String strBranchCode) throws Exception
    {
        String strYearMonth = "";
        DbPool dbpool = new DbPool();

        dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strYearMonth = getMaxYearMonth(dbpool, strCenterCode, strBranchCode);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strYearMonth;
    }//Function_getMaxYearMonth_DBAccdepConsumeRateSub

    /**
     * Makes any value safe to place inside a single-quoted SQL literal by doubling each
     * apostrophe, so it's becomes it''s. The value is converted with String.valueOf first, so null
     * becomes the text null.
     */
    private static String quoteLiteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args)
    {
    }
}
