/*
 * Reads, writes and computes balance figures over the AccSumBalance table and its companions
 * AccSumBalTrace, AccDetailBalance, AccDetailBalTrace and AccArticleBalance. The query, querySum
 * and queryBalance methods build a SELECT around a WHERE fragment the caller supplies. Some of
 * them first check a row count against a limit, and they fill the schemas Vector, which getArr,
 * getSize, remove and save then read. The get* methods each return one figure as a String. Each
 * overload without a DbPool opens its own pool from the DDCCDATASOURCE property, delegates to the
 * overload that takes a DbPool, and closes the pool in finally. The DbPool overloads branch on
 * iCenterFlag "1" or "2", build literal SQL by concatenation and add up one or two single values
 * read through getRsValue; any other flag raises UserException.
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
 * 数量金额式汇总余额表。
 * Table Name: AccSumBalance
 */
public class BLAccSumBalance
{
    /**
     * Rows held by this object. Each query and querySum call replaces this reference outright,
     * through initArr and then with the DB layer's result, so rows added with setArr before a
     * query are discarded. Every element must be an AccSumBalanceSchema, because getArr and save
     * cast each element without checking its type.
     */
    private Vector schemas = new Vector();
    public BLAccSumBalance()
    {
    }
    /**
     * 重新初始化Schemas
     * @throws Exception
     */
    public void initArr() throws Exception
    {
        // Replaces the Vector instead of clearing it. The limit-checking query methods call this
        // only after the count check passes, so a refused query leaves the previous rows in place.
        schemas = new Vector();
    }

