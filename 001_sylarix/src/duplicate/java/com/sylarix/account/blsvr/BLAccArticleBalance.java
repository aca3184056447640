/*
 * Keeps an in-memory list of AccArticleBalanceSchema records and moves them between that list and
 * the AccArticleBalance table. The query methods replace the list with rows found by a
 * caller-supplied WHERE fragment, or with summed totals. getArr, getSize, setArr and remove read
 * and edit the list. save and saveOrUpdate write it back. Most queries first count the matching
 * rows through DBAccArticleBalance and throw a UserException when that count exceeds a limit. The
 * no-pool overloads of save, saveOrUpdate and queryTotalArticle open their own pool from the
 * DDCCDATASOURCE property and always close it. Because every query resets the shared list, callers
 * must read the results before running the next query.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Description: 凭证平衡表。当有数据产生或需要准备明细时可通过针对此表进行操作 </p>
 * @Table: AccArticleBalance
 */
public class BLAccArticleBalance
{
    // 定义一个Vector用于存放Schema Array信息
    private Vector schemas = new Vector();

    /* 初始化传入数组信息 */
    public void initArr() throws Exception
    {
        // Swaps in a new empty Vector, so every record held so far is dropped; each limited query
        // calls this before loading, which is why results never accumulate across queries.
        schemas = new Vector();
    }

