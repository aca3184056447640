/*
 * Reads and writes AccSumBalance rows and computes single balance or turnover figures for reports.
 * The list methods fill the shared schemas vector with AccSumBalanceSchema objects, either through
 * DBAccSumBalance or by mapping a ResultSet here, and save writes that vector back as inserts. The
 * figure methods come in pairs: the first opens a DbPool on the DDCCDATASOURCE property, calls the
 * second and closes the pool in finally. The second doubles quotes in its inputs, sums one or two
 * tables through getRsValue and returns the total as a string. A center flag of "1" or "2" picks
 * the tables and the organisation column, and any other non-null flag raises UserException.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Holds no database connection of its own. The only state kept between calls is the schemas list
 * and the report-printer delegate, so one instance should not be shared by callers that run list
 * queries at the same time.
 */
public class BLAccSumBalance
{
    /**
     * Result list shared by getArr, getSize, remove and save. Query methods reset it with initArr
     * and then either replace it with the vector the DB layer returns or append rows through
     * setArr. Each query therefore discards the rows of the previous one, except when the
     * row-limit check throws first.
     */
    private Vector schemas = new Vector();
    /**
     * One delegate per instance. The flag "1" branches of getBalanceNC, getBalance,
     * getBalanceMonth, getBalanceYear, getFixedDepositNC and getFixedDeposit hand their whole
     * computation to it and run no SQL here.
     */
    private BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

    public BLAccSumBalance()
    {
    }


    /**
     * Swaps in a new empty vector rather than clearing the old one. Every query calls it before
     * fetching, so a fetch that fails afterwards never leaves rows from an earlier query in the
     * list.
     */
    public void initArr() throws Exception {
      schemas = new Vector();
    }//end of function initArr

    /**
     * Appends at the end. The manual ResultSet loops call it once per row, so the list keeps the
     * order in which the database returned the rows. Vector accepts null and stores it as an
     * element.
     */
    public void setArr(AccSumBalanceSchema iAccSumBalanceSchema) throws Exception {

      try{
          schemas.add(iAccSumBalanceSchema);

      }catch(Exception e){
          throw e;
      }//end of try
    }//end of function setArr

    /**
     * Returns the stored reference itself, not a copy, so changes the caller makes to the schema
     * also show up in the list and in a later save. An index outside 0 to getSize()-1 makes
     * Vector.get throw ArrayIndexOutOfBoundsException.
     */
    public AccSumBalanceSchema getArr(int index) throws Exception{
        AccSumBalanceSchema accSumBalanceSchema = null;
        try {
            accSumBalanceSchema = (AccSumBalanceSchema) schemas.get(index);

        } catch (Exception e) {
          throw e;
        } //end of try

        return accSumBalanceSchema;
    } //end of function getArr

    /**
     * Deletes by position and shifts every later element one place down. When several rows are
     * removed in a loop, go from the highest index to the lowest, or the remaining indices point
     * at the wrong rows.
     */
    public void remove(int index) throws Exception{
      try{
          schemas.remove(index);
      }catch (Exception e){
          throw e;
      }
    }//end of function remove

    /**
     * Counts the rows left by the last query, setArr or remove calls. It is zero right after
     * initArr.
     */
    public int getSize() throws Exception{
      return schemas.size();
    } //end of function getSize