    /**
     * 根据JavaBean向Vector中add一个Schema对象.
     * @param iAccSumBalanceSchema JavaBean对象
     * @throws Exception
     */
    public void setArr(AccSumBalanceSchema iAccSumBalanceSchema) throws Exception
    {
        try
        {
            // Appends at the end, so the new row's index equals getSize() as it was before the
            // call. Vector accepts nulls and duplicates, and none are filtered here; a null
            // element would later fail inside save when it reaches the DB layer.
            schemas.add(iAccSumBalanceSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * 从Schema集合中取出一个Schema对象
     * @param index Schema的索引
     * @return Schema对象
     * @throws Exception
     */
    public AccSumBalanceSchema getArr(int index) throws Exception
    {
        AccSumBalanceSchema accSumBalanceSchema = null;
        try
        {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or
            // beyond getSize(). The cast throws ClassCastException if something other than an
            // AccSumBalanceSchema was stored. Both pass unchanged through the catch, which only
            // rethrows.
            accSumBalanceSchema = (AccSumBalanceSchema) schemas.get(index);

        }
        catch (Exception e)
        {
            throw e;
        }
        return accSumBalanceSchema;
    }


    /**
     * 删除集合中的一个Schema
     * @param index Schema的索引
     * @throws Exception
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Later rows shift down by one, so after remove(2) the row that was at index 3 is at
            // index 2. A loop that removes while counting upward must not advance its index after
            // a removal. An index that is out of range throws ArrayIndexOutOfBoundsException.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获取Schemas的大小
     * @return Schemas的大小
     * @throws Exception
     */
    public int getSize() throws Exception
    {
        // After a query this is the number of rows the DB layer returned, and it is the loop bound
        // callers use with getArr; it is 0 straight after initArr.
        return schemas.size();
    }

    /**
     * @param iWherePart where字句
     * @throws UserException 查询记录超过限制
     * @throws Exception 数据库操作失败或数据库连接获取失败抛出异常
     */
    public void query(String iWherePart) throws UserException,Exception
    {
      // The default limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed as an int.
      // A value that is not an integer makes Integer.parseInt throw NumberFormatException before
      // any database work. A configured 0 or negative value turns the count check off in the
      // two-argument overload.
      this.query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Counts matching rows first, then runs SELECT * with the caller's fragment appended verbatim
     * after WHERE. The same fragment string is handed to getCount and to the select, e.g.
     * "AccBookCode='X' AND ItemCode='Y'". It must not start with the word WHERE, because one is
     * already supplied.
     */
    public void query(String iWherePart,int iLimitCount) throws UserException,Exception
    {
      String strSqlStatement = "" ;
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();    //数据库控制结构
      // The test is strictly greater than. With iLimitCount 500, a count of 501 is refused with
      // UserException and a count of exactly 500 goes ahead. When iLimitCount is 0 or below, the
      // && short-circuits and getCount is never called, which saves one round trip.
      if(iLimitCount>0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
      this.initArr();
      strSqlStatement  =  new StringBuffer()
                          .append(" SELECT * FROM AccSumBalance WHERE ")
                          .append(iWherePart)
                          .toString();
      // The DB layer's Vector becomes the row set, so the one initArr made is replaced at once.
      // The earlier initArr matters only if findByConditions throws: the object is then left empty
      // instead of holding the previous query's rows.
      this.schemas = dbAccSumBalance.findByConditions(strSqlStatement);
    }
    /**
     * @param dbpool dbpool 传入外部事务
     * @param iWherePart where字句
     * @throws UserException 查询记录超过限制
     * @throws Exception 数据库操作失败或数据库连接获取失败抛出异常
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception  //dbpool传入外部事务
    {
      // Same default-limit lookup as the overload without a pool. The pool is passed on so the
      // select runs on the caller's connection and inside whatever transaction the caller has
      // begun.
      this.query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception  //dbpool传入外部事务
    {
      String strSqlStatement = "" ;
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();      //数据库控制结构
      // Same strictly-greater-than rule as the overload without a pool. Only the select below
      // receives dbpool; getCount is given just the fragment.
      if(iLimitCount>0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
      this.initArr();
      strSqlStatement  =  new StringBuffer()
                          .append(" SELECT * FROM AccSumBalance WHERE ")
                          .append(iWherePart)
                          .toString();
      // Runs the select through the caller's pool; nothing here commits, rolls back or closes it,
      // so the connection and the transaction stay the caller's to manage.
      this.schemas = dbAccSumBalance.findByConditions(dbpool,strSqlStatement);
    }
    /**
     * 保存集合中的所有的Schema对象<BR>（插入）
     * @param dbpool
     * @throws Exception 数据库操作失败或数据库连接获取失败抛出异常
     */
    public void save(DbPool dbpool) throws Exception  //dbpool传入外部事务
    {
      // A single DB object is reused for every row: setSchema loads the next schema and insert
      // writes it through the caller's pool. Inserts go in index order and stop at the first
      // exception, so rows before it are already written within the caller's transaction, and the
      // caller has to roll back. An empty Vector writes nothing.
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
      int i = 0;
      for(i=0;i<schemas.size();i++)
      {
          dbAccSumBalance.setSchema((AccSumBalanceSchema)schemas.get(i));
          dbAccSumBalance.insert(dbpool);
      }
    }
    /**
     * 保存Vector(Array)中的所有的Model对象<BR>（插入）
     * @throws Exception 数据库操作失败或数据库连接获取失败抛出异常
     */
    public  void save() throws Exception
    {
      // The pool is opened before the try. If open itself fails, there is nothing to roll back or
      // close, and the exception leaves the method directly.
      DbPool    dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
          // Wrapping save(dbpool) in one transaction makes the batch all-or-nothing. Any exception
          // from an insert triggers rollbackTransaction, which undoes the rows already inserted,
          // and then the original exception is rethrown to the caller.
          dbpool.beginTransaction();
          this.save(dbpool);
          dbpool.commitTransaction();
      }
      catch (Exception e)
      {
          dbpool.rollbackTransaction();
          throw e;
      }
      finally
      {
          // Closing in finally releases the connection after a commit, after a rollback, and also
          // when the rollback itself throws.
          dbpool.close();
      }
    }
    //返回汇总值信息
    public void querySum(String iWherePart) throws UserException,Exception
    {
      // Reads the default limit from QUERY_LIMIT_COUNT exactly as query does; a value that is not
      // an integer fails before the database is touched.
      this.querySum(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Fetches per-item totals of DebitDest, CreditDest and BalanceDest. ItemCode is selected
     * beside aggregates and no GROUP BY is added, so the caller's fragment must end with a
     * grouping on ItemCode, e.g. "AccBookCode='X' GROUP BY ItemCode". Without one, the database
     * rejects the statement.
     */
    public void querySum(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "" ;
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();    //数据库控制结构
        // The UserException thrown here carries the text BLAccSumBalance.query, the same origin
        // string that query uses, so a refusal from querySum looks the same in its message as one
        // from query.
        if(iLimitCount>0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
        this.initArr();
        strSqlStatement = new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE ")
                            .append(iWherePart)
                            .toString();
        // The result set carries only ItemCode and three totals, so it is turned into schemas by
        // findSumByConditions rather than the full-row findByConditions; the other fields of each
        // schema come back as that method leaves them.
        this.schemas = dbAccSumBalance.findSumByConditions(strSqlStatement);
    }

    /**
     * Has no row-limit check, opens its own pool and reads the result set itself. ItemCode,
     * YearMonth and Currency sit beside SUMs without an appended GROUP BY, so the fragment must
     * supply a grouping on those three columns for the statement to be accepted.
     */
    public void querySumYearMonth(String iWherePart) throws UserException,Exception
    {
      String strSQL = "" ;
      AccSumBalanceSchema schema = null;
      // Emptied before the pool is opened and before the statement runs, so a failure to connect
      // or to query leaves zero rows rather than stale ones from an earlier call.
      this.initArr();
      strSQL = new StringBuffer(" SELECT ItemCode,YearMonth,Currency,"
                               +"SUM(DebitSource) AS DebitSource,"
                               +"SUM(CreditSource) AS CreditSource,"
                               +"SUM(DebitDest) AS DebitDest,"
                               +"SUM(CreditDest) AS CreditDest,"
                               +"SUM(BalanceSource) AS BalanceSource,"
                               +"SUM(BalanceDest) AS BalanceDest"
                               +" FROM AccSumBalance WHERE ")
                  .append(iWherePart)
                  .toString();
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
        // Every column is read by its SELECT alias. getDouble returns 0 for a SQL NULL, so a group
        // whose summed values are all NULL still produces a row, with 0.0 in those amounts.
        ResultSet rs = dbpool.query(strSQL);
        while(rs.next())
        {
          schema = new AccSumBalanceSchema();
          schema.setItemCode(rs.getString("ItemCode"));
          schema.setYearMonth(rs.getString("YearMonth"));
          schema.setCurrency(rs.getString("Currency"));
          // Amounts are stored as text through double-to-String concatenation: 1234.5 becomes
          // "1234.5", 0 becomes "0.0", and 12345678 becomes "1.2345678E7". Code that later parses
          // these strings must accept the exponent form.
          schema.setDebitSource(rs.getDouble("DebitSource")+"");
          schema.setDebitDest(rs.getDouble("DebitDest")+"");
          schema.setCreditSource(rs.getDouble("CreditSource")+"");
          schema.setCreditDest(rs.getDouble("CreditDest")+"");
          schema.setBalanceSource(rs.getDouble("BalanceSource")+"");
          schema.setBalanceDest(rs.getDouble("BalanceDest")+"");
          // Rows are appended in the order the database returns them. No ORDER BY is added here,
          // so any ordering has to come from the caller's fragment.
          this.setArr(schema);
        }
        rs.close();
        dbpool.close();
      }
      catch (Exception e)
      {
        // Exceptions are rethrown unchanged; finally still closes the pool. Any rows already
        // appended before the failure stay in the Vector.
        throw e;
      }
      finally
      {
        dbpool.close();
      }
    }
    /**
     * @param dbpool dbpool 传入外部事务
     * @param iWherePart where字句
     * @throws UserException 查询记录超过限制
     * @throws Exception 数据库操作失败或数据库连接获取失败抛出异常
     */
    public void querySum(DbPool dbpool,String iWherePart) throws UserException,Exception  //dbpool传入外部事务
    {
        // Pool-aware querySum. The default limit is read the same way, and the select runs on the
        // caller's connection with no commit or close here.
        this.querySum(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void querySum(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception  //dbpool传入外部事务
    {
        String strSqlStatement = "" ;
        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();      //数据库控制结构
        if(iLimitCount>0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
        this.initArr();
        strSqlStatement = new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE ")
                            .append(iWherePart)
                            .toString();
        // The same grouping requirement as the overload without a pool applies: the fragment must
        // end with a GROUP BY on ItemCode, because only aggregates accompany that column.
        this.schemas = dbAccSumBalance.findSumByConditions(dbpool,strSqlStatement);
    }
    //取科目的汇总金额，不汇总数量
    public void queryBalance(String iWherePart) throws UserException,Exception
    {
        // Delegates to the int overload. queryBalance(String,String) is a separate method that
        // filters and groups by currency, so the type of the second argument decides which of the
        // two runs.
        this.queryBalance(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Selects ItemCode, DirectionIdx, Currency and YearMonth beside sums of the period, quarter
     * and year columns and both balances, again without an appended GROUP BY. The fragment must
     * therefore group by those four columns. The method opens its own pool and builds each schema
     * from the result set directly.
     */
    public void queryBalance(String iWherePart,int iLimitCount) throws UserException,Exception
    {
      String strSQL = "";
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();      //数据库控制结构
      if(iLimitCount > 0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
      this.initArr();
      strSQL = new StringBuffer(" SELECT ItemCode,DirectionIdx,Currency,YearMonth,"
                                +"SUM(DebitSource) AS DebitSource,"
                                +"SUM(CreditSource) AS CreditSource,"
                                +"SUM(DebitSourceQuarter) AS DebitSourceQuarter,"
                                +"SUM(CreditSourceQuarte) AS CreditSourceQuarte,"
                                +"SUM(DebitSourceYear) AS DebitSourceYear,"
                                +"SUM(CreditSourceYear) AS CreditSourceYear,"
                                +"SUM(BalanceSource) AS BalanceSource,"
                                +"SUM(DebitDest) AS DebitDest,"
                                +"SUM(CreditDest) AS CreditDest,"
                                +"SUM(DebitDestQuarter) AS DebitDestQuarter,"
                                +"SUM(CreditDestQuarter) AS CreditDestQuarter,"
                                +"SUM(DebitDestYear) AS DebitDestYear,"
                                +"SUM(CreditDestYear) AS CreditDestYear,"
                                +"SUM(BalanceDest) AS BalanceDest"
                                +" FROM AccSumBalance WHERE ")
                  .append(iWherePart)
                  .toString();
      AccSumBalanceSchema schema = null;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
        ResultSet rs = dbpool.query(strSQL);
        while(rs.next())
        {
          schema = new AccSumBalanceSchema();
          // Each result row becomes one schema holding the four grouping values and the period and
          // balance amounts as strings. NULL sums come back from getDouble as 0 and are stored as
          // "0.0".
          schema.setItemCode(rs.getString("ItemCode"));
          schema.setDirectionIdx(rs.getString("DirectionIdx"));
          schema.setCurrency(rs.getString("Currency"));
          schema.setYearMonth(rs.getString("YearMonth"));
          schema.setDebitSource(rs.getDouble("DebitSource")+"");
          schema.setDebitDest(rs.getDouble("DebitDest")+"");
          schema.setCreditSource(rs.getDouble("CreditSource")+"");
          schema.setCreditDest(rs.getDouble("CreditDest")+"");
          schema.setBalanceSource(rs.getDouble("BalanceSource")+"");
          schema.setBalanceDest(rs.getDouble("BalanceDest")+"");
          // Appended through setArr in result order, so a caller indexing with getArr sees rows
          // exactly as the database returned them.
          this.setArr(schema);
        }
        rs.close();
        dbpool.close();
      }
      catch (Exception e)
      {
        throw e;
      }
      finally
      {
        dbpool.close();
      }
    }

    /**
     * Pool-aware queryBalance with the same default limit; reading the rows is left to
     * findBalanceByConditions instead of a local loop.
     */
    public void queryBalance(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        this.queryBalance(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * Sums only the Dest amounts (period, quarter, year and balance) beside ItemCode and
     * DirectionIdx, so the fragment must supply a GROUP BY on those two columns. Currency,
     * YearMonth and the Source columns are not selected, unlike the overload without a pool.
     */
    public void queryBalance(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
      String strSqlStatement = "" ;
      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();      //数据库控制结构
      if(iLimitCount>0 && dbAccSumBalance.getCount(iWherePart)>iLimitCount)   throw new UserException(-98,-1003,"BLAccSumBalance.query");
      this.initArr();
      strSqlStatement = new StringBuffer(" SELECT ItemCode,DirectionIdx,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE ")
                          .append(iWherePart)
                          .toString();
      // The select runs on the caller's pool; no commit, rollback or close happens here, and the
      // row-limit check above has already passed.
      this.schemas = dbAccSumBalance.findBalanceByConditions(dbpool,strSqlStatement);
    }
    //取科目汇总余额，不要求方向明细代码;不汇总期间
    public void querySumBal(String iWherePart,String iCurrency) throws UserException,Exception
    {
      //iCurrency：BWB或""-不区分币种汇总，币种记为BWB；其他-只取指定币种
      String strSQL = "";
      // A null iCurrency throws NullPointerException at equals. BWB and the empty string both take
      // the branch that groups by ItemCode alone and appends GROUP BY ItemCode to the fragment.
      // The caller must therefore pass a plain condition with no grouping of its own:
      // "AccBookCode='X'" becomes "AccBookCode='X' GROUP BY ItemCode".
      if(iCurrency.equals("BWB") || iCurrency.equals("")){
        strSQL = "SELECT ItemCode,";
        // String.valueOf turns a null fragment into the literal text null, which reaches the SQL
        // unchanged.
        iWherePart = new StringBuffer(String.valueOf(iWherePart)).append(" GROUP BY ItemCode").toString();
      }
      else{
        strSQL = "SELECT ItemCode,Currency,";
        // Any other currency is quoted into an extra condition and added to the grouping. With
        // USD, "AccBookCode='X'" becomes "AccBookCode='X' AND Currency='USD' GROUP BY
        // ItemCode,Currency". Because AND is appended after the caller's text, the fragment must
        // be a condition that can be followed by AND.
        iWherePart = new StringBuffer(String.valueOf(iWherePart)).append(" AND Currency='").append(iCurrency).append("' GROUP BY ItemCode,Currency").toString();
      }
      // The select list is finished before any FROM clause is added. That is why the same columns
      // and the same rewritten fragment can be reused for two different tables below.
      strSQL = new StringBuffer(strSQL).append("SUM(DebitSource) AS DebitSource,"
                                              +"SUM(CreditSource) AS CreditSource,"
                                              +"SUM(BalanceSource) AS BalanceSource,"
                                              +"SUM(DebitDest) AS DebitDest,"
                                              +"SUM(CreditDest) AS CreditDest,"
                                              +"SUM(BalanceDest) AS BalanceDest ")
                                              .toString();
      // The second statement differs from the first only in reading AccSumBalTrace, so both tables
      // are filtered and grouped identically.
      String strSQLHis = new StringBuffer(strSQL).append(" FROM AccSumBalTrace WHERE ")
                                                     .append(iWherePart)
                                                     .toString();
      strSQL = new StringBuffer(strSQL).append(" FROM AccSumBalance WHERE ")
                                       .append(iWherePart)
                                       .toString();
      // Cleared only after both statements are built, just before connecting, so an earlier
      // failure while building them leaves the old rows untouched.
      this.initArr();
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
        ResultSet rs = dbpool.query(strSQL);
        AccSumBalanceSchema accSumBalanceSchema = null;
        while(rs.next())
        {
          accSumBalanceSchema = new AccSumBalanceSchema();
          // Column labels are written in lower case here while the SQL aliases use mixed case;
          // JDBC matches column labels without regard to case, so these lookups resolve to the
          // aliased sums.
          accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
          // In the all-currency form no Currency column is selected at all, so the label BWB is
          // written instead of reading one. Reading currency in that form would fail because the
          // column is absent from the result set.
          if(iCurrency.equals("BWB") || iCurrency.equals(""))
            accSumBalanceSchema.setCurrency("BWB");
          else
            accSumBalanceSchema.setCurrency(rs.getString("currency"));
          accSumBalanceSchema.setDebitSource(rs.getDouble("debitSource")+"");
          accSumBalanceSchema.setCreditSource(rs.getDouble("creditSource")+"");
          accSumBalanceSchema.setDebitDest(rs.getDouble("debitDest")+"");
          accSumBalanceSchema.setCreditDest(rs.getDouble("creditDest")+"");
          accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")+"");
          accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")+"");
          this.setArr(accSumBalanceSchema);
        }
        // Closed before the variable is reused for the trace query, so only one result set is open
        // on the pool at any time.
        rs.close();
        //追加AccSumBalTrace表中的汇总记录
        rs = dbpool.query(strSQLHis);
        // Trace rows are appended after the rows from the current table, with no merging. An item
        // present in both tables therefore appears twice, and a caller wanting one total per item
        // must add the two entries itself.
        while(rs.next())
        {
          accSumBalanceSchema = new AccSumBalanceSchema();
          accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
          if(iCurrency.equals("BWB") || iCurrency.equals(""))
            accSumBalanceSchema.setCurrency("BWB");
          else
            accSumBalanceSchema.setCurrency(rs.getString("currency"));
          accSumBalanceSchema.setDebitSource(rs.getDouble("debitSource")+"");
          accSumBalanceSchema.setCreditSource(rs.getDouble("creditSource")+"");
          accSumBalanceSchema.setDebitDest(rs.getDouble("debitDest")+"");
          accSumBalanceSchema.setCreditDest(rs.getDouble("creditDest")+"");
          accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")+"");
          accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")+"");
          this.setArr(accSumBalanceSchema);
        }
        rs.close();
      }
      catch (Exception e)
      {
        throw e;
      }
      finally
      {
        // Closes the pool on success and on failure alike. The Vector keeps whatever rows were
        // appended before an exception, because initArr ran before the queries rather than after
        // them.
        dbpool.close();
      }
    }
    //取科目汇总余额，汇总期间；不为本位币，不汇总数量
    public void queryBalance(String iWherePart,String iCurrency) throws UserException,Exception
    {
        //iCurrency：BWB或""-不区分币种汇总，币种记为BWB；其他-只取指定币种
        String strSQL = "";
        // Same currency rule as querySumBal, but the grouping also covers DirectionIdx and
        // YearMonth, so each result row is one item, direction index and year-month. With a
        // specific currency, Currency joins the grouping as well.
        if(iCurrency.equals("BWB") || iCurrency.equals("")){
          strSQL = "SELECT ItemCode,DirectionIdx,YearMonth,";
          iWherePart = new StringBuffer(String.valueOf(iWherePart)).append(" GROUP BY ItemCode,DirectionIdx,YearMonth").toString();
        }
        else{
          strSQL = "SELECT ItemCode,DirectionIdx,Currency,YearMonth,";
          // For example, "AccBookCode='X'" with EUR becomes "AccBookCode='X' AND Currency='EUR'
          // GROUP BY ItemCode,DirectionIdx,Currency,YearMonth"; the caller's fragment must not
          // contain its own grouping.
          iWherePart = new StringBuffer(String.valueOf(iWherePart)).append(" AND Currency='").append(iCurrency).append("' GROUP BY ItemCode,DirectionIdx,Currency,YearMonth").toString();
        }
        strSQL = new StringBuffer(strSQL).append("SUM(DebitSource) AS DebitSource,"
                                                +"SUM(CreditSource) AS CreditSource,"
                                                +"SUM(BalanceSource) AS BalanceSource,"
                                                +"SUM(DebitDest) AS DebitDest,"
                                                +"SUM(CreditDest) AS CreditDest,"
                                                +"SUM(BalanceDest) AS BalanceDest ")
                                                .toString();
        // Identical select list and conditions run against AccSumBalTrace; its rows are appended
        // after those from AccSumBalance.
        String strSQLHis = new StringBuffer(strSQL).append(" FROM AccSumBalTrace WHERE ")
                                                       .append(iWherePart)
                                                       .toString();
        strSQL = new StringBuffer(strSQL).append(" FROM AccSumBalance WHERE ")
                                         .append(iWherePart)
                                         .toString();
        this.initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
          ResultSet rs = dbpool.query(strSQL);
          AccSumBalanceSchema accSumBalanceSchema = null;
          while(rs.next())
          {
            accSumBalanceSchema = new AccSumBalanceSchema();
            accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
            // directionIdx and YearMonth are grouping columns in both currency forms, so they can
            // always be read; only Currency depends on which branch built the statement.
            accSumBalanceSchema.setDirectionIdx(rs.getString("directionIdx"));
            if(iCurrency.equals("BWB") || iCurrency.equals(""))
                accSumBalanceSchema.setCurrency("BWB");
            else
                accSumBalanceSchema.setCurrency(rs.getString("currency"));
            accSumBalanceSchema.setYearMonth(rs.getString("YearMonth"));
            accSumBalanceSchema.setDebitSource(rs.getDouble("debitSource")+"");
            accSumBalanceSchema.setCreditSource(rs.getDouble("creditSource")+"");
            accSumBalanceSchema.setDebitDest(rs.getDouble("debitDest")+"");
            accSumBalanceSchema.setCreditDest(rs.getDouble("creditDest")+"");
            accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")+"");
            accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")+"");
            this.setArr(accSumBalanceSchema);
          }
          rs.close();
          //追加AccSumBalTrace表中的汇总记录
          rs = dbpool.query(strSQLHis);
          // As in querySumBal, a key present in both tables yields two separate entries, one per
          // table, in current-then-trace order.
          while(rs.next())
          {
            accSumBalanceSchema = new AccSumBalanceSchema();
            accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
            accSumBalanceSchema.setDirectionIdx(rs.getString("directionIdx"));
            if(iCurrency.equals("BWB") || iCurrency.equals(""))
                accSumBalanceSchema.setCurrency("BWB");
            else
                accSumBalanceSchema.setCurrency(rs.getString("currency"));
            accSumBalanceSchema.setYearMonth(rs.getString("YearMonth"));
            accSumBalanceSchema.setDebitSource(rs.getDouble("debitSource")+"");
            accSumBalanceSchema.setCreditSource(rs.getDouble("creditSource")+"");
            accSumBalanceSchema.setDebitDest(rs.getDouble("debitDest")+"");
            accSumBalanceSchema.setCreditDest(rs.getDouble("creditDest")+"");
            accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")+"");
            accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")+"");
            this.setArr(accSumBalanceSchema);
          }
          rs.close();
        }
        catch (Exception e)
        {
          throw e;
        }
        finally
        {
          dbpool.close();
        }
    }

    /**
     * Opens a pool from the DDCCDATASOURCE property, delegates to the DbPool overload and closes
     * the pool in finally. The separate SQLException catch rethrows just as the general one does,
     * so callers see the original exception type. Each call costs one connection; callers making
     * several lookups can share one by using the DbPool overloads.
     */
    public String getBalanceNC(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
      String strBalance = "";
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
        strBalance = this.getBalanceNC(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
      }
      catch(SQLException  se)
      {
        throw se;
      }
      catch(Exception e)
      {
        throw e;
      }
      finally
      {
        dbpool.close();
      }
      return strBalance;
    }
    //取年初科目余额，不要求方向明细码，不为本位币，不汇总数量
    public String getBalanceNC(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
      // The figure is returned as text. Flag 1 returns the empty string at once without touching
      // the database, so callers must treat "" differently from "0" or a numeric string such as
      // "0.0".
      String strBalance = "";
      String strSQL="";
      //取年股东权益：BalanceDest
      if(iCenterFlag.equals("1"))
            return strBalance;
      else if(iCenterFlag.equals("2"))
      {
          String strWhereBranch = "";
          // Builds a quoted IN list from the centre codes: {"A","B"} gives "('A','B') " and a
          // single code gives "('A') ". The codes are inserted as given. Callers must pass at
          // least one code, since an empty array leaves only ") " and the IN clause has no opening
          // parenthesis.
          for(int i=0;i<iArrCenterCode.length;i++){
                    if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                    else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
          }
          strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

          // Builds the previous year's JS key. The first four characters are parsed as an integer,
          // reduced by one, and JS is appended, so a value starting 1000 gives 999JS. Fewer than
          // four characters throws StringIndexOutOfBoundsException, and non-digits throw
          // NumberFormatException.
          String strYearMonthNC =String.valueOf(Integer.parseInt(iYearMonth.substring(0,4)) - 1) + "JS";  //取结算表数据
          // "00" becomes an empty prefix, so the LIKE below turns into LIKE '%' and matches every
          // direction index of the item. Any other value matches the indexes that begin with it;
          // "01" matches 01 and 0101 alike.
          if(iDirectionIdx.equals("00"))
              iDirectionIdx = "";
          strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                                        .append(iAccBookType)
                                        .append("' AND AccBookCode='")
                                        .append(iAccBookCode)
                                        .append("' AND YearMonth='")
                                        .append(strYearMonthNC)
                                        .append("' AND ItemCode='")
                                        .append(iItemCode)
                                        .append("' AND F26 IN ")
                                        .append(strWhereBranch)
                                        .append("  AND DirectionIdx LIKE '")
                                        .append(iDirectionIdx)
                                        .append("%'")
                                        .toString();

          // Items whose code starts with 4 are reported as "0", and the statement built above is
          // never run. The text is "0" here, while an empty query result on the other path gives
          // "0.0". An empty item code makes substring throw StringIndexOutOfBoundsException.
          if (iItemCode.substring(0,1).equals("4"))
                strBalance = "0";
          else
                strBalance = String.valueOf(getRsValue(dbpool,strSQL));
      }
      else
      {
          // Any flag other than 1 or 2 raises UserException with the bad value in its message. A
          // null flag never gets here; it fails earlier with NullPointerException at the first
          // equals.
          throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
      }
      return strBalance;
    }


    //取月初科目余额，要求方向明细码，不为本位币，不汇总数量
    public String getBalance(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Same pooled wrapper as getBalanceNC. The pool is closed even when the inner call
            // throws UserException for an unknown flag.
            strBalance = this.getBalance(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalance(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        // As in getBalanceNC, flag 1 yields "" with no query, and only flag 2 reads balances.
        String strBalance = "";
        String strSQL="";
        if(iCenterFlag.equals("1"))
            return strBalance;
        else if(iCenterFlag.equals("2"))
        {
            String strWhereBranch = "";
            for(int i=0;i<iArrCenterCode.length;i++){
                if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
            }
            strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";
            //取月初科目金额，不为本位币：BalanceDest
            double dblBalance = 0;
            //(1)从DetailBalTrace表中取出余额
            strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            // Two BalanceDest sums for the same key are added, one from AccDetailBalTrace and one
            // from AccDetailBalance. If the trace table holds 120.5 and the current table 30, the
            // result is "150.5". A table with no matching rows contributes 0 through getRsValue.
            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取余额
            strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取月初余额，不要求方向明细码，不为本位币，不汇总数量
    public String getBalanceMonth(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; the returned string is whatever the DbPool overload produced,
            // including "" for flag 1.
            strBalance = this.getBalanceMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        if(iCenterFlag.equals("1"))
            return strBalance;
        else if(iCenterFlag.equals("2"))
        {
            String strWhereBranch = "";
            for(int i=0;i<iArrCenterCode.length;i++){
                if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
            }
            strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";
            //取月初科目余额(年初+期初余额)，不为本位币：
            double dblBalance = 0;
            //(1)从DetailBalTrace表中取出年初至上月的借贷方合计数,余额为年初至上月的借方减贷方
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            // Each side here is net movement, SUM(DebitDest) minus SUM(CreditDest), not the stored
            // BalanceDest. With debits 500 and credits 200 in the trace table and debits 50,
            // credits 80 in the current table, the result is 300 + (-30) = 270, returned as
            // "270.0". If a table has rows but every CreditDest is NULL, the subtraction is NULL
            // and that side counts as 0.
            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取的本月初的金额
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取月初科目余额，不要求方向明细码，不为本位币，不汇总数量
    public String getBalanceMonthAll(String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper. Unlike the other wrappers it takes no centre array, because the
            // DbPool overload applies no centre filter.
            strBalance = this.getBalanceMonthAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceMonthAll(DbPool dbpool,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
      String strBalance = "";
      String strSQL="";
      double dblBalance = 0;
      // Takes no centre list: flag 1 reads the Sum tables across every centre, and flag 2 reads
      // the Detail tables with no F26 condition. Flag 1 also returns a figure here instead of the
      // empty string.
      if(iCenterFlag.equals("1"))
      {
        // For flag 1 the direction index is compared with =, not LIKE, so an empty value has to
        // become a concrete key, and 00 is used. Flag 2 does the reverse and turns 00 into an
        // empty LIKE prefix.
        if(iDirectionIdx.equals(""))
          iDirectionIdx = "00";         //只取总金额

        String strBalanceKind = "3";          //非年末月，取区间余额
        // Characters 5 and 6 of the trimmed year-month choose the BalanceKind: a value ending in
        // JS selects 6, and one ending in two digits keeps 3. A trimmed value shorter than six
        // characters throws StringIndexOutOfBoundsException before any query runs.
        if(iYearMonth.trim().substring(4,6).equals("JS")){
          strBalanceKind = "6";
        }

        //(1)从SumBalTrace表中取出年初的余额
        strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccSumBalTrace WHERE AccBookType='")
                 .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                 .append("' AND ItemCode='").append(iItemCode).append("' AND BalanceKind='").append(strBalanceKind).append("'")
                 .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                 .toString();

        // Net debit minus credit is read from AccSumBalTrace and then from AccSumBalance with
        // identical conditions, and the two results are added into one figure.
        dblBalance = this.getRsValue(dbpool,strSQL);

        //(2)从SumBalance表中取出期间的余额
        strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccSumBalance WHERE AccBookType='")
                 .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                 .append("' AND ItemCode='").append(iItemCode).append("' AND BalanceKind='").append(strBalanceKind).append("'")
                 .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                 .toString();

        dblBalance = dblBalance + getRsValue(dbpool,strSQL);
        strBalance = String.valueOf(dblBalance);
      }
      else if(iCenterFlag.equals("2"))
      {
        if(iDirectionIdx.equals("00"))
              iDirectionIdx = "";

        //(1)从DetailBalTrace表中取出年初至上月的借贷方合计数,余额为年初至上月的借方减贷方
        strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                .append(iAccBookType)
                .append("' AND AccBookCode='")
                .append(iAccBookCode)
                .append("' AND YearMonth='")
                .append(iYearMonth)
                .append("' AND ItemCode='")
                .append(iItemCode)
                .append("' AND DirectionIdx LIKE '")
                .append(iDirectionIdx)
                .append("%'")
                .toString();

        // Flag 2 nets DebitDest against CreditDest in both Detail tables, matching any direction
        // index that starts with the given prefix, across every F26 value.
        dblBalance = getRsValue(dbpool,strSQL);

        //(2)从当前Detail表中取的本月初的金额
        strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                .append(iAccBookType)
                .append("' AND AccBookCode='")
                .append(iAccBookCode)
                .append("' AND YearMonth='")
                .append(iYearMonth)
                .append("' AND ItemCode='")
                .append(iItemCode)
                .append("' AND DirectionIdx LIKE '")
                .append(iDirectionIdx)
                .append("%'")
                .toString();

        dblBalance = dblBalance + getRsValue(dbpool,strSQL);
        strBalance = String.valueOf(dblBalance);
      }
      else
      {
          throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
      }
      return strBalance;
    }

    //取年末科目余额，不要求方向明细码，不为本位币，不汇总数量
    public String getBalanceYear(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; exceptions from the DbPool overload reach the caller unchanged after
            // the pool is closed.
            strBalance = this.getBalanceYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        if(iCenterFlag.equals("1"))
            return strBalance;
        else if(iCenterFlag.equals("2"))
        {
            String strWhereBranch = "";
            for(int i=0;i<iArrCenterCode.length;i++){
                if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
            }
            strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";
            //取年末余额(期初+年初余额)，不为本位币：
            double dblBalance = 0;
            //(1)从DetailBalTrace表中取出期头至上月的借贷方合计数,余额为期头至上月的借方减贷方
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            // Uses the year-to-date columns DebitDestYear and CreditDestYear instead of the period
            // columns; otherwise it is the same two-table sum as getBalanceMonth. With year debits
            // 900 and credits 400 in the trace table and nothing in the current one, the result is
            // "500.0".
            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取的本月初的金额
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取月初定期存款额，不为本位币，不汇总数量
    public String getFixedDepositNC(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; the DbPool overload also reads account and book data through the
            // same pool.
            strBalance = this.getFixedDepositNC(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getFixedDepositNC(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        if(iCenterFlag.equals("1"))
            return strBalance;
        else if(iCenterFlag.equals("2"))
        {
            String strWhereBranch = "";
            for(int i=0;i<iArrCenterCode.length;i++){
                if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
            }
            strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
            //根据账簿信息取出账簿币种
            DBAccBook dbAccBook = new DBAccBook();
            // The book's currency decides which bank accounts count, so getInfo must find the book
            // for the given type and code; getCurrency().trim() is then called on whatever it
            // loaded.
            dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
            //取出定期存款的账户
            strSQL = new StringBuffer(" Currency='").append(dbAccBook.getCurrency().trim()).append("' AND SaveNature='2' AND JuridicName IN ").append(strWhereBranch).toString();
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            // Fills blAccBankAccount through the caller's pool, and the loop below then reads it
            // by index.
            blAccBankAccount.query(dbpool,strSQL,0);
            //取月初科目金额，不为本位币：BalanceDest
            double dblBalance = 0;
            //(1)从DetailBalTrace表中取出年初余额,
            String strItemCode = "1002";  //定期存款科目代码
            // Previous-year JS key, derived exactly as in getBalanceNC, so the same length and
            // digit requirements apply to iYearMonth.
            String strYearMonthNC =String.valueOf(Integer.parseInt(iYearMonth.substring(0,4)) - 1) + "JS";  //取结算表数据
            for(int i = 0;i<blAccBankAccount.getSize();i++)
            {
                  // Each account's direction index is its trimmed bank code and its account code,
                  // each followed by a slash: bank "B1 " with account "77" gives "B1/77/". Only
                  // the bank code is trimmed, so trailing spaces in the account code stay part of
                  // the key.
                  String strDirectionIdx = blAccBankAccount.getArr(i).getBankCode().trim() + "/" + blAccBankAccount.getArr(i).getAccountCode() + "/";
                  strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                                                .append(iAccBookType)
                                                .append("' AND AccBookCode='")
                                                .append(iAccBookCode)
                                                .append("' AND YearMonth='")
                                                .append(strYearMonthNC)
                                                .append("' AND F26 IN ")
                                                .append(strWhereBranch)
                                                .append("  AND ItemCode='")
                                                .append(strItemCode)
                                                .append("' AND DirectionIdx='")
                                                .append(strDirectionIdx)
                                                .append("'")
                                                .toString();
                  // One query runs per account and the results are accumulated. With no matching
                  // accounts the loop does nothing, and the result is 0 passed through rounding.
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            }
            // The fixed-deposit methods pass the sum through Str.round with 2 before converting it
            // to text; the other balance methods return the raw double's text.
            strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取月初定期存款额，不为本位币，不汇总数量,要取当前表中的数据
    public String getFixedDeposit(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for the current-period fixed-deposit figure.
            strBalance = this.getFixedDeposit(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getFixedDeposit(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        if(iCenterFlag.equals("1"))
            return strBalance;
        else if(iCenterFlag.equals("2"))
        {
            String strWhereBranch = "";
            for(int i=0;i<iArrCenterCode.length;i++){
                if(i==0)
                    strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
                else
                    strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
            }
            strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
            //根据账簿信息取出账簿币种
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
            //取出定期存款的账户
            strSQL = new StringBuffer(" Currency='").append(dbAccBook.getCurrency().trim()).append("' AND SaveNature='2' AND JuridicName IN ").append(strWhereBranch).toString();
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool,strSQL,0);
            //取月初科目金额，不为本位币：BalanceDest
            double dblBalance = 0;
            //(1)从DetailBalTrace表中取出年初余额,
            String strItemCode = "1002";  //定期存款科目代码
            // Unlike getFixedDepositNC, this uses iYearMonth as given rather than a previous-year
            // JS key, and it reads both Detail tables for each account.
            for(int i = 0;i<blAccBankAccount.getSize();i++)
            {
                  String strDirectionIdx = blAccBankAccount.getArr(i).getBankCode().trim() + "/" + blAccBankAccount.getArr(i).getAccountCode() + "/";
                  strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                                                .append(iAccBookType)
                                                .append("' AND AccBookCode='")
                                                .append(iAccBookCode)
                                                .append("' AND YearMonth='")
                                                .append(iYearMonth)
                                                .append("' AND F26 IN ")
                                                .append(strWhereBranch)
                                                .append("  AND ItemCode='")
                                                .append(strItemCode)
                                                .append("' AND DirectionIdx='")
                                                .append(strDirectionIdx)
                                                .append("'")
                                                .toString();
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);

                  strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                                                .append(iAccBookType)
                                                .append("' AND AccBookCode='")
                                                .append(iAccBookCode)
                                                .append("' AND YearMonth='")
                                                .append(iYearMonth)
                                                .append("' AND F26 IN ")
                                                .append(strWhereBranch)
                                                .append("  AND ItemCode='")
                                                .append(strItemCode)
                                                .append("' AND DirectionIdx='")
                                                .append(strDirectionIdx)
                                                .append("'")
                                                .toString();
                  // For each account the trace and current tables are read for the same year-month
                  // and added. An account with 1000 in the trace table and 250 in the current
                  // table contributes 1250 to the running total.
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            }
            strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }
    //取月初余额，要求方向明细码，要求本位币，不汇总数量 ,成本中心取结算期数据
    public String getBalanceNCS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; the extra iCurrency argument is used only by the flag 1 branch of
            // the DbPool overload.
            strBalance = this.getBalanceNCS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceNCS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
      String strBalance = "";
      String strSQL="";
      String strWhereBranch = "";
      // The centre list is built before the flag is tested, so even flag 1 needs a non-empty
      // array. Unlike getBalanceNC, flag 1 uses the list as a CenterCode filter instead of
      // returning "".
      for(int i=0;i<iArrCenterCode.length;i++){
        if(i==0)
          strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
        else
          strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
      }
      strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

      // Computed before the flag branch, so a malformed year-month throws even when the flag
      // itself is invalid.
      String strYearMonthNC = String.valueOf(Integer.parseInt(iYearMonth.substring(0,4))-1) + "JS";  //取结算表数据(年股东权益)
      if(iCenterFlag.equals("1"))
      {
        // Flag 1 here uses LIKE, so replacing an empty index with 00 makes the filter a prefix
        // match on 00 rather than an exact key.
        if(iDirectionIdx.equals(""))
          iDirectionIdx = "00";         //只取总金额
        //取年末余额(结算数)
        strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                                      .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(strYearMonthNC)
                                      .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch)
                                      .append("  AND DirectionIdx LIKE '").append(iDirectionIdx).append("%'")
                                      .append(" AND Currency='").append(iCurrency).append("'")
                                      .append(" AND BalanceKind='6'")
                                      .toString();

        // Items starting with 4 short-circuit to "0" in both branches, skipping the query that was
        // just built.
        if (iItemCode.substring(0,1).equals("4"))
          strBalance = "0";
        else
          strBalance = String.valueOf(getRsValue(dbpool,strSQL));
      }
      else if(iCenterFlag.equals("2"))
      {
        if(iDirectionIdx.equals("00"))
              iDirectionIdx = "";
        // Flag 2 does not use iCurrency. It reads BalanceDest from the detail trace table for the
        // previous-year JS key, the same statement getBalanceNC runs.
        strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                              .append(iAccBookType)
                              .append("' AND AccBookCode='")
                              .append(iAccBookCode)
                              .append("' AND YearMonth='")
                              .append(strYearMonthNC)
                              .append("' AND ItemCode='")
                              .append(iItemCode)
                              .append("' AND F26 IN ")
                              .append(strWhereBranch)
                              .append("  AND DirectionIdx LIKE '")
                              .append(iDirectionIdx)
                              .append("%'")
                              .toString();
        if (iItemCode.substring(0,1).equals("4"))
          strBalance = "0";
        else
          strBalance = String.valueOf(getRsValue(dbpool,strSQL));
      }
      else
      {
          throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
      }
      return strBalance;
    }

    //取期初(年初)余额，要求方向明细码，要求本位币，不汇总数量
    public String getBalanceS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; both flag branches of the DbPool overload read two tables through
            // this one connection.
            strBalance = this.getBalanceS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
          if(i==0)
            strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
          else
            strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月初(期初+年初)余额
        double dblBalance = 0;
        // Flag 1 reads the Source amounts filtered by currency and CenterCode; flag 2 reads the
        // Dest amounts filtered by F26 with no currency condition. Both add a trace-table sum to a
        // current-table sum.
        if(iCenterFlag.equals("1"))
        {
          if(iDirectionIdx.equals(""))
            iDirectionIdx = "00";         //只取总金额

          String strBalanceKind = "3";          //非年末月，取区间余额
          // Same BalanceKind choice as getBalanceMonthAll: JS in characters 5 and 6 selects 6,
          // anything else keeps 3.
          if(iYearMonth.trim().substring(4,6).equals("JS")){
            strBalanceKind = "6";
          }
          //(1)从SumBalTrace表中取出年初的余额
          strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append(" AND Currency='").append(iCurrency).append("'")
                   .append(" AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          dblBalance = getRsValue(dbpool,strSQL);

          //(2)从SumBalance表中取出期初的余额
          strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalance WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                   .append(" AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          // A trace figure of 800 plus a current figure of 200 gives "1000.0". The text comes from
          // String.valueOf, so sums of ten million or more appear in exponent form.
          dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";

            //(1)从DetailBalTrace表中取出余额
            strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取余额
            strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期初余额，要求方向明细码，要求本位币，不汇总数量
    public String getBalanceMonthS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; see the DbPool overload for how each flag nets debits against
            // credits.
            strBalance = this.getBalanceMonthS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceMonthS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
          if(i==0)
            strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
          else
            strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月初余额(期初+年初)
        double dblBalance = 0;
        if(iCenterFlag.equals("1"))
        {
          if(iDirectionIdx.equals(""))
            iDirectionIdx = "00";         //只取总金额

          String strBalanceKind = "3";          //非年末月，取区间余额
          if(iYearMonth.trim().substring(4,6).equals("JS")){
            strBalanceKind = "6";
          }
          //(1)从SumBalTrace表中取出年初至上月的借贷方数额,余额为期头至上月的借方减贷方
          strSQL = new StringBuffer("SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                   .append("  AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          // Flag 1 nets DebitSource against CreditSource in each table instead of reading
          // BalanceSource, and matches the direction index exactly. A centre list of two codes is
          // summed across both centres in one query.
          dblBalance = getRsValue(dbpool,strSQL);

          //(2)从SumBalance表中取出期间至本月初的余额
          strSQL = new StringBuffer("SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                   .append("  AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";

            //(1)从DetailBalTrace表中取出年初至上月的借贷方合计数,余额为期头至上月的借方减贷方
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            // Flag 2 nets the Dest period columns in both Detail tables, restricted to the listed
            // F26 values and the direction prefix.
            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取的本月初的金额
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取年末余额，要求方向明细码，要求本位币，不汇总数量
    public String getBalanceYearS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for the year-to-date variant.
            strBalance = this.getBalanceYearS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceYearS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
          if(i==0)
            strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
          else
            strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月末余额(期初+年初)余额
        double dblBalance = 0;
        if(iCenterFlag.equals("1"))
        {
          if(iDirectionIdx.equals(""))
            iDirectionIdx = "00";         //只取总金额

          String strBalanceKind = "3";          //非年末月，取区间余额
          if(iYearMonth.trim().substring(4,6).equals("JS")){
            strBalanceKind = "6";
          }
          //(1)从SumBalTrace表中取出期头至上月的借贷方数额之差,此为期初余额
          strSQL = new StringBuffer("SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                   .append("  AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          // Flag 1 uses the year-to-date Source columns and flag 2 the year-to-date Dest columns.
          // The filters, key handling and two-table addition follow getBalanceMonthS.
          dblBalance = getRsValue(dbpool,strSQL);

          //(2)从SumBalance表中取出期间（至上月末）的余额
          strSQL = new StringBuffer("SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                   .append("  AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";

            //(1)从DetailBalTrace表中取出期头至上月的借贷方合计数,余额为期头至上月的借方减贷方
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = getRsValue(dbpool,strSQL);

            //(2)从当前Detail表中取的本月初的金额
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                    .append(iAccBookType)
                    .append("' AND AccBookCode='")
                    .append(iAccBookCode)
                    .append("' AND YearMonth='")
                    .append(iYearMonth)
                    .append("' AND ItemCode='")
                    .append(iItemCode)
                    .append("' AND F26 IN ")
                    .append(strWhereBranch)
                    .append("  AND DirectionIdx LIKE '")
                    .append(iDirectionIdx)
                    .append("%'")
                    .toString();

            dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取年末余额，不要求方向明细码，不为本位币
    public String getBalanceYearAll(String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper without a centre list; neither flag branch of the DbPool overload
            // filters by centre.
            strBalance = this.getBalanceYearAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iDirectionIdx,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getBalanceYearAll(DbPool dbpool,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iDirectionIdx,String iYearMonth) throws Exception,SQLException,NamingException
    {
      String strBalance = "";
      String strSQL="";

      double dblBalance = 0;
      // Neither branch filters by centre or currency. Flag 1 reads the Sum tables by BalanceKind
      // and exact direction index, and flag 2 reads the Detail tables by direction prefix.
      if(iCenterFlag.equals("1"))
      {
        if(iDirectionIdx.equals(""))
          iDirectionIdx = "00";         //只取总金额

          String strBalanceKind = "3";          //非年末月，取区间余额
          if(iYearMonth.trim().substring(4,6).equals("JS")){
            strBalanceKind = "6";
          }
          //(1)从SumBalTrace表中取出期头至上月的借贷方数额之差,此为期初余额
          strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccSumBalTrace WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          // Year Dest columns are netted per table: trace debits 1000 less credits 300, plus
          // current debits 50 less credits 0, gives "750.0".
          dblBalance = getRsValue(dbpool,strSQL);

          //(2)从SumBalance表中取出期间（至上月末）的余额
          strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccSumBalance WHERE AccBookType='")
                   .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth)
                   .append("' AND ItemCode='").append(iItemCode).append("' AND BalanceKind='").append(strBalanceKind).append("'")
                   .append("  AND DirectionIdx = '").append(iDirectionIdx).append("'")
                   .toString();

          dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          strBalance = String.valueOf(dblBalance);
      }
      else if(iCenterFlag.equals("2"))
      {
          if(iDirectionIdx.equals("00"))
                iDirectionIdx = "";

          //(1)从DetailBalTrace表中取出期头至上月的借贷方合计数,余额为期头至上月的借方减贷方
          strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                  .append(iAccBookType)
                  .append("' AND AccBookCode='")
                  .append(iAccBookCode)
                  .append("' AND YearMonth='")
                  .append(iYearMonth)
                  .append("' AND ItemCode='")
                  .append(iItemCode)
                  .append("' AND DirectionIdx LIKE '")
                  .append(iDirectionIdx)
                  .append("%'")
                  .toString();

          dblBalance = getRsValue(dbpool,strSQL);

          //(2)从当前Detail表中取的本月初的金额
          strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                  .append(iAccBookType)
                  .append("' AND AccBookCode='")
                  .append(iAccBookCode)
                  .append("' AND YearMonth='")
                  .append(iYearMonth)
                  .append("' AND ItemCode='")
                  .append(iItemCode)
                  .append("' AND DirectionIdx LIKE '")
                  .append(iDirectionIdx)
                  .append("%'")
                  .toString();

          dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          strBalance = String.valueOf(dblBalance);
      }
      else
      {
          throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
      }
      return strBalance;
    }


    //取月初定期存款额，不汇总数量,要求方向明细码，要求本位币
    public String getFixedDepositNCS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; the account list and every balance query share the one connection
            // opened here.
            strBalance = this.getFixedDepositNCS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getFixedDepositNCS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        // The centre list feeds both the bank-account lookup and every balance query in either
        // branch.
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();
        //取月初科目金额，不为本位币：BalanceDest
        double dblBalance = 0;
        //(1)根据指定币种取出所有相关的银行帐户
        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
        // Accounts are chosen by the caller's iCurrency, not by the book's currency as in
        // getFixedDepositNC, so no DBAccBook lookup is needed.
        strSQL = new StringBuffer(" Currency='").append(iCurrency).append("' AND SaveNature='2' AND JuridicName IN ").append(strWhereBranch).toString();
        blAccBankAccount.query(dbpool,strSQL,0);
        String strItemCode = "1002";  //定期存款科目代码
        // Previous-year JS key, computed before the flag is checked; a value starting 1000 gives
        // 999JS.
        String strYearMonthNC =String.valueOf(Integer.parseInt(iYearMonth.substring(0,4)) - 1) + "JS";  //取结算表数据
        if(iCenterFlag.equals("1"))
        {
          for(int i = 0;i<blAccBankAccount.getSize();i++)
          {
                // The direction index comes from getAccountIdx with the account and centre codes,
                // rather than being assembled from the bank and account codes as in
                // getFixedDepositNC. One query runs per account.
                String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
            //取年末股东权益
                strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                                        .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(strYearMonthNC)
                                        .append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                                        .append("  AND BalanceKind='2'")
                                        .append("  AND ItemCode='").append(strItemCode).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                                        .toString();
                // Flag 1 filters AccSumBalTrace on BalanceKind 2, not the 3 or 6 chosen elsewhere,
                // and accumulates BalanceSource across the accounts.
                dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          }
          strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else if(iCenterFlag.equals("2"))
        {
          for(int i = 0;i<blAccBankAccount.getSize();i++)
          {
                String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(strYearMonthNC).append("' AND F26 IN ")
                                                .append(strWhereBranch).append("  AND ItemCode='").append(strItemCode).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                                                .toString();
                // Flag 2 reads BalanceDest from the detail trace table per account; currency
                // enters only through the account list chosen above.
                dblBalance = dblBalance + getRsValue(dbpool,strSQL);
          }
          strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取月初定期存款额，不汇总数量,要取当前表中的数据
    public String getFixedDepositS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; reads current and trace tables for the given year-month, not a
            // previous-year key.
            strBalance = this.getFixedDepositS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getFixedDepositS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取出定期存款的账户
        strSQL = new StringBuffer(" Currency='").append(iCurrency).append("' AND SaveNature='2' AND JuridicName IN ").append(strWhereBranch).toString();
        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
        blAccBankAccount.query(dbpool,strSQL,0);
        //取月初科目金额，不为本位币：BalanceDest
        double dblBalance = 0;
        //定期存款科目代码
        String strItemCode = "1002";
        //iCenterFlag=1分行级：取股东权益
        if(iCenterFlag.equals("1"))
        {
            // Flag 1 adds the trace and current BalanceSource for each account at iYearMonth with
            // no BalanceKind filter, so every kind stored under that key is included.
            for(int i = 0;i<blAccBankAccount.getSize();i++)
            {
                  String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                  //(1)从SumBalTrace表中取出年初余额
                  strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace WHERE AccBookType='")
                           .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND CenterCode IN ").append(strWhereBranch)
                           .append("  AND ItemCode='").append(strItemCode).append("' AND Currency='").append(iCurrency).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                           .toString();
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
                  //(2)从SumBalance表中取出期初余额
                  strSQL = new StringBuffer("SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalance WHERE AccBookType='")
                           .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND CenterCode IN ").append(strWhereBranch)
                           .append("  AND ItemCode='").append(strItemCode).append("' AND Currency='").append(iCurrency).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                           .toString();
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            }
            strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else if(iCenterFlag.equals("2"))
        {
            for(int i = 0;i<blAccBankAccount.getSize();i++)
            {
                  // Flag 2 does the same over the Detail tables with the F26 filter. Two accounts
                  // with 100 + 20 and 300 + 0 give 420, which is then rounded.
                  String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,blAccBankAccount.getArr(i).getAccountCode(),blAccBankAccount.getArr(i).getCenterCode());
                  //(1)从DetailBalTrace表中取出年初余额,
                  strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace WHERE AccBookType='")
                                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND F26 IN ")
                                                .append(strWhereBranch).append("  AND ItemCode='").append(strItemCode).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                                                .toString();
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
                  //(2)从Detail表中取月初余额
                  strSQL = new StringBuffer("SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance WHERE AccBookType='")
                                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND F26 IN ")
                                                .append(strWhereBranch).append("  AND ItemCode='").append(strItemCode).append("' AND DirectionIdx='").append(strDirectionIdx).append("'")
                                                .toString();
                  dblBalance = dblBalance + getRsValue(dbpool,strSQL);
            }
            strBalance = String.valueOf(Str.round(dblBalance,2));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期初余额，不为本位币，不汇总数量,要取当前表中的数据,后两项指定
    public String getArticleBalMonthS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iArticleCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for article balances in a given currency.
            strBalance = this.getArticleBalMonthS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iArticleCode,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalMonthS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iArticleCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月初(期初)余额
        double dblBalance = 0;
        //iCenterFlag=1成本中心with币种,不为本位币,金额：BalanceSource
        if(iCenterFlag.equals("1"))
        {
            // Flag 1 filters AccArticleBalance by CenterCode and flag 2 by BranchCode. Both net
            // DebitSource against CreditSource for one exact article code and currency.
            strSQL = new StringBuffer("SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND ArticleCode='").append(iArticleCode)
                                .append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                                .toString();
            // A single query, so the result is just that net figure as text; no trace table is
            // consulted for article balances.
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND ArticleCode='").append(iArticleCode)
                                .append("' AND BranchCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期初余额，要求方向明细码，不为本位币，不汇总数量
    public String getArticleBalMonth(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; iItemCode becomes a DirectionIdx prefix in the DbPool overload.
            strBalance = this.getArticleBalMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月初(期初)余额
        double dblBalance = 0;
        //iCenterFlag=1按成本中心
        if(iCenterFlag.equals("1"))
        {
            // Here iItemCode is matched as a prefix of DirectionIdx, so "12" matches "12" and
            // "1201", while the article code must match ArticleCode exactly.
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND ArticleCode='").append(iArticleCode)
                                .append("' AND DirectionIdx LIKE '").append(iItemCode).append("%").append("' AND CenterCode IN ").append(strWhereBranch)
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            // Same conditions with BranchCode for flag 2; the clauses appear in a different order,
            // which does not change the rows selected.
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode='").append(iArticleCode).append("' AND BranchCode IN ").append(strWhereBranch)
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }
    public String getArticleSBalMonth(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; the article code is matched against DirectionOther in the DbPool
            // overload.
            strBalance = this.getArticleSBalMonth(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleSBalMonth(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取月初(期初)余额
        double dblBalance = 0;
        //iCenterFlag=1按成本中心
        if(iCenterFlag.equals("1"))
        {
            // The article code is matched as a prefix of DirectionOther instead of against
            // ArticleCode, so every row whose DirectionOther starts with it counts, together with
            // the DirectionIdx prefix on the item.
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionOther LIKE '").append(iArticleCode).append("%")
                                .append("' AND DirectionIdx LIKE '").append(iItemCode).append("%").append("' AND CenterCode IN ").append(strWhereBranch)
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND DirectionOther LIKE '").append(iArticleCode).append("%")
                                .append("' AND BranchCode IN ").append(strWhereBranch)
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期末余额，不要求方向明细码，不为本位币，不汇总数量，后两项指定
    public String getArticleBalYearS(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iArticleCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for the year-to-date article figure in a given currency.
            strBalance = this.getArticleBalYearS(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iArticleCode,iYearMonth,iCurrency);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalYearS(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iArticleCode,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取年末余额,
        double dblBalance = 0;
        //iCenterFlag=1成本中心with币种,不为本位币,金额：BalanceSource
        if(iCenterFlag.equals("1"))
        {
            // Year-to-date Source columns; otherwise the same filters as getArticleBalMonthS, with
            // CenterCode for flag 1 and BranchCode for flag 2.
            strSQL = new StringBuffer("SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND ArticleCode='").append(iArticleCode)
                                .append("' AND CenterCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                                .toString();
            // dblBalance is still 0 here, so the sum is simply the query result converted to text.
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND ArticleCode='").append(iArticleCode)
                                .append("' AND BranchCode IN ").append(strWhereBranch).append("  AND Currency='").append(iCurrency).append("'")
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期末余额，要求方向明细码，不为本位币，不汇总数量
    public String getArticleBalYear(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for the year-to-date article figure by item prefix.
            strBalance = this.getArticleBalYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取年末余额
        double dblBalance = 0;
        //iCenterFlag=1按成本中心
        if(iCenterFlag.equals("1"))
        {
            // Year-to-date Dest columns, with the item prefix on DirectionIdx and an exact
            // ArticleCode; flag 1 restricts by CenterCode and flag 2 by BranchCode.
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode='").append(iArticleCode).append("' AND CenterCode IN ").append(strWhereBranch)
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode='").append(iArticleCode).append("' AND BranchCode IN ").append(strWhereBranch)
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }
    public String getArticleSBalYear(String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper; pairs the DirectionOther prefix with year-to-date columns.
            strBalance = this.getArticleSBalYear(dbpool,iArrCenterCode,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleSBalYear(DbPool dbpool,String[] iArrCenterCode,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";
        String strWhereBranch = "";
        for(int i=0;i<iArrCenterCode.length;i++){
            if(i==0)
                strWhereBranch = new StringBuffer("('").append(iArrCenterCode[i]).append("'").toString();
            else
                strWhereBranch = new StringBuffer(strWhereBranch).append(",'").append(iArrCenterCode[i]).append("'").toString();
        }
        strWhereBranch = new StringBuffer(strWhereBranch).append(") ").toString();

        //取年末余额
        double dblBalance = 0;
        //iCenterFlag=1按成本中心
        if(iCenterFlag.equals("1"))
        {
            // DirectionOther prefix as in getArticleSBalMonth, combined with the year-to-date Dest
            // columns.
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND DirectionOther LIKE '").append(iArticleCode).append("%")
                                .append("' AND CenterCode IN ").append(strWhereBranch)
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND DirectionOther LIKE '").append(iArticleCode).append("%")
                                .append("' AND BranchCode IN ").append(strWhereBranch)
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }

    //取期末余额，不要求方向明细码，不为本位币，不汇总数量（不分方向码）
    public String getArticleBalYearAll(String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper without a centre list; both branches of the DbPool overload read
            // every centre.
            strBalance = this.getArticleBalYearAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalYearAll(DbPool dbpool,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
      String strBalance = "";
      String strSQL="";

      //取年末余额
      double dblBalance = 0;
      // No centre or branch filter is applied, and ArticleCode is matched as a prefix, so an
      // article code "A1" includes A1, A10 and A1X.
      if(iCenterFlag.equals("1"))
      {
          strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                              .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                              .append("' AND ArticleCode LIKE '").append(iArticleCode).append("%'")
                              .toString();
          strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
      }
      else if(iCenterFlag.equals("2"))
      {
            // The alias differs from the flag 1 branch, but getRsValue reads column 1 by position.
            // Both branches therefore return the same figure for the same inputs, and the flag
            // only decides whether an exception is thrown.
            strSQL = new StringBuffer("SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceSource FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode LIKE '").append(iArticleCode).append("%'")
                                .toString();
            strBalance = String.valueOf(dblBalance + getRsValue(dbpool,strSQL));
      }
      else
      {
          throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
      }
      return strBalance;
    }

    //取期初(月初)余额，不要求方向明细码，不为本位币，不汇总数量（不分方向码）
    public String getArticleBalMonthAll(String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Pooled wrapper for the period figure without a centre list.
            strBalance = this.getArticleBalMonthAll(dbpool,iCenterFlag,iAccBookType,iAccBookCode,iItemCode,iArticleCode,iYearMonth);
        }
        catch(SQLException  se)
        {
            throw se;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strBalance;
    }
    public String getArticleBalMonthAll(DbPool dbpool,String iCenterFlag,String iAccBookType,String iAccBookCode,String iItemCode,String iArticleCode,String iYearMonth) throws Exception,SQLException,NamingException
    {
        String strBalance = "";
        String strSQL="";

        //取月初(期初)余额
        double dblBalance = 0;
        // Both branches run the same statement; a flag other than 1 or 2 still raises
        // UserException.
        if(iCenterFlag.equals("1"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode LIKE '").append(iArticleCode).append("%'")
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else if(iCenterFlag.equals("2"))
        {
            strSQL = new StringBuffer("SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccArticleBalance WHERE AccBookType='")
                                .append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND DirectionIdx LIKE '").append(iItemCode).append("%")
                                .append("' AND ArticleCode LIKE '").append(iArticleCode).append("%'")
                                .toString();
            dblBalance = getRsValue(dbpool,strSQL);
            strBalance = String.valueOf(dblBalance);
        }
        else
        {
            throw  new UserException(-98,-1167,"","无效的centerflag:" + iCenterFlag);
        }
        return strBalance;
    }
 //执行SQL，返回结果集第一行第一列的数值，无记录时返回0
 private double getRsValue(DbPool dbpool,String iSQL) throws SQLException,Exception
 {
   double dblReturn = 0;
   ResultSet rs = null;
   // Runs the statement on the given pool without closing the pool; the connection's lifetime
   // belongs to the caller.
   rs = dbpool.query(iSQL);
   // Only the first row and first column are read, by position, so each statement's alias does not
   // matter. A SUM over no rows returns one row holding NULL, and getDouble maps NULL to 0, so no
   // match and a NULL difference both yield 0.
   if(rs.next())
    dblReturn = rs.getDouble(1);
   rs.close();
   return dblReturn;
 }

  public static void main(String[] args)
  {
  }

}
