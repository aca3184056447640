/*
 * Loads historical voucher detail rows into an in-memory list, writes them back by insert, and
 * answers summary questions about them. query, queryWithMain, querySum and querySumArticle first
 * check a count against a limit, then replace the list with the fetched rows. The summing queries
 * store one record per group in that same list. getVoucherMoney bypasses the list and returns a
 * formatted credit total for one voucher, read from either the history table or AccSubVoucher.
 * getVoucherMoney, querySumByCurr and the pool-less save open their own pool on DDCCDATASOURCE and
 * close it before returning.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * <p>Title: BLAccSubVoucherHis </p>
 * <p>Description: 3.历史明细凭证BL类  </p>
 */

public class BLAccSubVoucherHis
{
    /**
     * Shared result holder: each query method starts it afresh, querySumByCurr appends to the new
     * list, and save inserts its contents. Entries are cast to AccSubVoucherHisSchema on read.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化schemas
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 添加一条记录
     * @param iAccSubVoucherHisSchema AccSubVoucherHisSchema
     */
    public void setArr(AccSubVoucherHisSchema iAccSubVoucherHisSchema) throws
            Exception
    {
        try
        {
            schemas.add(iAccSubVoucherHisSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 得到某条记录
     * @param index int
     */
    public AccSubVoucherHisSchema getArr(int index) throws Exception
    {
        AccSubVoucherHisSchema accSubVoucherHisSchema = null;

        try
        {
            accSubVoucherHisSchema = (AccSubVoucherHisSchema) schemas.get(
                    index);
            return accSubVoucherHisSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 删除一条记录
     * @param index int
     */
    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获知有多少条记录
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * just run query
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from QUERY_LIMIT_COUNT; a non-numeric property value makes
        // Integer.parseInt throw before any database call.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        // A limit of zero or less disables the check. Otherwise a count above the limit, e.g. 1001
        // rows against 1000, throws UserException(-98, -1003) and keeps the previous list.
        if (iLimitCount > 0)
        {
          if (dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucherHis.query");
            throw ex;
          }
        }
        
        initArr();

        strSqlStatement = " SELECT * FROM AccSubVoucherHis WHERE " + iWherePart;

        // The result vector replaces the list, dropping any records added by setArr.
        schemas = dbAccSubVoucherHis.findByConditions(strSqlStatement);
    }

    /**
     * just run query
     */
    public void queryWithMain(String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        if (iLimitCount > 0)
        {
          // The limit is checked with the plain getCount on the caller's condition, before the
          // join below runs.
          if (dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucherHis.queryWithMain");
            throw ex;
          }
        }
        
        initArr();

        // Joins each detail row to its main voucher row on center code, book type, book code,
        // year-month and voucher number. The caller's condition follows an AND and may name
        // columns of either alias A or B, while only A's columns are selected.
        strSqlStatement =
                " SELECT A.* FROM AccSubVoucherHis A , AccMainVoucherHis B WHERE " +
                " A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth" +
                " AND A.VoucherNo=B.VoucherNo AND " +
                iWherePart;

        schemas = dbAccSubVoucherHis.findByConditions(strSqlStatement);
    }

    /**
     * just run query
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query
     */
    public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        if (iLimitCount > 0)
        {
          if (dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucherHis.query");
            throw ex;
          }
        }
        
        initArr();

        strSqlStatement = " SELECT * FROM AccSubVoucherHis WHERE " + iWherePart;

        schemas = dbAccSubVoucherHis.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * just run save
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
        int i = 0;

        // Inserts each record in list order through one reused DBAccSubVoucherHis and commits
        // nothing, so the caller's transaction decides whether they persist.
        for (i = 0; i < schemas.size(); i++ )
        {
            dbAccSubVoucherHis.setSchema( (AccSubVoucherHisSchema) schemas.get(
                    i));
            dbAccSubVoucherHis.insert(dbpool);
        }
    }

    /**
     * Get the Money Of a Voucher
     */
    public String getVoucherMoney(String iCenterCode, String iAccBookType,
                                  String iAccBookCode, String iYearMonth,
                                  String iVoucherNo) throws Exception
    {
        String sumMoney = "";
        double dblSumMoney = 0;
        DbPool dbpool = new DbPool();
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

        // Each key is quote-escaped and compared as text, and CreditDest is summed over the single
        // voucher these keys identify.
        String strSQL = "SELECT SUM(CreditDest) FROM AccSubVoucherHis WHERE " +
                        "CenterCode='" + quoteValue(iCenterCode) + "' AND " +
                        "AccBookType='" + quoteValue(iAccBookType) + "' AND " +
                        "AccBookCode='" + quoteValue(iAccBookCode) + "' AND " +
                        "YearMonth='" + quoteValue(iYearMonth) + "' AND " +
                        "VoucherNo='" + quoteValue(iVoucherNo) + "'";

        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            ResultSet rs = dbpool.query(strSQL);
            // SUM over no matching rows yields SQL NULL, which getDouble reads as 0, so an unknown
            // voucher gives "0.00". Otherwise the total is formatted with grouping and two
            // decimals, e.g. 1234567.891 becomes "1,234,567.89".
            if (rs.next())
            {
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = decimalFormat.format(dblSumMoney);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return sumMoney;
    }

    /**
     * Get the Money Of a Voucher
     */
    public String getVoucherMoney(String iCenterCode, String iAccBookType,
                                  String iAccBookCode, String iYearMonth,
                                  String iVoucherNo, String iVoucherFlag) throws
            Exception
    {
        String sumMoney = "";
        double dblSumMoney = 0;
        DbPool dbpool = new DbPool();
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        String strSQL = "";

        // Only the exact flag "1" reads the history table; any other value reads AccSubVoucher. A
        // null flag throws NullPointerException here, before a connection is opened.
        if (iVoucherFlag.equals("1")) // 读取历史明细凭证表
        {
            strSQL = "SELECT SUM(CreditDest) FROM AccSubVoucherHis WHERE " +
                     "CenterCode='" + quoteValue(iCenterCode) + "' AND " +
                     "AccBookType='" + quoteValue(iAccBookType) + "' AND " +
                     "AccBookCode='" + quoteValue(iAccBookCode) + "' AND " +
                     "YearMonth='" + quoteValue(iYearMonth) + "' AND " +
                     "VoucherNo='" + quoteValue(iVoucherNo) + "'";
        }
        else
        {
            strSQL = "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE " +
                     "CenterCode='" + quoteValue(iCenterCode) + "' AND " +
                     "AccBookType='" + quoteValue(iAccBookType) + "' AND " +
                     "AccBookCode='" + quoteValue(iAccBookCode) + "' AND " +
                     "YearMonth='" + quoteValue(iYearMonth) + "' AND " +
                     "VoucherNo='" + quoteValue(iVoucherNo) + "'";
        }

        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next())
            {
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = decimalFormat.format(dblSumMoney);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return sumMoney;
    }

    /**
     * a local version of save
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // All inserts of this call commit together or are rolled back together, and the pool
            // is closed either way.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * just run query ，根据科目号查询
     */
    public void querySum(String iWherePart) throws UserException, Exception
    {
        querySum(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query ，根据科目号查询
     */
    public void querySum(String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        if (iLimitCount > 0)
        {
          // The count comes from getSumCount rather than getCount, but the limit rules are the
          // same as in query.
          if (dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucherHis.query");
            throw ex;
          }
        }
        
        initArr();

        // Each row carries ItemCode and the two summed Dest columns. Since ItemCode is selected
        // beside SUMs, standard SQL needs the caller's condition to end with a GROUP BY on
        // ItemCode.
        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucherHis WHERE " +
                          iWherePart;
        schemas = dbAccSubVoucherHis.findSumByConditions(strSqlStatement);
    }

    /**
     * just run query ，根据科目号查询
     */
    public void querySum(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    {
        querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * just run query ，根据科目号查询
     */
    public void querySum(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        if (iLimitCount > 0)
        {
          if (dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucherHis.query");
            throw ex;
          }
        }
        
        initArr();

        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucherHis WHERE " +
                          iWherePart;
        schemas = dbAccSubVoucherHis.findSumByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * just run query ，根据科目、币种查询
     */
    public void querySumByCurr(String iWherePart) throws UserException,
            Exception
    {
        String strSQL = "";

        // Unlike the other queries, this one has no count limit. The list is cleared and then
        // filled by setArr with one record per result row, built directly from the ResultSet.
        initArr();

        // Selects ItemCode and Currency beside four SUMs, so the caller's condition has to supply
        // the grouping on those two columns.
        strSQL =
                " SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource," +
                "SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource," +
                "SUM(CreditDest) AS CreditDest FROM AccSubVoucherHis WHERE " +
                iWherePart;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        AccSubVoucherHisSchema schema = null;
        try
        {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next())
            {
                schema = new AccSubVoucherHisSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setCurrency(rs.getString("Currency"));
                // Sums are stored as text through string concatenation, e.g. 12.5 is stored as
                // "12.5" and a NULL sum as "0.0".
                schema.setDebitSource("" + rs.getDouble("DebitSource"));
                schema.setCreditSource("" + rs.getDouble("CreditSource"));
                schema.setDebitDest("" + rs.getDouble("DebitDest"));
                schema.setCreditDest("" + rs.getDouble("CreditDest"));
                this.setArr(schema);
            }
            rs.close();
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // Closes the pool it opened even when reading fails; after a failure, the records
            // added so far remain in the list.
            dbpool.close();
        }
    }

    /**
     * just run query ，根据科目号，方向查询
     */
    public void querySumArticle(String iWherePart) throws UserException,
            Exception
    {
        querySumArticle(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query ，根据科目号，方向查询
     */
    public void querySumArticle(String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSQL = "";
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        if (iLimitCount > 0)
        {
          if (dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubVoucher.query");
            throw ex;
          }
        }
        
        initArr();

        // Selects item, DirectionIdx and DirecitonOther beside two SUMs, so the caller's condition
        // has to provide that grouping. The rows that findSumArticle returns replace the list.
        strSQL = " SELECT ItemCode,DirectionIdx,DirecitonOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest" +
                 " FROM AccSubVoucherHis WHERE " +
                 iWherePart;

        schemas = dbAccSubVoucherHis.findSumArticle(strSQL);
    }

    private static String quoteValue(String value)
    {
        // Doubles single quotes literally, e.g. a'b becomes a''b. Null passes through and is
        // concatenated as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args)
    {

    }
}