    /* 设置传入数组单元信息 */
    public void setArr(AccArticleBalanceSchema iAccArticleBalanceSchema) throws Exception
    {
        // Appends at the end, so the new record's index equals the previous getSize().
        try
        {
            schemas.add(iAccArticleBalanceSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /* 设置传入数组指定单元信息 */
    public void setArr(AccArticleBalanceSchema iAccArticleBalanceSchema, int index) throws Exception
    {
        try
        {
            // Vector.setElementAt only replaces an existing slot. An index equal to or beyond the
            // current size throws ArrayIndexOutOfBoundsException, which is rethrown unchanged, so
            // this cannot grow the list.
            schemas.setElementAt(iAccArticleBalanceSchema, index);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /* 获取指定单元信息 */
    public AccArticleBalanceSchema getArr(int index) throws Exception
    {
        AccArticleBalanceSchema accArticleBalanceSchema = null;
        try
        {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1; the
            // cast assumes only AccArticleBalanceSchema objects were stored, which holds for
            // everything the methods here add.
            accArticleBalanceSchema = (AccArticleBalanceSchema) schemas.get(index);
        } catch (Exception e)
        {
            throw e;
        }
        return accArticleBalanceSchema;
    }

    /* 删除指定单元 */
    public void remove(int index) throws Exception
    {
        try
        {
            // Removing shifts every later record down by one, so indexes a caller cached after
            // this position become stale.
            schemas.remove(index);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /* 获取现有记录数 */
    public int getSize() throws Exception
    {
        // Counts only records in memory, not rows in the table.
        return schemas.size();
    }


    /* 按条件进行数据查询 */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The default limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed as an
        // int; text that is not a number makes parseInt throw NumberFormatException before any
        // database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Loads every column of the rows that match iWherePart, which is inserted verbatim after
     * WHERE, so it must be a complete condition without the keyword itself.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        /* 为防止数据量太大时发生数据过载的情况，限制数据条目。 */
        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.query");
        }

        // The list is cleared only after the limit check passes, so a refused query leaves the
        // previous results in place.
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccArticleBalance WHERE ").append(iWherePart).
                          toString();
        schemas = dbAccArticleBalance.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same as the overload above, but the select itself runs on the supplied pool; the row count
     * for the limit check is still taken through DBAccArticleBalance.getCount without the pool.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        /* 为防止数据量太大时发生数据过载的情况，限制数据条目。 */
        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.query");
        }

        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccArticleBalance WHERE ").append(iWherePart).
                          toString();
        // The result Vector returned by the DB layer becomes the list itself, replacing the empty
        // one made by initArr.
        schemas = dbAccArticleBalance.findByConditions(dbpool, strSqlStatement);
    }

    /* 插入数据库 */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused for every record: setSchema loads the next record's values
        // before each insert.
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
        int i = 0;

        // Inserts happen in list order; an exception from any insert stops the loop, leaving
        // earlier inserts to the caller's transaction handling.
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccArticleBalance.setSchema((AccArticleBalanceSchema) schemas.get(i));
            dbAccArticleBalance.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        // The pool is opened outside the try, so a failure to open throws before any transaction
        // exists and nothing is rolled back or closed.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // All inserts share one transaction; if the third of five inserts fails, rollback also
            // undoes the first two, and the original exception is rethrown.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    public void saveOrUpdate(DbPool dbpool) throws Exception
    {
        // Upserts each record keyed by the ten fields passed to getInfo; only the two balance
        // columns are merged when a row already exists.
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
        int i = 0;

        for (i = 0; i < schemas.size(); i++)
        {
            int intReturn = 0;
            // The freshly built schema is immediately replaced by the list element, so the record
            // written is the caller's object.
            AccArticleBalanceSchema schema = new AccArticleBalanceSchema();

            schema = getArr(i);

            // The lookup key is currency, the two direction fields, article, item, year-month,
            // branch, book code, book type and center; two records differing in any of these are
            // stored as separate rows.
            intReturn = dbAccArticleBalance.getInfo(dbpool,
                    schema.getCurrency(),
                    schema.getDirectionOther(),
                    schema.getArticleCode(),
                    schema.getDirectionIdx(),
                    schema.getItemCode(),
                    schema.getYearMonth(),
                    schema.getBranchCode(),
                    schema.getAccBookCode(),
                    schema.getAccBookType(),
                    schema.getCenterCode());

            // A return code of 100 is the only value treated as 'not found'; any other value is
            // taken to mean the DB object now holds an existing row.
            if (intReturn == 100)
            { // 若不存在,则插入
                dbAccArticleBalance.setSchema(schema);
                dbAccArticleBalance.insert(dbpool);
            } else
            { // 若存在,则更新
                // Adds the incoming source balance to the balance the DB object holds and stores
                // the sum as text, e.g. "100.5" plus "20" gives 120.5, written as "120.5". Sums of
                // 10,000,000 or more are written in Double.toString's exponent form such as
                // "1.2345678E7". A null value makes Double.parseDouble throw NullPointerException,
                // and an empty string makes it throw NumberFormatException.
                dbAccArticleBalance.setBalanceSource(new StringBuffer().append(Double.parseDouble(
                        dbAccArticleBalance.getBalanceSource()) + Double.parseDouble(schema.getBalanceSource())).
                        toString());

                // The destination balance is merged the same way; all other fields of the existing
                // row keep the values held by the DB object rather than the incoming record's.
                dbAccArticleBalance.setBalanceDest(new StringBuffer().append(Double.parseDouble(dbAccArticleBalance.
                        getBalanceDest()) + Double.parseDouble(schema.getBalanceDest())).toString());

                // If a list holds two records with the same key and no stored row exists, the
                // first is inserted and the second finds it and adds to it within the same
                // transaction.
                dbAccArticleBalance.update(dbpool);
            }
        }
    }

    public void saveOrUpdate() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // Runs the whole merge in one transaction, so a parse or update failure on any record
            // rolls back every insert and update made for earlier records.
            dbpool.beginTransaction();
            saveOrUpdate(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * 按条件对凭证汇总
     */
    public void queryCMArtiSum(String iWherePart) throws UserException, Exception
    {
        queryCMArtiSum(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Builds summed amounts for the key columns selected here, including Currency; the DB layer's
     * findCMArtiSumByConditions turns the rows into schemas. Any GROUP BY has to be supplied by
     * the caller inside iWherePart, since none is appended.
     */
    public void queryCMArtiSum(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.queryCMArtiSum");
        }

        initArr();

        strSqlStatement = new StringBuffer(
                " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency,").
                          append(
                                  "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest").
                          append(" FROM AccArticleBalance WHERE ").append(iWherePart).toString();

        schemas = dbAccArticleBalance.findCMArtiSumByConditions(strSqlStatement);
    }

    public void queryCMArtiSum(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        queryCMArtiSum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Unlike the pool-less overload, this selects no Currency column and builds each schema by
     * hand from the result set, so Currency stays unset on every record.
     */
    public void queryCMArtiSum(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.queryCMArtiSum");
        }

        initArr();

        strSqlStatement = new StringBuffer(
                " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,").
                          append(
                                  "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest").
                          append(" FROM AccArticleBalance WHERE ").append(iWherePart).toString();
        AccArticleBalanceSchema accArticleBalanceSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);

        // Rows are appended through setArr to the list just reset by initArr, so the list ends in
        // the order the database returned the rows.
        while (resultSet.next())
        {
            accArticleBalanceSchema = new AccArticleBalanceSchema();
            accArticleBalanceSchema.setCenterCode(resultSet.getString("centerCode"));
            accArticleBalanceSchema.setAccBookType(resultSet.getString("accBookType"));
            accArticleBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accArticleBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accArticleBalanceSchema.setItemCode(resultSet.getString("itemCode"));
            accArticleBalanceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accArticleBalanceSchema.setArticleCode(resultSet.getString("articleCode"));
            accArticleBalanceSchema.setDirectionOther(resultSet.getString("directionOther"));
            // getDouble returns 0 for a SQL NULL, so a missing sum becomes "0.0"; a sum of 1234.5
            // is stored as "1234.5". The JDBC column lookup ignores case, so the lowercase names
            // match the aliases.
            accArticleBalanceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).
                    toString());
            accArticleBalanceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).
                    toString());
            accArticleBalanceSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble(
                    "debitDestQuarter")).toString());
            accArticleBalanceSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble(
                    "creditDestQuarter")).toString());
            accArticleBalanceSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("debitDestYear")).
                    toString());
            accArticleBalanceSchema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("creditDestYear")).
                    toString());
            accArticleBalanceSchema.setBalanceSource(new StringBuffer().append(resultSet.getDouble("balanceSource")).
                    toString());
            accArticleBalanceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).
                    toString());
            setArr(accArticleBalanceSchema);
        }
        // The result set is closed only after the loop; an exception while reading skips this
        // close.
        resultSet.close();
    }

    /**
     * 按条件对部门汇总
     */
    public void queryBMArtiSum(String iWherePart) throws UserException, Exception
    {
        queryBMArtiSum(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same as the center summary but with BranchCode among the selected keys; the DB layer's
     * findBMArtiSumByConditions builds the records.
     */
    public void queryBMArtiSum(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.queryBMArtiSum");
        }

        initArr();

        strSqlStatement = new StringBuffer(
                " SELECT CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency,").
                          append(
                                  "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest").
                          append(" FROM AccArticleBalance WHERE ").append(iWherePart).toString();

        schemas = dbAccArticleBalance.findBMArtiSumByConditions(strSqlStatement);
    }

    public void queryBMArtiSum(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        queryBMArtiSum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Reads the branch-level sums straight from the pool's result set and, like the center
     * version, selects and sets no Currency.
     */
    public void queryBMArtiSum(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.queryBMArtiSum");
        }

        initArr();

        strSqlStatement = new StringBuffer(
                " SELECT CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,").
                          append(
                                  "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest").
                          append(" FROM AccArticleBalance WHERE ").append(iWherePart).toString();
        AccArticleBalanceSchema accArticleBalanceSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);

        while (resultSet.next())
        {
            accArticleBalanceSchema = new AccArticleBalanceSchema();
            accArticleBalanceSchema.setCenterCode(resultSet.getString("centerCode"));
            // BranchCode is the one field this method sets that the center summary leaves empty.
            accArticleBalanceSchema.setBranchCode(resultSet.getString("branchCode"));
            accArticleBalanceSchema.setAccBookType(resultSet.getString("accBookType"));
            accArticleBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accArticleBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
            accArticleBalanceSchema.setItemCode(resultSet.getString("itemCode"));
            accArticleBalanceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accArticleBalanceSchema.setArticleCode(resultSet.getString("articleCode"));
            accArticleBalanceSchema.setDirectionOther(resultSet.getString("directionOther"));
            // NULL sums again become "0.0" because of getDouble; the other amount fields below
            // follow the same rule.
            accArticleBalanceSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).
                    toString());
            accArticleBalanceSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).
                    toString());
            accArticleBalanceSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble(
                    "debitDestQuarter")).toString());
            accArticleBalanceSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble(
                    "creditDestQuarter")).toString());
            accArticleBalanceSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("debitDestYear")).
                    toString());
            accArticleBalanceSchema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("creditDestYear")).
                    toString());
            accArticleBalanceSchema.setBalanceSource(new StringBuffer().append(resultSet.getDouble("balanceSource")).
                    toString());
            accArticleBalanceSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).
                    toString());
            setArr(accArticleBalanceSchema);
        }
        // As in the center summary, an exception during the loop leaves this result set unclosed.
        resultSet.close();
    }

    /*---------------------------------------试算平衡表------------------------------------------------*/
    /* 按条件对凭证进行试算汇总 */
    public void queryTotalArticle(String strAccBookType, String strAccBookCode, String strYearMonth) throws Exception
    {
        // Only reads, so the pool is opened without a transaction and closed in finally whether
        // the query succeeds or fails.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            queryTotalArticle(dbpool, strAccBookType, strAccBookCode, strYearMonth);
        } catch (Exception e)
        {
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * Builds trial-balance totals for one book type, book code and year-month. There is no
     * row-count limit here, and the list is cleared with clear() instead of being replaced.
     */
    public void queryTotalArticle(DbPool dbpool, String strAccBookType, String strAccBookCode, String strYearMonth) throws
            Exception
    {
        String strSQL = "";
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();

        try
        {
            schemas.clear();

            // Joins balances to accArticlecode on ArticleCode and groups by the first eight
            // characters of DirectionIdx plus the article code. Each parameter passes through
            // escapeLiteral before being quoted, so a value such as 2024'01 becomes 2024''01. A
            // null parameter is appended as the text null.
            strSQL = new StringBuffer(
                    "select substr(A.DirectionIdx,0,8),B.ArticleCode,Sum(A.DebitDest),Sum(A.CreditDest),Sum(A.BalanceDest) from accarticlebalance A,accArticlecode B ").
                     append(" Where A.ArticleCode=B.ArticleCode ").append(" and yearmonth='").append(
                             escapeLiteral(strYearMonth)).
                     append("'").append(" and AccBookType='").append(escapeLiteral(strAccBookType)).append("'").
                     append(" And AccBookCode='").append(escapeLiteral(strAccBookCode)).append("'").
                     append(" Group By substr(A.DirectionIdx,0,8),B.ArticleCode").
                     append(" order by substr(A.DirectionIdx,0,8),B.ArticleCode").toString();

            ResultSet resultSet = dbpool.query(strSQL);

            while (resultSet.next())
            {
                // Rows whose truncated direction index is null are skipped, so every kept record
                // has a DirectionIdx.
                if (resultSet.getString(1) != null)
                {
                    accArticleBalanceSchema = new AccArticleBalanceSchema();
                    accArticleBalanceSchema.setDirectionIdx(resultSet.getString(1));
                    accArticleBalanceSchema.setArticleCode(resultSet.getString(2));
                    // The three sums are taken as the database's own text through getString, not
                    // through getDouble, so a null sum stays null instead of becoming "0.0".
                    accArticleBalanceSchema.setDebitDest(resultSet.getString(3));
                    accArticleBalanceSchema.setCreditDest(resultSet.getString(4));
                    accArticleBalanceSchema.setBalanceDest(resultSet.getString(5));
                    schemas.add(accArticleBalanceSchema);
                }
            }

            resultSet.close();
        } catch (Exception ex)
        {
            throw ex;
        }

    }

    /**
     * Uses the same QUERY_LIMIT_COUNT default as the other queries.
     */
    public void querySumArticle(String iWherePart) throws Exception
    {
        querySumArticle(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * The limit check counts ungrouped matching rows, so a query can be refused even when the
     * grouped result would be small; the refusal names BLAccArticleBalance.query as its source.
     */
    public void querySumArticle(String iWherePart, int iLimitCount) throws Exception
    {
        String strSQL = "";
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
        if (iLimitCount > 0 && dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccArticleBalance.query");
        }
        initArr();

        // ItemCode is selected under the alias DirectionIdx, so each resulting record's
        // DirectionIdx holds the item code. Rows are grouped by eight columns and ordered by
        // branch, month, item, article and the other direction.
        strSQL = new StringBuffer(
                " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,ItemCode AS DirectionIdx,ArticleCode,DirectionOther, ").
                 append(
                         "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(BalanceDest) AS BalanceDest").
                 append(" FROM AccArticleBalance WHERE ").append(iWherePart).append(
                         " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther").
                 append(
                         " ORDER BY BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther").toString();
        // The DB layer's findSumArticle builds the records from this statement, and its Vector
        // becomes the list.
        schemas = dbAccArticleBalance.findSumArticle(strSQL);
    }

    private static String escapeLiteral(String value)
    {
        // Doubles each single quote so the value stays inside one quoted SQL literal, e.g. O'Neil
        // becomes O''Neil; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args)
    {
    }
}