    /**
     * Reads the limit from the QUERY_LIMIT_COUNT property on every call, then trims and parses it.
     * A non-numeric setting throws NumberFormatException before any database work is done.
     */
    public void query(String iWherePart) throws UserException,Exception
    {
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    /**
     * 查询
     * @param iWherePart : WHERE条件
     * @param iLimitCount : 查询限制条数
     * @exception UserException : 查询出的记录数超出限制
     * @exception Exception : 其他错误
     */
    public void query(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // Only when the limit is positive, getCount runs on the same where part before the select.
        // Example: with a limit of 500, 501 matches throw UserException and 500 matches load all
        // 500 rows. A limit of 0 or less skips the count entirely, so everything that matches is
        // loaded.
        String strSqlStatement = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            // The throw happens before initArr, so on this path the list keeps whatever the
            // previous query left in it.
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        //把取得的数据写入本地对象
        strSqlStatement = " SELECT * FROM AccSumBalance WHERE " +
                          iWherePart;

        // iWherePart is appended verbatim after WHERE, so it must be a complete condition. The
        // vector returned by findByConditions becomes the list itself; nothing is copied into the
        // old one.
        schemas = dbAccSumBalance.findByConditions(strSqlStatement);
    }//end of function query

    /**
     * Same as query(String), but the rows are read through the caller's pool. The caller opens
     * that pool and must close it; this method does neither.
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    /**
     * 查询
     * @param iWherePart : WHERE条件
     * @param iLimitCount : 查询限制条数
     * @exception UserException : 查询出的记录数超出限制
     * @exception Exception : 其他错误
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // The limit check calls getCount without the pool, so the count runs apart from dbpool.
        // Only the final fetch goes through the caller's pool.
        String strSqlStatement = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        //把取得的数据写入本地对象
        strSqlStatement = " SELECT * FROM AccSumBalance WHERE " +
                          iWherePart;

        // The rows that findByConditions reads on dbpool replace the list outright.
        schemas = dbAccSumBalance.findByConditions(dbpool,strSqlStatement);
    }//end of function query

    /**
     * Inserts every row of the list, in index order, through one DBAccSumBalance whose schema is
     * swapped before each insert. It begins, commits and rolls back nothing, so the transaction
     * belongs to whoever opened dbpool. The first failing insert stops the loop and the exception
     * propagates, leaving later rows unwritten.
     */
    public void save( DbPool dbpool ) throws Exception
    {
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
      int i = 0;
      for( i = 0; i < schemas.size(); i++ )
      {
        // setSchema must come before each insert, because insert writes whatever schema is
        // currently set. Anything in the list that is not an AccSumBalanceSchema fails here with
        // ClassCastException.
        dbAccSumBalance.setSchema( (AccSumBalanceSchema)schemas.get(i) );
        dbAccSumBalance.insert(dbpool);
      }
    }


    /**
     * Wraps save(DbPool) in one transaction on a new pool opened from DDCCDATASOURCE. Either every
     * insert is committed together, or any exception causes a rollback and is rethrown. The pool
     * is closed in finally on both paths.
     */
    public void save() throws Exception
    {
      DbPool dbpool = new DbPool();
      // The open call comes before the try. If opening fails, there is neither a rollback nor a
      // close attempt for this pool.
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try{
        dbpool.beginTransaction();
        save(dbpool);
        dbpool.commitTransaction();
      } catch( Exception e ) {
        // The rollback comes before the rethrow, so rows inserted before the failing one are
        // discarded together with it.
        dbpool.rollbackTransaction();
        throw e;
      } finally {
        dbpool.close();
      }
    }







    /**
     * Pulls the limit from QUERY_LIMIT_COUNT the same way query(String) does and hands it on. A
     * non-numeric setting throws NumberFormatException.
     */
    public void querySum(String iWherePart) throws UserException,Exception
    {
        querySum(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    /**
     * 查询
     * @param iWherePart : WHERE条件
     * @param iLimitCount : 查询限制条数
     * @exception UserException : 查询出的记录数超出限制
     * @exception Exception : 其他错误
     */
    public void querySum(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // Totals only DebitDest, CreditDest and BalanceDest beside ItemCode. The limit is checked
        // with getCount on the caller's where part, which is evaluated before any aggregation.
        String strSqlStatement = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            // The exception carries the same codes and the same source text
            // "BLAccSumBalance.query" as query, so a caller cannot tell from it which method
            // refused.
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        //把取得的数据写入本地对象
        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE " +
                          iWherePart;

        // ItemCode is selected next to SUM columns, but no GROUP BY is appended here, so
        // iWherePart has to carry the grouping. Whatever findSumByConditions returns replaces the
        // list.
        schemas = dbAccSumBalance.findSumByConditions(strSqlStatement);
    }//end of function querySum

    /**
     * 按科目、年月、币种查询汇总金额
     * @param iWherePart : where 条件
     * @exception Exception : 其它错误
     */
    public void querySumYearMonth(String iWherePart) throws UserException,Exception
    {
        //用于存放查询SQL时句
        String strSQL = "";
        // This query has no row-limit check and maps the ResultSet itself. ItemCode, YearMonth and
        // Currency sit beside the sums without an appended GROUP BY, so iWherePart must end with
        // that grouping.
        AccSumBalanceSchema schema = null;
        //初使化数据
        initArr();

        // Selects three Source sums and three Dest sums (debit, credit, balance), so every schema
        // gets both sides of each amount.
        strSQL = " SELECT ItemCode,YearMonth,Currency,"+
                 "SUM(DebitSource) AS DebitSource,SUM(CreditSource)"+
                 " AS CreditSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) "+
                 "AS CreditDest,SUM(BalanceSource) AS BalanceSource,SUM(BalanceDest)"+
                 " AS BalanceDest FROM AccSumBalance WHERE " + iWherePart;

        // The method opens its own pool on DDCCDATASOURCE instead of taking one, so it cannot take
        // part in a caller's transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        //查询出符合条件的记录
        ResultSet rs;
        try{
            rs = dbpool.query(strSQL);
            while(rs.next())
            {
                schema = new AccSumBalanceSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setCurrency(rs.getString("Currency"));
                // Amounts are stored as strings built from getDouble. A NULL sum reads as 0 and
                // becomes "0.0", and values of ten million or more come out in E notation: for
                // example 12345678.5 gives "1.23456785E7".
                schema.setDebitSource(""+rs.getDouble("DebitSource"));
                schema.setDebitDest(""+rs.getDouble("DebitDest"));
                schema.setCreditSource(""+rs.getDouble("CreditSource"));
                schema.setCreditDest(""+rs.getDouble("CreditDest"));
                schema.setBalanceSource(""+rs.getDouble("BalanceSource"));
                schema.setBalanceDest(""+rs.getDouble("BalanceDest"));
                // Rows are appended in the order the ResultSet yields them. The statement has no
                // ORDER BY unless iWherePart adds one after its grouping.
                setArr(schema);
            }
            rs.close();
            dbpool.close();

        } catch( Exception e ) {
            throw e;
        } finally {
            dbpool.close();
        }
    }//end of function querySumYearMonth

    /**
     * Pool-taking form of querySum(String). The limit comes from QUERY_LIMIT_COUNT, and the caller
     * keeps ownership of dbpool.
     */
    public void querySum(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        querySum(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    /**
     * 查询
     * @param iWherePart : WHERE条件
     * @param iLimitCount : 查询限制条数
     * @exception UserException : 查询出的记录数超出限制
     * @exception Exception : 其他错误
     */
    public void querySum(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // As in querySum(String,int), getCount runs without the pool and only findSumByConditions
        // uses dbpool. Grouping again has to come from iWherePart.
        String strSqlStatement = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        //把取得的数据写入本地对象
        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE " +
                          iWherePart;

        // The rows returned for the caller's pool replace the list; the pool is left open.
        schemas = dbAccSumBalance.findSumByConditions(dbpool,strSqlStatement);
    }//end of function querySum

    /**
     * 1)查余额
     */
    public void queryBalance(String iWherePart) throws UserException,Exception
    {
        // Reads the limit from QUERY_LIMIT_COUNT as query(String) does, and then calls the
        // two-argument overload.
        queryBalance(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    public void queryBalance(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // Checks the limit with getCount, but then reads the rows itself on a new pool opened from
        // DDCCDATASOURCE instead of going through DBAccSumBalance.
        String strSQL = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        // Four key columns (ItemCode, DirectionIdx, Currency, YearMonth) are selected next to the
        // sums, and nothing here appends GROUP BY for them, so iWherePart must supply it.
        strSQL = " SELECT ItemCode,DirectionIdx,Currency,YearMonth,"+
                 "SUM(DebitSource) AS DebitSource,SUM(CreditSource) "+
                 "AS CreditSource,SUM(DebitSourceQuarter) AS DebitSourceQuarter,"+
                 "SUM(CreditSourceQuarte) AS CreditSourceQuarte,SUM(DebitSourceYear)"+
                 " AS DebitSourceYear,SUM(CreditSourceYear) AS CreditSourceYear,"+
                 "SUM(BalanceSource) AS BalanceSource,SUM(DebitDest) AS DebitDest,"+
                 "SUM(CreditDest) AS CreditDest,SUM(DebitDestQuarter) AS DebitDestQuarter,"+
                 "SUM(CreditDestQuarter) AS CreditDestQuarter,SUM(DebitDestYear)"+
                 " AS DebitDestYear,SUM(CreditDestYear) AS CreditDestYear,SUM(BalanceDest) AS BalanceDest"+
                 " FROM AccSumBalance WHERE " + iWherePart;

        AccSumBalanceSchema schema = null;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        //查询出符合条件的记录
        ResultSet rs;
        try{
            rs = dbpool.query(strSQL);
            while(rs.next())
            {
                // Each row becomes a new schema carrying the four key columns and six amounts as
                // strings. A NULL sum shows as "0.0".
                schema = new AccSumBalanceSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setDirectionIdx(rs.getString("DirectionIdx"));
                schema.setCurrency(rs.getString("Currency"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setDebitSource(""+rs.getDouble("DebitSource"));
                schema.setDebitDest(""+rs.getDouble("DebitDest"));
                schema.setCreditSource(""+rs.getDouble("CreditSource"));
                schema.setCreditDest(""+rs.getDouble("CreditDest"));
                schema.setBalanceSource(""+rs.getDouble("BalanceSource"));
                schema.setBalanceDest(""+rs.getDouble("BalanceDest"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();

        } catch( Exception e ) {
            throw e;
        } finally {
            dbpool.close();
        }

    }//end of function queryBalance

    /**
     * Limit from QUERY_LIMIT_COUNT; the caller's pool is passed through unchanged.
     */
    public void queryBalance(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        queryBalance(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        return;
    }

    /**
     * 查询
     * @param iWherePart : WHERE条件
     * @param iLimitCount : 查询限制条数
     * @exception UserException : 查询出的记录数超出限制
     * @exception Exception : 其他错误
     */
    public void queryBalance(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
        // This pool form selects only Dest-side sums keyed by ItemCode and DirectionIdx: period,
        // quarter and year debit and credit, plus BalanceDest. Mapping them into schemas is left
        // to findBalanceByConditions.
        String strSqlStatement = "";
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

        //检查查询的条数,如果超出限制条数,则抛出错误
        if(iLimitCount > 0)
        {
            // The count uses getCount without dbpool, as in the other pool variants.
            if(dbAccSumBalance.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98,-1003,"BLAccSumBalance.query");
            }
        }

        //初使化数据
        initArr();

        //把取得的数据写入本地对象
        strSqlStatement = " SELECT ItemCode,DirectionIdx,sum(DebitDest) as DebitDest,sum(CreditDest) "+
                          "as CreditDest,sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter)"+
                          " as CreditDestQuarter,sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) "+
                          "as CreditDestYear,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE " +
                          iWherePart;

        // The result replaces the list. The caller's pool stays open for further work.
        schemas = dbAccSumBalance.findBalanceByConditions(dbpool,strSqlStatement);
        return;
    }//end of function queryBalance

    /**
     * Totals Source and Dest debit, credit and balance per item code, optionally per currency,
     * first from AccSumBalance and then from AccSumBalTrace. Both result sets are appended to the
     * list without being merged, so one item code can appear twice. An iCurrency of "BWB" or empty
     * means no currency filter, and such rows are labelled "BWB". A null iCurrency throws
     * NullPointerException at the first equals. No row limit is checked.
     */
    public void querySumBal(String iWherePart,String iCurrency) throws UserException,Exception
    {
        String strSQL = "";
        if(iCurrency.equals("BWB") || iCurrency.equals(""))
        {
            strSQL = "SELECT ItemCode,";
            // The GROUP BY is appended to the caller's where part, so iWherePart must be a bare
            // condition without its own GROUP BY or ORDER BY. Example: where part W with currency
            // "BWB" becomes "W GROUP BY ItemCode".
            iWherePart += " GROUP BY ItemCode";
        }
        else
        {
            strSQL = "SELECT ItemCode,Currency,";
            // The currency has its quotes doubled before it is quoted into the SQL. Example: where
            // part W and currency C give "W AND Currency='C' GROUP BY ItemCode,Currency". The
            // leading AND needs W to be a non-empty condition.
            iWherePart += " AND Currency='"+ sqlText(iCurrency) +"'";
            iWherePart += " GROUP BY ItemCode,Currency";
        }

        strSQL += "SUM(DebitSource) AS DebitSource,"+
                      "SUM(CreditSource) AS CreditSource,"+
                      "SUM(BalanceSource) AS BalanceSource,"+
                      "SUM(DebitDest) AS DebitDest,"+
                      "SUM(CreditDest) AS CreditDest,"+
                      "SUM(BalanceDest) AS BalanceDest ";

        // The AccSumBalTrace statement is built before strSQL receives its FROM clause, so the two
        // statements share the same select list and where part and differ only in the table.
        String strSQLHis = strSQL + " FROM AccSumBalTrace WHERE " + iWherePart;
        strSQL = strSQL + " FROM AccSumBalance WHERE " + iWherePart;

         //初使化数据
        initArr();

        // Own pool on DDCCDATASOURCE. Both passes below run on it, and finally closes it.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // Columns are read by labels such as "itemCode" and "balanceDest". JDBC matches column
            // labels without regard to case, so these find the ItemCode and BalanceDest aliases.
            ResultSet rs =dbpool.query(strSQL);
            AccSumBalanceSchema accSumBalanceSchema = null;
            while(rs.next())
            {
                accSumBalanceSchema = new AccSumBalanceSchema();
                accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
                if(iCurrency.equals("BWB") || iCurrency.equals(""))
                {
                    // Without a currency group the statement has no Currency column, so the
                    // literal "BWB" is stored instead; reading "currency" in this case would fail.
                    accSumBalanceSchema.setCurrency("BWB");
                }
                else
                {
                    accSumBalanceSchema.setCurrency(rs.getString("currency"));
                }
                accSumBalanceSchema.setDebitSource(""+rs.getDouble("debitSource"));
                accSumBalanceSchema.setCreditSource(""+rs.getDouble("creditSource"));
                accSumBalanceSchema.setDebitDest(""+rs.getDouble("debitDest"));
                accSumBalanceSchema.setCreditDest(""+rs.getDouble("creditDest"));
                accSumBalanceSchema.setBalanceSource(""+rs.getDouble("balanceSource"));
                accSumBalanceSchema.setBalanceDest(""+rs.getDouble("balanceDest"));
                setArr(accSumBalanceSchema);
            }
            rs.close();

            // The second pass appends after the first. Indices 0 to n-1 hold the AccSumBalance
            // totals and the remaining indices hold the AccSumBalTrace totals.
            rs = dbpool.query(strSQLHis);
            while(rs.next())
            {
                accSumBalanceSchema = new AccSumBalanceSchema();
                accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
                if(iCurrency.equals("BWB") || iCurrency.equals(""))
                {
                    accSumBalanceSchema.setCurrency("BWB");
                }
                else
                {
                    accSumBalanceSchema.setCurrency(rs.getString("currency"));
                }
                accSumBalanceSchema.setDebitSource(""+rs.getDouble("debitSource"));
                accSumBalanceSchema.setCreditSource(""+rs.getDouble("creditSource"));
                accSumBalanceSchema.setDebitDest(""+rs.getDouble("debitDest"));
                accSumBalanceSchema.setCreditDest(""+rs.getDouble("creditDest"));
                accSumBalanceSchema.setBalanceSource(""+rs.getDouble("balanceSource"));
                accSumBalanceSchema.setBalanceDest(""+rs.getDouble("balanceDest"));
                setArr(accSumBalanceSchema);
            }
            rs.close();
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Same two-table scheme as querySumBal, but also grouped by DirectionIdx and YearMonth, and
     * both values are copied into each schema. No row limit is checked. A currency of "BWB" or
     * empty drops the currency filter and labels the rows "BWB"; a null currency throws
     * NullPointerException.
     */
    public void queryBalance(String iWherePart,String iCurrency) throws UserException,Exception
    {
        String strSQL = "";
        if(iCurrency.equals("BWB") || iCurrency.equals(""))
        {
            strSQL = "SELECT ItemCode,DirectionIdx,YearMonth,";
            // Example: where part W with an empty currency becomes "W GROUP BY
            // ItemCode,DirectionIdx,YearMonth".
            iWherePart += " GROUP BY ItemCode,DirectionIdx,YearMonth";
        }
        else
        {
            strSQL = "SELECT ItemCode,DirectionIdx,Currency,YearMonth,";
            // The quote-doubled currency filter is placed before the grouping, so rows in other
            // currencies never reach the sums.
            iWherePart += " AND Currency='"+ sqlText(iCurrency) +"'";
            iWherePart += " GROUP BY ItemCode,DirectionIdx,Currency,YearMonth";
        }

        strSQL += "SUM(DebitSource) AS DebitSource,"+
                      "SUM(CreditSource) AS CreditSource,"+
                      "SUM(BalanceSource) AS BalanceSource,"+
                      "SUM(DebitDest) AS DebitDest,"+
                      "SUM(CreditDest) AS CreditDest,"+
                      "SUM(BalanceDest) AS BalanceDest ";

        // Both statements share one select list and one where part; only the table differs.
        String strSQLHis = strSQL + " FROM AccSumBalTrace WHERE " + iWherePart;
        strSQL = strSQL + " FROM AccSumBalance WHERE " + iWherePart;

         //初使化数据
        initArr();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            ResultSet rs =dbpool.query(strSQL);
            AccSumBalanceSchema accSumBalanceSchema = null;
            while(rs.next())
            {
                accSumBalanceSchema = new AccSumBalanceSchema();
                accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
                accSumBalanceSchema.setDirectionIdx(rs.getString("directionIdx"));
                if(iCurrency.equals("BWB") || iCurrency.equals(""))
                {
                    accSumBalanceSchema.setCurrency("BWB");
                }
                else
                {
                    accSumBalanceSchema.setCurrency(rs.getString("currency"));
                }
                // YearMonth is read on both branches because it is part of every grouping.
                accSumBalanceSchema.setYearMonth(rs.getString("YearMonth"));
                accSumBalanceSchema.setDebitSource(""+rs.getDouble("debitSource"));
                accSumBalanceSchema.setCreditSource(""+rs.getDouble("creditSource"));
                accSumBalanceSchema.setDebitDest(""+rs.getDouble("debitDest"));
                accSumBalanceSchema.setCreditDest(""+rs.getDouble("creditDest"));
                accSumBalanceSchema.setBalanceSource(""+rs.getDouble("balanceSource"));
                accSumBalanceSchema.setBalanceDest(""+rs.getDouble("balanceDest"));
                setArr(accSumBalanceSchema);
            }
            rs.close();

            // The AccSumBalTrace rows follow the AccSumBalance rows in the list, so callers that
            // need one figure per key must add the pairs themselves.
            rs = dbpool.query(strSQLHis);
            while(rs.next())
            {
                accSumBalanceSchema = new AccSumBalanceSchema();
                accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
                accSumBalanceSchema.setDirectionIdx(rs.getString("directionIdx"));
                if(iCurrency.equals("BWB") || iCurrency.equals(""))
                {
                    accSumBalanceSchema.setCurrency("BWB");
                }
                else
                {
                    accSumBalanceSchema.setCurrency(rs.getString("currency"));
                }
                accSumBalanceSchema.setYearMonth(rs.getString("YearMonth"));
                accSumBalanceSchema.setDebitSource(""+rs.getDouble("debitSource"));
                accSumBalanceSchema.setCreditSource(""+rs.getDouble("creditSource"));
                accSumBalanceSchema.setDebitDest(""+rs.getDouble("debitDest"));
                accSumBalanceSchema.setCreditDest(""+rs.getDouble("creditDest"));
                accSumBalanceSchema.setBalanceSource(""+rs.getDouble("balanceSource"));
                accSumBalanceSchema.setBalanceDest(""+rs.getDouble("balanceDest"));
                setArr(accSumBalanceSchema);
            }
            rs.close();
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }




    /**
     * 2)查上期余额－期初－
     */

     public String getBalanceNC(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException,NamingException{
       // Opens a pool on DDCCDATASOURCE, delegates to the pool overload and closes the pool in
       // finally. Only SQLException is caught, and it is rethrown; UserException and other errors
       // pass through finally unchanged.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceNC(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
          throw se;
        }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceNC

    /**
     * 查上期余额－期初－(NC)
     */
     public String getBalanceNC(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Opening balance: the BalanceDest sum for the period "JS" of the year before the one in
         // iYearMonth. Flag "1" delegates to getNCData with the arguments as given, and flag "2"
         // queries AccDetailBalTrace here. Any other flag throws UserException naming it, and a
         // null flag throws NullPointerException at equals.
         String strBalance = "";
         String strSQL = "";
         //取得期初的方法：按上一年结算期的期末统计，所以年份减1
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getNCData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iItemCode, iDirectionIdx, iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             // Quotes are doubled in every text argument before it is pasted between quotes, and
             // only in this branch. The centre-code array is copied, so the caller's array is left
             // unchanged.
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iItemCode = sqlText(iItemCode);
             iDirectionIdx = sqlText(iDirectionIdx);
             iYearMonth = sqlText(iYearMonth);
             //中心代码所在该单位的decl字段对照集
             String strWhereBranch = "";
             // Builds the IN list: {"A","B"} becomes "('A','B') ". The loop expects at least one
             // code; with an empty array the clause is only ") ".
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //上期月份
             String strYearMonthNC = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";

             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // A direction of "00" becomes an empty prefix, so the LIKE turns into '%' and
                 // sums every direction of the item. Any other value matches as a prefix; "12"
                 // matches both "12" and "123".
                 iDirectionIdx = "";
             }

             // YearMonth is replaced by the previous year's settlement key: the first four
             // characters are parsed as year N and the key becomes (N-1) followed by "JS". A
             // non-numeric year part, or a value shorter than four characters, throws before any
             // query runs.
             strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ strYearMonthNC +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Item codes whose first character is "4" return "0" without running the query. An
             // empty item code throws StringIndexOutOfBoundsException here.
             if(iItemCode.substring(0,1).equals("4"))
             {
                 strBalance = "0";
             }
             else
             {
                 // getRsValue yields 0 for a NULL sum, so an item with no matching rows returns
                 // "0.0", never an empty string.
                 strBalance = ""+ getRsValue(dbpool,strSQL);
             }
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceNC

    /*
     * 1)查余额
     */
     public String getBalance(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Opens its own pool and closes it in finally. Both catch clauses only rethrow, so the
       // effect is the same as having no catch at all.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalance(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
           throw se;
       }catch(Exception e){
           throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalance

    /**
     * 查总余额
     */
     public String getBalance(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Closing balance for one month: BalanceDest summed from AccDetailBalTrace plus
         // BalanceDest from AccDetailBalance, for the same YearMonth and restricted by F26 to the
         // given centre codes. Flag "1" hands the work to getData instead.
         String strBalance = "";
         String strSQL = "";
         //上期=查所有子分
         //本期=查所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iItemCode, iDirectionIdx, iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             // Quotes are doubled as in getBalanceNC before the literals are built; YearMonth is
             // used as given, with no prior-year shift.
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iItemCode = sqlText(iItemCode);
             iDirectionIdx = sqlText(iDirectionIdx);
             iYearMonth = sqlText(iYearMonth);
             //中心代码所在该单位的decl字段对照集
             String strWhereBranch = "";
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 iDirectionIdx = "";
             }

             // Example: 1200.5 from AccDetailBalTrace and -200.5 from AccDetailBalance give
             // "1000.0". If neither table has a matching row, both reads are 0 and the result is
             // "0.0".
             double dblBalance = 0;

             //1、上期数据从AccDetailBalTrace中取
             strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // The first sum is held in dblBalance because strSQL is reused for the second
             // statement.
             dblBalance = getRsValue(dbpool,strSQL);

             //取得本期数据
             strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Formatting uses Double's default conversion with no rounding, so a sum can show
             // binary fractions; for example 0.1 + 0.2 comes out as "0.30000000000000004".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalance

    /*
     * 3)查当月发生
     */
     public String getBalanceMonth(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Own pool from DDCCDATASOURCE, closed in finally; the catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
          throw se;
        }catch(Exception e){
           throw e;
        }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceMonth

    /**
     * 查月余额
     */
     public String getBalanceMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Monthly turnover: SUM(DebitDest)-SUM(CreditDest) from AccDetailBalTrace plus the same
         // expression from AccDetailBalance, for one YearMonth and the listed F26 codes. Flag "1"
         // delegates to getJFData.
         String strBalance = "";
         String strSQL = "";
         //取得发生时：先取当前机构子分能取到的数据－AccDetailBalTrace表，
         //再取本机构原始凭证在数据－AccDetailBalance表
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getJFData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iItemCode, iDirectionIdx, iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iItemCode = sqlText(iItemCode);
             iDirectionIdx = sqlText(iDirectionIdx);
             iYearMonth = sqlText(iYearMonth);
             //中心代码所在该单位的decl字段对照集
             String strWhereBranch = "";
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 iDirectionIdx = "";
             }

             double dblBalance = 0;

             //1、发生从DebitDest,CreditDest中取
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // The difference is computed inside SQL, and a NULL difference reads as 0. Example:
             // debits 500 and credits 120 in one table, debits 80 and credits 0 in the other, give
             // 380 + 80 = "460.0".
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // The sum of both tables is returned unrounded, in Double's default text form.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceMonth

    /**
     * iDirectionIdx=""
     */
    public String getBalanceMonthAll(String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Takes no centre-code list, so the figure covers every organisation in the book. The pool
       // is opened here and closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceMonthAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
          throw se;
        }catch(Exception e){
           throw e;
        }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceMonthAll

    /**
     * 查月余额
     */
     public String getBalanceMonthAll(DbPool dbpool,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Quotes are doubled before the branch, so both flags see escaped values. Flag "1" reads
         // AccSumBalTrace and AccSumBalance with an exact DirectionIdx and a BalanceKind. Flag "2"
         // reads the detail tables with a direction prefix. Neither branch filters by
         // organisation.
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //取得发生时：先取当前机构子分能取到的数据－AccDetailBalTrace表，
         //再取本机构原始凭证在数据－AccDetailBalance表
         double dblBalance = 0;
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             // In flag "1" an empty direction becomes "00" and is matched with =, so "" and "00"
             // select the same summary rows. In flag "2" both values mean every direction.
             if (iDirectionIdx.equals("")) iDirectionIdx = "00";
             //balanceKind标志，正常期：3；结算期：6
             String strBalanceKind = "3";
             // Characters 4 and 5 of the trimmed YearMonth choose BalanceKind: "JS" gives "6",
             // anything else "3". YearMonth must have at least six characters after trimming, or
             // substring throws StringIndexOutOfBoundsException.
             if(iYearMonth.trim().substring(4,6).equals("JS"))
             {
                 strBalanceKind = "6";
             }
             //1、发生从DebitDest,CreditDest中取
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccSumBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Summary-table turnover for the book, item, month, kind and exact direction, with no
             // centre condition.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccSumBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";

             // Trace and current summary turnover are added together. Example: 40 and 60 give
             // "100.0".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // Flag "2" widens "00" to every direction, the opposite of the flag "1" treatment
                 // of an empty direction.
                 iDirectionIdx = "";
             }
            //1、发生从DebitDest,CreditDest中取
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Detail-table turnover across all organisations, because no F26 condition is applied
             // here.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // The two detail sums are added and returned in Double's default text form.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceMonthAll


    /*
     * 2)查年余额-累计
     */
     public String getBalanceYear(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Own pool around the pool overload. Only SQLException is caught; everything else passes
       // through finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
          throw se;
        }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceYear

    /**
     * 查年累计余额
     */
     public String getBalanceYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Year-to-date turnover: DebitDestYear minus CreditDestYear, summed from
         // AccDetailBalTrace plus AccDetailBalance for the given YearMonth. The month only selects
         // which cumulative rows are read; nothing is summed across months here. Flag "1"
         // delegates to getJFBNData.
         String strBalance = "";
         String strSQL = "";
         //取得发生时：先取当前机构子分能取到的数据－AccDetailBalTrace表，
         //再取本机构原始凭证在数据－AccDetailBalance表
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getJFBNData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iItemCode, iDirectionIdx, iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             // Quote doubling happens before the F26 list and the literals are built; the copied
             // centre-code array keeps the caller's array untouched.
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iItemCode = sqlText(iItemCode);
             iDirectionIdx = sqlText(iDirectionIdx);
             iYearMonth = sqlText(iYearMonth);
             //中心代码所在该单位的decl字段对照集
             String strWhereBranch = "";
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 iDirectionIdx = "";
             }

             double dblBalance = 0;

             //1、发生从DebitDestYear,CreditDestYear中取
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Cumulative debit-minus-credit from AccDetailBalTrace, or 0 when nothing matches.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Example: 900 cumulative from the trace table and 100 from the current table give
             // "1000.0".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceYear

    /**
     * 特殊的需要上期余额期初
     * 科目为1002
     */
     public String getFixedDepositNC(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth) throws Exception, SQLException,NamingException{
       // Opens and closes its own pool around the pool overload; both catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getFixedDepositNC(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iYearMonth);

       }catch(SQLException se){
          throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
       }

       return strBalance;
     }//end of getFixedDepositNC

    /**
     * 特殊的需要上期余额期初
     */
     public String getFixedDepositNC(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Opening balance of fixed-term accounts: for each bank account found for the centres, it
         // sums the BalanceDest of item "1002" in the prior year's "JS" period. Flag "1" delegates
         // to getFixedDepositBeginData. The result is passed through Str.round with 2 places.
         String strBalance = "";
         String strSQL = "";
         //获取当前帐簿的期初额
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getFixedDepositBeginData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             // Only the centre codes, book type, book code and YearMonth are escaped, because
             // these are the only text arguments this method takes.
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iYearMonth = sqlText(iYearMonth);
             String strWhereBranch = "";
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //取当前帐簿的币种
             DBAccBook dbAccBook  = new DBAccBook();
             // The book's currency decides which bank accounts count. The value from getCurrency
             // is trimmed, so a null currency throws NullPointerException at trim.
             dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
             // The account filter is written as a where part for BLAccBankAccount. It reuses the
             // same IN list as the balance queries, but applies it to JuridicName.
             strSQL = " Currency='"+ dbAccBook.getCurrency().trim() +"' "+
                      "AND SaveNature='2' "+ //取得定期账户
                      "AND JuridicName IN "+ strWhereBranch;
             BLAccBankAccount blAccBankAccount = new BLAccBankAccount();

             // Passes 0 as the limit. The accounts found are held in blAccBankAccount's own list,
             // which the loop below walks by index.
             blAccBankAccount.query(dbpool,strSQL,0);//支行找定期账户

             double dblBalance = 0;
             //科目为1002-银行存款
             String strItemCode = "1002";
             //上期月份
             String strYearMonthNC = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";

             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                 // Each account's direction key is the trimmed bank code, a slash, the account
                 // code and a slash, and it is matched exactly. Example: bank code "B01 " and
                 // account "778" give "B01/778/". Only the bank code is trimmed, so trailing
                 // blanks in the account code remain in the key.
                 String strDirectionIdx = blAccBankAccount.getArr(i).getBankCode().trim() +"/"+
                                          blAccBankAccount.getArr(i).getAccountCode() +"/";
                 strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                          "FROM AccDetailBalTrace WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ strYearMonthNC +"' "+
                          "AND F26 IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";

                 // One query per account, each added to the running total. With no accounts, no
                 // query runs and the total stays 0.
                 dblBalance += getRsValue(dbpool,strSQL);
             }

             // Unlike the non-deposit figures, the total goes through Str.round with 2 before it
             // is turned into a string.
             strBalance = ""+Str.round(dblBalance,2);
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getFixedDepositNC

    /**
     * 定期期末余额
     */
     public String getFixedDeposit(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth) throws Exception, SQLException,NamingException{
       // Own pool, closed in finally; SQLException and other exceptions are rethrown unchanged.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getFixedDeposit(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iYearMonth);

       }catch(SQLException se){
          throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getFixedDeposit

    /**
     * 特殊的定期期末余额
     */
     public String getFixedDeposit(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Closing balance of the same fixed-term accounts as getFixedDepositNC, but for the
         // requested YearMonth itself and read from two tables per account, so n accounts cost 2n
         // queries. Flag "1" delegates to getFixedDepositEndData.
         String strBalance = "";
         String strSQL = "";
         //获取当前帐簿的期末额
         if(iCenterFlag.equals("1"))
         {
             strBalance = blAccReportPrint.getFixedDepositEndData(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                                        iYearMonth);
         }
         else if(iCenterFlag.equals("2"))
         {
             iArrCenterCode = sqlText(iArrCenterCode);
             iAccBookType = sqlText(iAccBookType);
             iAccBookCode = sqlText(iAccBookCode);
             iYearMonth = sqlText(iYearMonth);
             String strWhereBranch = "";
             for(int i = 0; i < iArrCenterCode.length; i++)
             {
               if(i == 0)
               {
                   strWhereBranch = "('"+ iArrCenterCode[i] +"'";
               }
               else
               {
                   strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
               }
             }
             strWhereBranch += ") ";

             //取当前帐簿的币种
             DBAccBook dbAccBook  = new DBAccBook();
             // As in getFixedDepositNC, the book's trimmed currency limits the accounts, and a
             // null currency throws NullPointerException.
             dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
             strSQL = " Currency='"+ dbAccBook.getCurrency().trim() +"' "+
                      "AND SaveNature='2' "+ //取得定期账户
                      "AND JuridicName IN "+ strWhereBranch;
             BLAccBankAccount blAccBankAccount = new BLAccBankAccount();

             // The account lookup uses the caller's pool, so it sees the same connection state as
             // the balance queries.
             blAccBankAccount.query(dbpool,strSQL,0);//支行找定期账户

             double dblBalance = 0;
             //科目为1002-银行存款
             String strItemCode = "1002";

             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                 // Same exact key format as getFixedDepositNC: trimmed bank code, slash, account
                 // code, slash.
                 String strDirectionIdx = blAccBankAccount.getArr(i).getBankCode().trim() +"/"+
                                          blAccBankAccount.getArr(i).getAccountCode() +"/";
                 strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                          "FROM AccDetailBalTrace WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ iYearMonth +"' "+
                          "AND F26 IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";
                 // AccDetailBalTrace part for this account and month.
                 dblBalance += getRsValue(dbpool,strSQL);

                 strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                          "FROM AccDetailBalance WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ iYearMonth +"' "+
                          "AND F26 IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";

                 // AccDetailBalance part for the same account and month, added to the running
                 // total.
                 dblBalance += getRsValue(dbpool,strSQL);
             }

             // Example: accounts with 100.004 and 200.001 sum to 300.005 before Str.round with 2
             // is applied.
             strBalance = ""+Str.round(dblBalance,2);
         }
       else
       {
           throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
       }
       return strBalance;
     }

    /*
     * 实际上期期初
     */
     public String getBalanceNCS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException,NamingException{
       // Opens and closes its own pool around the currency-aware overload; the catch clauses only
       // rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceNCS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth,iCurrency);

       }catch(SQLException se){
          throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
       }

       return strBalance;
     }//end of getBalanceNCS

    /**
     * 查实际上期期初
     */
     public String getBalanceNCS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Currency-aware form of getBalanceNC that queries in both branches and never delegates.
         // All arguments are escaped first, and the IN list and prior-year key are built before
         // the flag is checked, so a non-numeric YearMonth throws NumberFormatException even when
         // the flag is invalid.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         // Same IN list construction as the other methods; it is used as CenterCode in flag "1"
         // and as F26 in flag "2".
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         //上期月份
         String strYearMonthNC = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";

         //取总行期初需要从AccSumBalTrace取；balanceKind=6是结算期
         if(iCenterFlag.equals("1"))
         {
            //处理方向
            if(iDirectionIdx.equals(""))
            {
                // Flag "1" turns an empty direction into "00" and then uses LIKE, so the match
                // covers directions starting with "00", not every direction.
                iDirectionIdx = "00";
            }
            // Reads BalanceSource from AccSumBalTrace, restricted to CenterCode, one currency and
            // BalanceKind '6', for the prior year's "JS" period.
            strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                     "FROM AccSumBalTrace WHERE "+
                     "AccBookType='"+ iAccBookType +"' "+
                     "AND AccBookCode='"+ iAccBookCode +"' "+
                     "AND YearMonth='"+ strYearMonthNC +"' "+
                     "AND ItemCode='"+ iItemCode +"' "+
                     "AND CenterCode IN "+ strWhereBranch +"  "+
                     "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'"+
                     " AND Currency='"+ iCurrency +"'"+
                     " AND BalanceKind='6'";
            // Item codes starting with "4" again give "0" without running the query.
            if(iItemCode.substring(0,1).equals("4"))
            {
                strBalance = "0";
            }
            else
            {
                strBalance = ""+ getRsValue(dbpool,strSQL);
            }
         }
         else if(iCenterFlag.equals("2"))
         {
            //处理方向
            if(iDirectionIdx.equals("00"))
            {
                // In flag "2", "00" is widened to every direction, as in getBalanceNC.
                iDirectionIdx = "";
            }
            // Flag "2" ignores iCurrency and repeats the getBalanceNC query on AccDetailBalTrace
            // by F26.
            strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                     "FROM AccDetailBalTrace WHERE "+
                     "AccBookType='"+ iAccBookType +"' "+
                     "AND AccBookCode='"+ iAccBookCode +"' "+
                     "AND YearMonth='"+ strYearMonthNC +"' "+
                     "AND ItemCode='"+ iItemCode +"' "+
                     "AND F26 IN "+ strWhereBranch +"  "+
                     "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
            if(iItemCode.substring(0,1).equals("4"))
            {
                strBalance = "0";
            }
            else
            {
                strBalance = ""+ getRsValue(dbpool,strSQL);
            }
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceNCS

    /*
     * 实际余额
     */
     public String getBalanceS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException{
       // Own pool around getBalanceS(DbPool,...); SQLException and other exceptions are rethrown,
       // and the pool is closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth,iCurrency);

       }catch(SQLException se){
         throw se;
       }catch(Exception e){
         throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceS

    /**
     * 查实际余额
     */
     public String getBalanceS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Closing balance. Flag "1" gives the Source side: BalanceSource from AccSumBalTrace plus
         // AccSumBalance, with an exact direction, one currency and a BalanceKind chosen by "JS".
         // Flag "2" returns the same Dest figure as getBalance and does not use iCurrency.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             // An empty direction becomes "00" for the exact match, so callers get the "00" rows
             // rather than all directions.
             if (iDirectionIdx.equals("")) iDirectionIdx = "00";
             //balanceKind标志，正常期：3；结算期：6
             String strBalanceKind = "3";
             // A "JS" suffix at characters 4 and 5 selects kind "6", any other value "3".
             // YearMonth needs at least six characters after trimming.
             if(iYearMonth.trim().substring(4,6).equals("JS"))
             {
                 strBalanceKind = "6";
             }

             //1、从BalanceSource中取
             strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                      "FROM AccSumBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +
                      " AND Currency='"+ iCurrency +"'"+
                      " AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Trace part of the Source balance; 0 when nothing matches.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                      "FROM AccSumBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'"+ " AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";

             // Example: 300 from AccSumBalTrace and no matching row in AccSumBalance give "300.0".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // Flag "2" treats "00" as every direction via an empty LIKE prefix.
                 iDirectionIdx = "";
             }
            //1、从BalanceDest中取
             strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Dest balance from the detail trace table, restricted by F26.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Sum of the trace and current detail balances, unrounded.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceS

    /*
     * 实际当月发生
     * DebitSource，CreditSource
     * iDirectionIdx="00"特殊
     */
     public String getBalanceMonthS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException{
       // Own pool, closed in finally; both catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceMonthS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth,iCurrency);

       }catch(SQLException se){
         throw se;
       }catch(Exception e){
         throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceMonthS

    /**
     * 查实际月发生
     * DebitSource，CreditSource
     */
     public String getBalanceMonthS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Monthly turnover. Flag "1" takes DebitSource minus CreditSource from AccSumBalTrace
         // plus AccSumBalance, with currency, CenterCode, BalanceKind and an exact direction. Flag
         // "2" returns the Dest turnover from the detail tables by F26 and ignores iCurrency.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             // An empty direction becomes "00" in flag "1", so "" and "00" give the same figure
             // there.
             if (iDirectionIdx.equals("")) iDirectionIdx = "00";
             //balanceKind标志，正常期：3；结算期：6
             String strBalanceKind = "3";
             // The BalanceKind choice needs six characters of YearMonth after trimming, or
             // substring throws.
             if(iYearMonth.trim().substring(4,6).equals("JS"))
             {
                 strBalanceKind = "6";
             }
             //1、发生从DebitSource,CreditSource中取
             strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource "+
                      "FROM AccSumBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'"+
                      "  AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Trace turnover for the period; a NULL difference reads as 0.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource "+
                      "FROM AccSumBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'"+
                      "  AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";

             // Example: 250 turnover in the trace table and -50 in the current table give "200.0".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // Flag "2" widens "00" to every direction, unlike flag "1".
                 iDirectionIdx = "";
             }
            //1、发生从DebitDest,CreditDest中取
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Dest turnover from AccDetailBalTrace over the F26 list.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Trace and current detail turnover are added and returned unrounded.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceMonthS

    /*
     * 实际累计发生
     */
     public String getBalanceYearS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException{
       // Own pool around getBalanceYearS(DbPool,...), closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceYearS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth,iCurrency);

       }catch(SQLException se){
         throw se;
       }catch(Exception e){
         throw e;
       }finally{
         dbpool.close();
       }

       return strBalance;
     }//end of getBalanceYearS

    /**
     * 查实际年累计发生
     */
     public String getBalanceYearS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Year-to-date turnover. Flag "1" takes DebitSourceYear minus CreditSourceYear from the
         // two summary tables, with currency, CenterCode, BalanceKind and an exact direction. Flag
         // "2" takes DebitDestYear minus CreditDestYear from the detail tables by F26, without
         // currency.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //处理方向
             if(iDirectionIdx.equals("")) iDirectionIdx = "00";
             //balanceKind标志，正常期：3；结算期：6
             String strBalanceKind = "3";
             // A "JS" period reads kind "6" rows; any other YearMonth reads kind "3".
             if(iYearMonth.trim().substring(4,6).equals("JS"))
             {
                 strBalanceKind = "6";
             }

             //1、发生从DebitSourceYear,CreditSourceYear中取
             strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource "+
                      "FROM AccSumBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'"+
                      "  AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Cumulative Source turnover from AccSumBalTrace; 0 when nothing matches.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource "+
                      "FROM AccSumBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'"+
                      "  AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Example: 1000 cumulative in the trace table plus 0 in the current table give
             // "1000.0".
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // In flag "2", "00" means every direction.
                 iDirectionIdx = "";
             }
            //1、发生从DebitDestYear,CreditDestYear中取
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Cumulative Dest turnover from AccDetailBalTrace for the listed F26 codes.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND F26 IN "+ strWhereBranch +"  "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // The two cumulative sums are added, unrounded.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceYearS

    /**
     * iDirectionIdx=""
     */
    public String getBalanceYearAll(String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // No centre list: covers the whole book. Own pool, closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getBalanceYearAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iDirectionIdx,iYearMonth);

       }catch(SQLException se){
          throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getBalanceYearAll

    /**
     * 查年发生
     */
     public String getBalanceYearAll(DbPool dbpool,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iDirectionIdx,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Year form of getBalanceMonthAll: the same tables, direction rules and BalanceKind
         // choice, but it sums DebitDestYear minus CreditDestYear, with no organisation filter in
         // either branch.
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iDirectionIdx = sqlText(iDirectionIdx);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //取得发生时：先取当前机构子分能取到的数据－AccDetailBalTrace表，
         //再取本机构原始凭证在数据－AccDetailBalance表
         double dblBalance = 0;
         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             // An empty direction becomes "00", matched with =, in flag "1".
             if (iDirectionIdx.equals("")) iDirectionIdx = "00";
             //balanceKind标志，正常期：3；结算期：6
             String strBalanceKind = "3";
             // Kind "6" for "JS" periods, "3" otherwise; YearMonth must have at least six
             // characters after trimming.
             if(iYearMonth.trim().substring(4,6).equals("JS"))
             {
                 strBalanceKind = "6";
             }
             //1、发生从DebitDestYear，CreditDestYear中取
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccSumBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";
             // Cumulative turnover from AccSumBalTrace for the whole book.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccSumBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND BalanceKind='"+ strBalanceKind +"'"+ "  AND DirectionIdx = '"+ iDirectionIdx +"'";

             // Trace and current summary cumulative turnover are added together.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //处理方向
             if(iDirectionIdx.equals("00"))
             {
                 // Flag "2" uses an empty prefix for "00", so every direction is counted.
                 iDirectionIdx = "";
             }
            //1、发生从DebitDestYear，CreditDestYear中取
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalTrace WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";
             // Cumulative turnover from AccDetailBalTrace, without an F26 restriction.
             dblBalance = getRsValue(dbpool,strSQL);

             //2、取得本期数据
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccDetailBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND ItemCode='"+ iItemCode +"' "+
                      "AND DirectionIdx LIKE '"+ iDirectionIdx +"%'";

             // Sum of both detail tables, in Double's default text form.
             strBalance = ""+(dblBalance+ getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getBalanceYearAll

   /**
     * 特殊的需要上期余额期初
     * 科目为1002
     */
     public String getFixedDepositNCS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth,String iCurrency) throws Exception, SQLException,NamingException{
       // Own pool around getFixedDepositNCS(DbPool,...); exceptions are rethrown and the pool is
       // closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getFixedDepositNCS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iYearMonth,iCurrency);

       }catch(SQLException se){
         throw se;
       }catch(Exception e){
         throw e;
       }finally{
          dbpool.close();
       }

       return strBalance;
     }//end of getFixedDepositNCS

    /**
     * 查特殊的需要上期余额期初
     * 科目为1002
     */
     public String getFixedDepositNCS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Currency-aware opening balance of fixed-term accounts. Accounts are chosen by iCurrency
         // rather than the book's currency. The account lookup and the prior-year key both run
         // before the flag is checked, so an invalid flag still costs that query before
         // UserException is thrown.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;

         //找出支行的定期账户
         BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
         // Filters accounts by the escaped iCurrency, SaveNature '2' and JuridicName in the centre
         // list.
         strSQL = " Currency='"+ iCurrency +"' "+
                  "AND SaveNature='2' "+
                  "AND JuridicName IN "+ strWhereBranch;
         // Loads the accounts into blAccBankAccount on the caller's pool, with 0 as the limit
         // argument.
         blAccBankAccount.query(dbpool,strSQL,0);//支行找定期账户

         //科目为 1002
         String strItemCode = "1002";
         //上期月份
         String strYearMonthNC = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";

         if(iCenterFlag.equals("1"))
         {
             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                 // The direction key comes from getAccountIdx, given the account code and centre
                 // code, not from the bank-code/account-code string that getFixedDepositNC builds.
                 // It is matched exactly.
                 String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                 //1、从BalanceSource中取
                 strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                          "FROM AccSumBalTrace WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ strYearMonthNC +"' "+
                          "AND CenterCode IN "+ strWhereBranch +"  "+
                          "AND Currency='"+ iCurrency +"'"+
                          "  AND BalanceKind='6'"+
                          "  AND ItemCode='"+ strItemCode +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";

                 // One AccSumBalTrace query per account, each added to the total; no accounts
                 // leave the total at 0.
                 dblBalance += getRsValue(dbpool,strSQL);
             }
             // The flag "1" total is passed through Str.round with 2 before it is returned.
             strBalance = ""+Str.round(dblBalance,2);
         }
         else if(iCenterFlag.equals("2"))
         {
             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                 // Flag "2" looks up the same per-account key through getAccountIdx.
                 String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                 strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                          "FROM AccDetailBalTrace WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ strYearMonthNC +"' "+
                          "AND F26 IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";

                 // Prior-year "JS" BalanceDest of item 1002 for this account, read from
                 // AccDetailBalTrace by F26.
                 dblBalance += getRsValue(dbpool,strSQL);
             }

             // The flag "2" total is rounded the same way as flag "1".
             strBalance = ""+Str.round(dblBalance,2);
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }//end of getFixedDepositNCS

    /**
     * 定期期末余额
     */
     public String getFixedDepositS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth,String iCurrency) throws Exception, SQLException,NamingException{
       // Opens and closes its own pool; both catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getFixedDepositS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iYearMonth,iCurrency);

       }catch(SQLException se){
          throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getFixedDepositS

    /**
     * 定期期末余额
     * SaveNature == 2
     * ItemCode == 1002
     */
     public String getFixedDepositS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iYearMonth,String iCurrency) throws Exception, SQLException, NamingException
     {
         // Closing balance of fixed-term accounts for the given YearMonth and currency. Accounts
         // come from iCurrency, and each account costs two queries in either branch: the trace
         // table plus the current table.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";

         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         //找出支行的定期账户
         BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
         strSQL = " Currency='"+ iCurrency +"' "+
                  "AND SaveNature='2' "+
                  "AND JuridicName IN "+ strWhereBranch;
         // The accounts found here drive both branches; an invalid flag still runs this lookup
         // first.
         blAccBankAccount.query(dbpool,strSQL,0);//支行找定期账户

         double dblBalance = 0;
         //科目为1002-银行存款
         String strItemCode = "1002";

         if(iCenterFlag.equals("1"))
         {

             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                 // The key comes from getAccountIdx, matched exactly.
                 String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                    //1、发生从BalanceSource中取
                 strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                          "FROM AccSumBalTrace WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ iYearMonth +"' "+
                          "AND CenterCode IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND Currency='"+ iCurrency +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";
                 // The flag "1" queries select by book, YearMonth, CenterCode, item 1002, currency
                 // and the account's direction; they carry no BalanceKind condition.
                 dblBalance += getRsValue(dbpool,strSQL);

                 //2、取得本期数据－迁移
                 strSQL = "SELECT SUM(BalanceSource) AS BalanceSource "+
                          "FROM AccSumBalance WHERE "+
                          "AccBookType='"+ iAccBookType +"' "+
                          "AND AccBookCode='"+ iAccBookCode +"' "+
                          "AND YearMonth='"+ iYearMonth +"' "+
                          "AND CenterCode IN "+ strWhereBranch +"  "+
                          "AND ItemCode='"+ strItemCode +"' "+
                          "AND Currency='"+ iCurrency +"' "+
                          "AND DirectionIdx='"+ strDirectionIdx +"'";
                 // AccSumBalance part for the same account, added to the running total.
                 dblBalance += getRsValue(dbpool,strSQL);
             }
             // Example: two accounts with 100 and 50 in the trace table and 10 and 0 in the
             // current table give Str.round(160, 2).
             strBalance = ""+Str.round(dblBalance,2);
         }
         else if(iCenterFlag.equals("2"))
         {
             //取得合计数
             for(int i = 0; i < blAccBankAccount.getSize(); i++)
             {
                    // Flag "2" uses the same per-account key, but against the detail tables and
                    // F26.
                    String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                    strSQL = "SELECT SUM(BalanceDest) AS BalanceDest "+
                            "FROM AccDetailBalTrace WHERE "+
                            "AccBookType='"+ iAccBookType +"' "+
                            "AND AccBookCode='"+ iAccBookCode +"' "+
                            "AND YearMonth='"+ iYearMonth +"' "+
                            "AND F26 IN "+ strWhereBranch +"  "+
                            "AND ItemCode='"+ strItemCode +"' "+
                            "AND DirectionIdx='"+ strDirectionIdx +"'";
                    // AccDetailBalTrace Dest balance for this account; iCurrency is not used in
                    // flag "2".
                    dblBalance += getRsValue(dbpool,strSQL);

                    strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE "+
                               "AccBookType='"+ iAccBookType +"' "+
                               "AND AccBookCode='"+ iAccBookCode +"' "+
                               "AND YearMonth='"+ iYearMonth +"' "+
                               "AND F26 IN "+ strWhereBranch +"  "+
                               "AND ItemCode='"+ strItemCode +"' "+
                               "AND DirectionIdx='"+ strDirectionIdx +"'";
                    // AccDetailBalance Dest balance for this account, added to the total.
                    dblBalance += getRsValue(dbpool,strSQL);
             }

             // Total rounded through Str.round with 2 before conversion.
             strBalance = ""+Str.round(dblBalance,2);
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }
         return strBalance;
     }

     /*
     * 通过科目编号获取月发生，原始币种
     */
     public String getArticleBalMonthS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iArticleCode,
                                String iYearMonth, String iCurrency) throws Exception, SQLException, NamingException{
       // Own pool, closed in finally; both catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalMonthS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iArticleCode,iYearMonth,iCurrency);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalMonthS

     /**
     * 通过科目编号取得月发生，原始币种。
     * 取DebitSource-CreditSource
     */
     public String getArticleBalMonthS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iArticleCode,
                                String iYearMonth, String iCurrency) throws Exception, SQLException, NamingException
     {
         // Monthly Source turnover for an article code, from AccArticleBalance. transArticleCode
         // supplies the column holding article codes, and the code is matched as a prefix. Flag
         // "1" restricts the centres by CenterCode, flag "2" by BranchCode. Both filter by
         // currency, and neither filters by item or direction.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         // transArticleCode receives the quote-doubled code, and its result is pasted into the SQL
         // as a column name, not a literal, so it must name a column of AccArticleBalance.
         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitSource，CreditSource中取
             strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'";

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Only one table is read, so the result is that single sum; a NULL difference gives
             // "0.0".
             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitSource，CreditSource中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND BranchCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'";

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Same single-sum result for the BranchCode restriction.
             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalMonthS


    /*
     * 通过科目编号获取月发生
     */
     public String getArticleBalMonth(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Opens and closes its own pool around the pool overload.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalMonth

     /*
     * 通过科目编号获取月发生
     */
     public String getArticleBalMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Dest monthly turnover for an article under an item: DirectionIdx must start with
         // iItemCode. Flag "1" matches the article code as a prefix over CenterCode; flag "2"
         // requires the article column to equal it exactly over BranchCode. Example: article "A1"
         // under flag "1" also counts "A10", under flag "2" only "A1".
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDest，CreditDest中取
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND CenterCode IN "+ strWhereBranch;

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Single AccArticleBalance sum, returned unrounded.
             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDest，CreditDest中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" = '"+ iArticleCode +"' "+
                      "AND BranchCode IN "+ strWhereBranch;

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Single exact-article sum for the branch list.
             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalMonth

    /*
     * 按科目和DirectionOther前缀获取月发生
     */
     public String getArticleSBalMonth(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Own pool around getArticleSBalMonth(DbPool,...), closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleSBalMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleSBalMonth

     /*
     * 按科目和DirectionOther前缀获取月发生
     */
     public String getArticleSBalMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Like getArticleBalMonth, but iArticleCode is matched as a prefix of DirectionOther
         // rather than of a mapped article column, so transArticleCode is not called. Both flags
         // use prefix matching and differ only in CenterCode versus BranchCode.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDest，CreditDest中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionOther LIKE '"+ iArticleCode +"%"+"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND CenterCode IN "+ strWhereBranch;

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Flag "1" result: one Dest turnover sum over the CenterCode list.
             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDest，CreditDest中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND DirectionOther LIKE '"+ iArticleCode +"%"+"' "+
                      "AND BranchCode IN "+ strWhereBranch;

             //2、借贷相减
             dblBalance = getRsValue(dbpool,strSQL);

             // Flag "2" result: the same sum over BranchCode.
             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleSBalMonth

     /*
     * 通过科目编号获取年累计发生，原始币种
     */
     public String getArticleBalYearS(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iArticleCode,
                                String iYearMonth, String iCurrency) throws Exception, SQLException, NamingException{
       // Opens and closes its own pool around the pool overload.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalYearS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iArticleCode,iYearMonth,iCurrency);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalYearS

     /*
     * 通过科目编号获取年累计发生，原始币种
     */
     public String getArticleBalYearS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iArticleCode,
                                String iYearMonth, String iCurrency) throws Exception, SQLException, NamingException
     {
         // Year form of getArticleBalMonthS: DebitSourceYear minus CreditSourceYear for one
         // currency, with the article code as a prefix of the mapped column, over CenterCode for
         // flag "1" and BranchCode for flag "2".
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         iCurrency = sqlText(iCurrency);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitSourceYear，CreditSourceYear中取
             strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND CenterCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'";

             // dblBalance starts at 0, so adding to it is the same as taking the single sum.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitSourceYear，CreditSourceYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND BranchCode IN "+ strWhereBranch +"  "+
                      "AND Currency='"+ iCurrency +"'";

             // Same single cumulative Source sum over BranchCode.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalYearS
     /*
     * 通过科目编号获取年累计发生
     */
     public String getArticleBalYear(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Own pool around getArticleBalYear(DbPool,...); exceptions are rethrown and the pool is
       // closed.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalYear

     /*
     * 通过科目编号获取年累计发生
     */
     public String getArticleBalYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Year form of getArticleBalMonth: DebitDestYear minus CreditDestYear, with DirectionIdx
         // starting with the item. The article is a prefix in flag "1" and an exact match in flag
         // "2".
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"' "+
                      "AND CenterCode IN "+ strWhereBranch;

             // A single cumulative sum; starting from 0 it equals that sum.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" = '"+ iArticleCode +"' "+
                      "AND BranchCode IN "+ strWhereBranch;

             // Exact-article cumulative sum over BranchCode.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalYear

     /*
     * 按科目和DirectionOther前缀获取年累计发生
     */
     public String getArticleSBalYear(String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Own pool, closed in finally; both catch clauses only rethrow.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleSBalYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleSBalYear

     /*
     * 按科目和DirectionOther前缀获取年累计发生
     */
     public String getArticleSBalYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Year form of getArticleSBalMonth: cumulative Dest turnover with both the item and the
         // article matched as prefixes of DirectionIdx and DirectionOther.
         iArrCenterCode = sqlText(iArrCenterCode);
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";
         //中心代码所在该单位的decl字段对照集
         String strWhereBranch = "";
         for(int i = 0; i < iArrCenterCode.length; i++)
         {
           if(i == 0)
           {
               strWhereBranch = "('"+ iArrCenterCode[i] +"'";
           }
           else
           {
               strWhereBranch += ",'"+ iArrCenterCode[i] +"'";
           }
         }
         strWhereBranch += ") ";

         double dblBalance = 0;

         //取本期所有子分隶属于本机构的数据
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND DirectionOther LIKE '"+ iArticleCode +"%"+"' "+
                      "AND CenterCode IN "+ strWhereBranch;

             // Flag "1" cumulative sum over CenterCode.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND DirectionOther LIKE '"+ iArticleCode +"%"+"' "+
                      "AND BranchCode IN "+ strWhereBranch;

             // Flag "2" cumulative sum over BranchCode.
             dblBalance = dblBalance + getRsValue(dbpool,strSQL);

             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleSBalYear

    /*
     * 通过科目编号获取月发生，不限机构
     */
     public String getArticleBalMonthAll(String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Takes no centre list; the pool is opened here and closed in finally.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalMonthAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalMonthAll

     /*
     * 通过科目编号获取月发生，不限机构
     */
     public String getArticleBalMonthAll(DbPool dbpool,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Monthly Dest turnover for an item and article prefix across the whole book. Both
         // accepted flags build the same statement, so the flag only decides whether UserException
         // is thrown.
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";

         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         // Flag "1" and flag "2" below differ in nothing but the branch taken.
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDest，CreditDest中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"'";
             // One sum over all organisations; 0 when nothing matches.
             dblBalance = getRsValue(dbpool,strSQL);
             strBalance = ""+ dblBalance;
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDest，CreditDest中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"'";
             // Same query and result as flag "1".
             dblBalance = getRsValue(dbpool,strSQL);
             strBalance = ""+ dblBalance;
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalMonthAll

    /*
     * 通过科目编号获取年累计发生，不限机构
     */
     public String getArticleBalYearAll(String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException{
       // Opens and closes its own pool around the pool overload.
       String strBalance = "";

       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try{
         strBalance = this.getArticleBalYearAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,
                                       iItemCode,iArticleCode,iYearMonth);
       }catch(SQLException se){
         throw se;
       }catch(Exception e){
          throw e;
       }finally{
          dbpool.close();
        }

        return strBalance;
     }//end of getArticleBalYearAll

     /*
     * 通过科目编号获取年累计发生，不限机构
     */
     public String getArticleBalYearAll(DbPool dbpool,String iCenterFlag, String iAccBookType,
                                String iAccBookCode, String iItemCode, String iArticleCode,
                                String iYearMonth) throws Exception, SQLException, NamingException
     {
         // Cumulative Dest turnover for an item and article prefix across the whole book. As in
         // getArticleBalMonthAll, both flags run the same query.
         iAccBookType = sqlText(iAccBookType);
         iAccBookCode = sqlText(iAccBookCode);
         iItemCode = sqlText(iItemCode);
         iArticleCode = sqlText(iArticleCode);
         iYearMonth = sqlText(iYearMonth);
         String strBalance = "";
         String strSQL = "";

         double dblBalance = 0;
         //辅助核算科目编号F字段
         String ArticleCodeTmp = transArticleCode(iArticleCode);

         // Adding the result to the initial 0 just returns that sum.
         if(iCenterFlag.equals("1"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"'";

             strBalance = ""+ (dblBalance + getRsValue(dbpool,strSQL));
         }
         else if(iCenterFlag.equals("2"))
         {
             //1、发生从DebitDestYear，CreditDestYear中取，注意：用月份来判断
             strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceSource "+
                      "FROM AccArticleBalance WHERE "+
                      "AccBookType='"+ iAccBookType +"' "+
                      "AND AccBookCode='"+ iAccBookCode +"' "+
                      "AND YearMonth='"+ iYearMonth +"' "+
                      "AND DirectionIdx LIKE '"+ iItemCode +"%" +"' "+
                      "AND "+ ArticleCodeTmp +" LIKE '"+ iArticleCode +"%" +"'";

             // The alias differs from flag "1", but getRsValue reads the first column by position,
             // so both flags return the same figure.
             strBalance = ""+ (dblBalance + getRsValue(dbpool,strSQL));
         }
         else
         {
             throw new UserException(-98,-1167,"","无效的centerflag:"+iCenterFlag);
         }

       return strBalance;
     }//end of getArticleBalYearAll

     /*
     * 取查询结果第一行第一列的数值，无记录时为0
     */
     private double getRsValue(DbPool dbpool,String iSQL) throws SQLException,Exception
     {
         // Runs one statement on the given pool and reads column 1 of the first row by position,
         // ignoring the alias and any further rows. No row gives 0, and a NULL value also reads as
         // 0 because JDBC getDouble returns 0 for SQL NULL. The caller owns the pool; only the
         // ResultSet is closed here.
         double dblReturn = 0;
         ResultSet rs = null;
         rs = dbpool.query(iSQL);
         if(rs.next())
         {
             dblReturn = rs.getDouble(1);
         }
         rs.close();
         return dblReturn;
     }//end of getRsValue

     /*
     * 将字符串值中的单引号转义，用于拼入SQL字符常量
     */
     private static String sqlText(String iValue)
     {
         // Doubles every single quote, so the value stays one string literal when placed between
         // quotes: a'b becomes a''b. replaceAll takes a regex, but a quote has no special meaning
         // in either the pattern or the replacement. Null passes through as null, which the
         // callers then concatenate as the text null.
         return iValue == null ? null : iValue.replaceAll("'", "''");
     }

     /**
      * Returns a new array with each element passed through sqlText, leaving the caller's array
      * untouched. Null elements stay null, an empty array gives an empty array, and a null array
      * throws NullPointerException at length.
      */
     private static String[] sqlText(String[] iValues)
     {
         String[] arrReturn = new String[iValues.length];
         for(int i = 0; i < iValues.length; i++)
         {
             arrReturn[i] = sqlText(iValues[i]);
         }
         return arrReturn;
     }

     /**
      * Asks a new BLAccArticleBalanceAll for the column that holds the given article code. The
      * article methods splice the returned text into their SQL as a column name, so it must be a
      * valid column of AccArticleBalance.
      */
     public String transArticleCode(String iArticleCode) throws Exception
     {
         String ArticleCodeTmp = "";

         BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
         ArticleCodeTmp = blAccArticleBalanceAll.getFByArticle(iArticleCode);

         return ArticleCodeTmp;
     }

    public static void main(String[] args)
    {


    }
}
