/*
 * Holds a list of AccSumBalTraceSchema rows in the shared schemas Vector, fills it from SQL
 * queries and writes it back by inserting each row. Each query method first optionally counts
 * matching rows through DBAccSumBalTrace.getCount and throws a UserException when the count
 * exceeds a limit. The limit comes from the QUERY_LIMIT_COUNT property when the caller gives none.
 * The method then empties the list and refills it, either from a DBAccSumBalTrace finder or by
 * reading a ResultSet directly. Methods taking a DbPool use the caller's connection and leave
 * opening, transactions and closing to the caller. The other methods open their own pool on the
 * DDCCDATASOURCE data source and close it themselves.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSumBalTrace {
    // 数据表容器
    private Vector schemas = new Vector();

    /**
     * 初始化数据集合
     * @throws Exception
     */
    public void initArr()
            throws Exception {
        // Replaces the Vector instead of clearing it, so any rows loaded earlier are dropped
        // before a new query fills it.
        schemas = new Vector();
    }

    /**
     * 添加数据表
     * @param iAccSumBalTraceSchema
     * @throws Exception
     */
    public void setArr(AccSumBalTraceSchema iAccSumBalTraceSchema)
            throws Exception {
        try {
            // Appends at the end with no duplicate check, so adding the same schema twice makes it
            // insert twice on save.
            schemas.add(iAccSumBalTraceSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取指定位置的数据表
     * @param index
     * @throws Exception
     */
    public AccSumBalTraceSchema getArr(int index) throws Exception {
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        try {
            // Valid indexes run from 0 to getSize()-1; an index outside that range makes
            // Vector.get throw, and the catch rethrows it unchanged.
            accSumBalTraceSchema = (AccSumBalTraceSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSumBalTraceSchema;
    }

    /**
     * 移除指定数据行
     * @param index
     * @throws Exception
     */
    public void remove(int index)
            throws Exception {
        try {
            // Later rows shift down by one, e.g. with 3 rows remove(1) moves the old index 2 to
            // index 1, so removing while looping forward by index skips a row.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *  取得查询返回的结果集合大小
     * @throws java.lang.Exception
     * @return int
     */
    public int getSize()
            throws Exception {
        // Counts the rows from the last query plus any added or minus any removed since then.
        return schemas.size();
    }

    /**
     * 按条件查询表中数据。批量查询
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart)
            throws UserException, Exception {
        // The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a value that is
        // not an integer makes parseInt throw NumberFormatException before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按条件查询表中数据。批量查询
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        // A limit of 0 or below turns the check off; with a limit of 500, a count of 501 throws
        // UserException(-98, -1003) and a count of 500 proceeds.
        if (iLimitCount > 0) {
            // The count runs as a separate statement before the select, so it costs an extra round
            // trip and uses the same condition text.
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98 ,
                                        -1003 , "BLAccSumBalTrace.query");
            }
        }
        // Emptying first means that if the finder throws, the list holds no rows from an earlier
        // query.
        initArr();
        // iWherePart is appended after WHERE exactly as given, so it must be a complete condition;
        // an empty string leaves a bare WHERE.
        strSqlStatement = " SELECT * FROM AccSumBalTrace WHERE " + iWherePart;
        schemas = dbAccSumBalTrace.findByConditions(strSqlStatement);
    }

    /**
     * 按条件查询表中数据。单个查询(带事务)
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        // Same default limit as the batch query, but the select later runs on the caller's pool.
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按条件查询表中数据。单个查询(带事务)
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0) {
            // getCount is called without dbpool, so the limit check does not go through the
            // caller's connection; only the select uses it.
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98 ,
                                        -1003 , "BLAccSumBalTrace.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccSumBalTrace WHERE " + iWherePart;
        // The finder runs on the caller's connection, so the select sees that connection's
        // uncommitted changes within its transaction.
        schemas = dbAccSumBalTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存集合中所有数据到数据库(带事务)
     * @param dbpool DbPool
     * @throws Exception
     */
    public void save(DbPool dbpool)
            throws Exception {
        // One DB object is reused for every row; setSchema must come before each insert so the
        // insert writes the current row.
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        int    i = 0;
        // Rows are inserted in list order; an empty list inserts nothing and does not touch the
        // pool.
        for (i = 0; i < schemas.size(); i++) {
            dbAccSumBalTrace.setSchema((AccSumBalTraceSchema) schemas.
                                       get(i));
            // A failed insert throws out of the loop, leaving earlier inserts in the caller's
            // transaction for the caller to commit or roll back.
            dbAccSumBalTrace.insert(dbpool);
        }
    }

    /**
     * 保存数据
     * @throws Exception
     */
    public void save()
            throws Exception {
        DbPool dbpool = new DbPool();

        // 打开数据库连接池，设置数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // 以下进行数据库操作
        try { // 出现异常时，回退数据
            // All inserts share one transaction, so either every row is committed or, on any
            // exception, none is.
            dbpool.beginTransaction();

            save(dbpool);
            dbpool.commitTransaction(); // 提交事务，对数据库做更新
        } catch (Exception e) {
            // Rolls back before rethrowing so a partial batch is never committed.
            dbpool.rollbackTransaction(); // 回滚事务，对数据库不做任何更新
            throw e;
        } // 以下任务是无论存在任何异常，该方法都要做的处理
        finally {
            // Runs on success and failure alike, so the pool opened above is always closed.
            dbpool.close(); // 强制关闭数据库连接
        }
    }

    /**
     * querySum
     * 按条件汇总查询表中数据。批量查询
     *
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart)
        throws UserException, Exception {
      querySum(iWherePart,
               Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * querySum
     * 按条件汇总查询表中数据。批量查询
     *
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart, int iLimitCount)
        throws UserException, Exception {
      // Aggregate variant: the WHERE text is appended with nothing after it, so any GROUP BY that
      // the ItemCode column needs next to the sums must be part of iWherePart.
      String strSqlStatement = "";
      DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
      if (iLimitCount > 0) {
        if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98
                                  , -1003
                                  , "BLAccSumBalTrace.query");
        }
      }
      initArr();
      // Only ItemCode and the three Dest sums are selected; findSumByConditions builds the schemas
      // from those columns.
      strSqlStatement =
          " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalTrace WHERE " +
          iWherePart;
      schemas = dbAccSumBalTrace.findSumByConditions(strSqlStatement);
    }

      /**
     * querySumYearMonth
     * 按条件和年月汇总查询表中数据。批量查询
     *
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void querySumYearMonth(String iWherePart, int iLimitCount)
        throws UserException, Exception {
      String strSqlStatement = "";
      DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
      if (iLimitCount > 0) {
        if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98
                                  , -1003
                                  , "BLAccSumBalTrace.query");
        }
      }
      initArr();
      // Adds YearMonth to the selected columns and uses findSumByConditions2, so YearMonth too
      // must be covered by a GROUP BY inside iWherePart.
      strSqlStatement =
          " SELECT ItemCode,YearMonth,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalTrace WHERE " +
          iWherePart;
      schemas = dbAccSumBalTrace.findSumByConditions2(strSqlStatement);
    }
    
    /**
     * 按科目、年月、币种汇总原币和本位币金额，使用独立连接查询
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void querySumYearMonth( String iWherePart  ) throws UserException, Exception
	{
		// Unlike the other querySumYearMonth overloads, this one has no row-count limit and opens
		// its own pool, reading the ResultSet itself.
		String strSQL = "";
		AccSumBalTraceSchema schema = null;
		// Emptied first because the rows below are appended one by one through setArr.
		this.initArr();
		strSQL = " SELECT " +
				"ItemCode," +
				"YearMonth," +
				"Currency," +
				"SUM(DebitSource) AS DebitSource," +
				"SUM(CreditSource) AS CreditSource," +
				"SUM(DebitDest) AS DebitDest," +
				"SUM(CreditDest) AS CreditDest," +
				"SUM(BalanceSource) AS BalanceSource," +
				"SUM(BalanceDest) AS BalanceDest" +
				" FROM AccSumBalTrace WHERE " + iWherePart;
		
		DbPool dbpool = new DbPool();
      // 打开数据库连接池，设置数据源
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{			
			// Any GROUP BY must again come from iWherePart, since the statement ends with it.
			ResultSet rs = dbpool.query(strSQL);			
			while( rs.next() )
			{
				schema = new AccSumBalTraceSchema();
				
				schema.setItemCode(rs.getString( "ItemCode" ));
				schema.setYearMonth(rs.getString( "YearMonth" ));
				schema.setCurrency(rs.getString( "Currency" ));
				// getDouble returns 0 for SQL NULL, so an empty sum is stored as "0.0"; the number
				// becomes text through Double.toString, e.g. 1234.5 gives "1234.5" but 12000000
				// gives "1.2E7".
				schema.setDebitSource(rs.getDouble( "DebitSource" ) + "");
				schema.setDebitDest(rs.getDouble( "DebitDest" ) + "");
				schema.setCreditSource(rs.getDouble( "CreditSource" ) + "");
				schema.setCreditDest(rs.getDouble( "CreditDest" ) + "");
				schema.setBalanceSource(rs.getDouble( "BalanceSource" ) + "");
				schema.setBalanceDest(rs.getDouble( "BalanceDest" ) + "");
				
				this.setArr(schema);
			}
			rs.close();
			// The finally block also closes the pool, so the pool is closed when the loop throws
			// as well as on success.
			dbpool.close();		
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
     * querySum
     * 按条件汇总查询表中数据。单个查询(带事务)
     *
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart)
        throws UserException, Exception {
      querySum(dbpool, iWherePart,
               Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * querySum
     * 按条件汇总查询表中数据。单个查询(带事务)
     *
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount)
        throws UserException, Exception {
      String strSqlStatement = "";
      DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
      if (iLimitCount > 0) {
        if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98
                                  , -1003
                                  , "BLAccSumBalTrace.query");
        }
      }
      initArr();
      strSqlStatement =
          " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalTrace WHERE " +
          iWherePart;
      schemas = dbAccSumBalTrace.findSumByConditions(dbpool, strSqlStatement);
    }

    /**
     * 按条件汇总查询余额数据。批量查询
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryBalance(String iWherePart)
            throws UserException, Exception {
        queryBalance(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按条件汇总查询余额数据。批量查询
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void queryBalance(String iWherePart, int iLimitCount)
            throws UserException,
            Exception {
        String strSQL = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        // Same limit check as the other queries, against the full condition text.
        if (iLimitCount > 0) {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98 ,
                                        -1003 ,
                                        "BLAccSumBalance.query");
            }
        }
        initArr();
        // Selects both Source and Dest sums for month, quarter and year plus the Currency and
        // DirectionIdx key columns, so iWherePart must group by ItemCode, DirectionIdx, Currency
        // and YearMonth for the statement to be valid aggregate SQL.
        strSQL = " SELECT " +
                "ItemCode," +
                "DirectionIdx," +
                "Currency," +
                "YearMonth," +
                "SUM(DebitSource) AS DebitSource," +
                "SUM(CreditSource) AS CreditSource," +
                "SUM(DebitSourceQuarter) AS DebitSourceQuarter," +
                "SUM(CreditSourceQuarte) AS CreditSourceQuarte," +
                "SUM(DebitSourceYear) AS DebitSourceYear," +
                "SUM(CreditSourceYear) AS CreditSourceYear," +
                "SUM(BalanceSource) AS BalanceSource," +
                "SUM(DebitDest) AS DebitDest," +
                "SUM(CreditDest) AS CreditDest," +
                "SUM(DebitDestQuarter) AS DebitDestQuarter," +
                "SUM(CreditDestQuarter) AS CreditDestQuarter," +
                "SUM(DebitDestYear) AS DebitDestYear," +
                "SUM(CreditDestYear) AS CreditDestYear," +
                "SUM(BalanceDest) AS BalanceDest" +
                " FROM AccSumBalTrace WHERE " + iWherePart;
        AccSumBalTraceSchema schema = null;

        // Uses its own pool, not a caller's transaction, so uncommitted changes made elsewhere are
        // not seen through it.
        DbPool dbpool = new DbPool();

        // 打开数据库连接池，设置数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                // A new schema per row, since setArr stores the reference rather than a copy of
                // the values.
                schema = new AccSumBalTraceSchema();

                schema.setItemCode(rs.getString( "ItemCode" ));
                schema.setDirectionIdx(rs.getString( "DirectionIdx" ));
                schema.setCurrency(rs.getString( "Currency" ));
                schema.setYearMonth(rs.getString( "YearMonth" ));
				// Each sum is converted with getDouble plus "", so NULL sums become "0.0" and
				// large values may appear in exponent form.
				schema.setDebitSource(rs.getDouble("DebitSource") + "");
				schema.setDebitDest(rs.getDouble("DebitDest") + "");
				schema.setCreditSource(rs.getDouble("CreditSource") + "");
				schema.setCreditDest(rs.getDouble("CreditDest") + "");
				schema.setBalanceSource(rs.getDouble("BalanceSource") + "");
				schema.setBalanceDest(rs.getDouble("BalanceDest") + "");
				schema.setDebitSourceQuarter(rs.getDouble("DebitSourceQuarter") + "");
				schema.setCreditSourceQuarte(rs.getDouble("CreditSourceQuarte") + "");
				schema.setDebitSourceYear(rs.getDouble("DebitSourceYear") + "");
				schema.setCreditSourceYear(rs.getDouble("CreditSourceYear") + "");
				schema.setDebitDestQuarter(rs.getDouble("DebitDestQuarter") + "");
				schema.setCreditDestQuarter(rs.getDouble("CreditDestQuarter") + "");
				schema.setDebitDestYear(rs.getDouble("DebitDestYear") + "");
				schema.setCreditDestYear(rs.getDouble("CreditDestYear") + "");

                setArr(schema);
            }
            rs.close();

            dbpool.close();
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs whether the loop succeeded or threw.
            dbpool.close();
        }
    }

    /**
     * 按条件汇总查询余额数据。单个查询(带事务)
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryBalance(DbPool dbpool, String iWherePart)
            throws UserException,
            Exception {
        // Default limit from QUERY_LIMIT_COUNT, like the other one-argument overloads.
        queryBalance(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按条件汇总查询余额数据。单个查询(带事务)
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void queryBalance(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0) {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98 ,
                                        -1003 ,
                                        "BLAccSumBalTrace.query");
            }
        }
        initArr();
        
        // This overload selects only Dest sums and no Source or Currency columns, so schemas built
        // by findBalanceByConditions differ from those of the pool-less queryBalance.
        strSqlStatement =
				" SELECT " +
				"ItemCode," +
				"DirectionIdx," +
				"sum(DebitDest) as DebitDest," +
				"sum(CreditDest) as CreditDest," +
				"sum(DebitDestQuarter) as DebitDestQuarter," +
				"sum(CreditDestQuarter) as CreditDestQuarter," +
				"sum(DebitDestYear) as DebitDestYear," +
				"sum(CreditDestYear) as CreditDestYear," +
				"sum(BalanceDest) as BalanceDest," +
				"YearMonth" +
				" FROM AccSumBalTrace WHERE " + iWherePart;

        // The select uses the caller's connection, while the limit check above does not.
        schemas = dbAccSumBalTrace.findBalanceByConditions(dbpool, strSqlStatement);
    }
    
    /**
     * querySumYearMonth
     * 按条件和年月汇总查询表中数据。单个查询(带事务)
     *
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void querySumYearMonth( DbPool dbpool, String iWherePart, int iLimitCount)
        throws UserException, Exception {
      // Pool-based twin of querySumYearMonth(String, int): same limit check and columns, but run
      // through findSumByConditions2 on the caller's connection.
      String strSqlStatement = "";
      DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
      if (iLimitCount > 0) {
        if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98
                                  , -1003
                                  , "BLAccSumBalTrace.query");
        }
      }
      // Cleared before the query so a thrown finder leaves the list empty.
      initArr();
      strSqlStatement =
          " SELECT ItemCode,YearMonth,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalTrace WHERE " +
          iWherePart;
      schemas = dbAccSumBalTrace.findSumByConditions2(dbpool, strSqlStatement);
    }
    
	/**
	 * 从Accsumbalanceall按账套、年月、科目、方向汇总本位币金额，币种记为BWB
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @throws Exception
	 */
	public void queryBalanceBWB(DbPool dbpool, String iWherePart) throws Exception {
		
		// Reads the Accsumbalanceall table, not AccSumBalTrace, and neither checks a limit nor
		// calls initArr, so its rows are appended after whatever the list already holds.
		String strSQL = "";
		
		// The GROUP BY is appended after iWherePart, so iWherePart must be a pure condition
		// without its own GROUP BY or ORDER BY. The constant 'BWB' makes every returned row's
		// Currency the same, so rows differ only by the grouped key columns.
		strSQL = "" + " SELECT " + 
				"CenterCode," + 
				"AccBookType," + 
				"AccBookCode," + 
				"YearMonth," + 
				"ItemCode," + 
				"DirectionIdx," + 
				"'BWB' AS Currency," +
				" SUM(DebitDest) AS DebitDest," + 
				"SUM(CreditDest) AS CreditDest," + 
				" SUM(DebitDestQuarter) AS DebitDestQuarter," + 
				"SUM(CreditDestQuarter) AS CreditDestQuarter," + 
				" SUM(DebitDestYear) AS DebitDestYear," + 
				"SUM(CreditDestYear) AS CreditDestYear," + 
				" SUM(BalanceDest) AS BalanceDest" + 
				" FROM Accsumbalanceall WHERE " 
				+ iWherePart
				+ " GROUP BY CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,'BWB'";

		// Runs on the caller's pool, which this method never closes; the caller owns the
		// connection and any transaction.
		ResultSet resultSet = dbpool.query(strSQL);
		AccSumBalTraceSchema schema = null;
		while (resultSet.next()) {
			// Only the key columns and Dest sums are filled; Source fields of these schemas are
			// left as the schema's defaults.
			schema = new AccSumBalTraceSchema();

			schema.setCenterCode(resultSet.getString("CenterCode"));
			schema.setAccBookType(resultSet.getString("AccBookType"));
			schema.setAccBookCode(resultSet.getString("AccBookCode"));
			schema.setYearMonth(resultSet.getString("YearMonth"));
			schema.setItemCode(resultSet.getString("ItemCode"));
			schema.setDirectionIdx(resultSet.getString("DirectionIdx"));
			schema.setCurrency(resultSet.getString("Currency"));
			// NULL sums read as 0 and are stored as "0.0".
			schema.setDebitDest(resultSet.getDouble("DebitDest") + "");
			schema.setCreditDest(resultSet.getDouble("CreditDest") + "");
			schema.setDebitDestQuarter(resultSet.getDouble("DebitDestQuarter")
					+ "");
			schema.setCreditDestQuarter(resultSet
					.getDouble("CreditDestQuarter")
					+ "");
			schema.setDebitDestYear(resultSet.getDouble("DebitDestYear") + "");
			schema.setCreditDestYear(resultSet.getDouble("CreditDestYear")
					+ "");
			schema.setBalanceDest(resultSet.getDouble("BalanceDest") + "");

			// Each grouped row becomes one schema appended to the shared list.
			setArr(schema);
		}

		// Closes only the result set; the pool stays open for the caller's further work.
		resultSet.close();
    }   

    public static void main(String[] args) {

    }
}
