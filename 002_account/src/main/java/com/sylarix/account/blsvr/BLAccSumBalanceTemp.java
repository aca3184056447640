/*
 * Keeps an in-memory list of AccSumBalanceTemp rows and moves them between Java objects and the
 * database. The query methods replace the list with rows fetched by a caller-supplied WHERE clause
 * after a row-count check. setArr and evaluate fill the list, and save inserts every held row;
 * querySum and queryBalance also replace the list, with summed rows. cancel, dealBalance and
 * dealMonthDC instead run DELETE or UPDATE statements straight on the table and leave the list
 * alone. Methods without a DbPool argument open the DDCCDATASOURCE source, run in one transaction
 * and close it themselves, while the DbPool overloads leave transaction control to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalanceTemp;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.account.schema.AccSumBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Description:账簿每月汇总表临时月 </p>
 */
public class BLAccSumBalanceTemp
{
  /**
   * 私有变量
   */
  private Vector schemas = new Vector();
/**
 * 构造函数
 */
  public BLAccSumBalanceTemp()
  {
  }
/**
 * 初始化Schemas
 * @throws Exception
 */
  public void initArr() throws Exception
  {
    // Drops every held row, so a save called right after this inserts nothing until rows are added
    // again.
    schemas = new Vector();
  }

  /**
   * Appends at the end, and save inserts rows in list order, so rows are written in the order they
   * were added.
   */
  public void setArr(AccSumBalanceTempSchema iAccSumBalanceTempSchema) throws
      Exception
  {
    try
    {
      schemas.add(iAccSumBalanceTempSchema);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Replaces the row at index instead of inserting one; Vector.setElementAt throws
   * ArrayIndexOutOfBoundsException when index is negative or not below getSize().
   */
  public void setArr(AccSumBalanceTempSchema iAccSumBalanceTempSchema, int index) throws
			Exception
	{
		try
		{
			schemas.setElementAt(iAccSumBalanceTempSchema,index);
		}
		catch (Exception e)
		{
			throw e;
		}

	}

	/**
	 * Returns the held object itself, so changes made through it are what a later save inserts.
	 */
	public AccSumBalanceTempSchema getArr(int index) throws Exception
	{
		AccSumBalanceTempSchema accSumBalanceTempSchema = null;

		try
		{
			accSumBalanceTempSchema = (AccSumBalanceTempSchema)schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accSumBalanceTempSchema;
	}
	/**
	 * Later rows shift down by one, e.g. removing index 1 of three rows moves the old index 2 to
	 * index 1.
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

	public int getSize() throws Exception
	{
		return schemas.size();
	}

	/**
	 * The limit is read from the QUERY_LIMIT_COUNT property and trimmed before Integer.parseInt,
	 * so surrounding spaces are allowed but non-numeric text throws NumberFormatException.
	 */
	public void query(String iWherePart) throws UserException,Exception
	{
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * iWherePart is appended after WHERE as raw SQL, so it must be a complete condition whose
	 * literals are already quoted.
	 */
	public void query(String iWherePart,int iLimitCount) throws
			UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSumBalanceTemp dbAccSumBalanceTemp = new DBAccSumBalanceTemp();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			// A limit of zero or less skips the count. With a limit of 500, a count of 501 throws
			// before initArr runs, so the held list stays as it was.
			if (dbAccSumBalanceTemp.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSumBalanceTemp.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSumBalanceTemp WHERE " + iWherePart;
		// The Vector returned by findByConditions becomes the held list, replacing the empty one
		// set by initArr.
		schemas = dbAccSumBalanceTemp.findByConditions(strSqlStatement);

	}

	public void query(DbPool dbpool ,String iWherePart) throws UserException,Exception
	{
		query(dbpool ,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Only the fetch uses the passed dbpool; the count check goes through getCount without it.
	 */
	public void query(DbPool dbpool ,String iWherePart,int iLimitCount) throws
			UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSumBalanceTemp dbAccSumBalanceTemp = new DBAccSumBalanceTemp();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			if (dbAccSumBalanceTemp.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSumBalanceTemp.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSumBalanceTemp WHERE " + iWherePart;
		schemas = dbAccSumBalanceTemp.findByConditions(dbpool ,strSqlStatement);

	}


/**
 * Inserts each held row in list order through one DBAccSumBalanceTemp whose schema is reset before
 * every insert. Nothing is committed here, so rows inserted before a failure stay in the caller's
 * transaction for the caller to commit or roll back.
 */
public void save(DbPool dbpool) throws Exception {

        DBAccSumBalanceTemp dbAccSumBalanceTemp = new DBAccSumBalanceTemp();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccSumBalanceTemp.setSchema( (AccSumBalanceTempSchema) schemas.get(i));
            dbAccSumBalanceTemp.insert(dbpool);
        }
}

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // One transaction makes the save all-or-nothing: if the third of five inserts fails,
            // the rollback also undoes the first two.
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
            // Closing in finally releases the connection after both a commit and a rolled-back
            // failure.
            dbpool.close();
        }
    }
    /**
     * Deletes the matching rows in the database only; the held list is not changed, and no
     * transaction is started here.
     */
    public void cancel(DbPool dbpool, String iWherePart) throws Exception
	{
		String strSqlStatement = "";

		strSqlStatement = " DELETE FROM AccSumBalanceTemp WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);

	}

	public void cancel(String iWherePart) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			// Same pattern as save(): the delete commits as a whole or is rolled back, and the
			// connection is closed either way.
			dbpool.beginTransaction();
			cancel(dbpool,iWherePart);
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
   * 将帐簿表结构转换成接口存储结构
   * @param iAccSumBalanceSchema AccSumBalanceSchema
   * @return AccSumBalanceTempSchema
   */
  public AccSumBalanceTempSchema evaluate(AccSumBalanceSchema
      iAccSumBalanceSchema, String iSessionId) throws Exception
  {
    // Builds a new temp row without adding it to the list, so call setArr to keep it. Every source
    // field that is trimmed must be non-null, because trim on null throws NullPointerException;
    // Currency and CreditDestYear are copied without trim.
    AccSumBalanceTempSchema schema = new AccSumBalanceTempSchema();
    schema.setSessionId(iSessionId);
    schema.setCenterCode(iAccSumBalanceSchema.getCenterCode().trim());
    schema.setAccBookType(iAccSumBalanceSchema.getAccBookType().trim());
    schema.setAccBookCode(iAccSumBalanceSchema.getAccBookCode().trim());
    schema.setYearMonth(iAccSumBalanceSchema.getYearMonth().trim());
    schema.setItemCode(iAccSumBalanceSchema.getItemCode().trim());
    schema.setDirectionIdx(iAccSumBalanceSchema.getDirectionIdx().trim());
    schema.setBalanceKind(iAccSumBalanceSchema.getBalanceKind().trim());
    schema.setCurrency(iAccSumBalanceSchema.getCurrency());
    schema.setDebitSource(iAccSumBalanceSchema.getDebitSource().trim());
    schema.setCreditSource(iAccSumBalanceSchema.getCreditSource().trim());
    schema.setDebitSourceQuarter(iAccSumBalanceSchema.getDebitSourceQuarter().
                                 trim());
    schema.setCreditSourceQuarte(iAccSumBalanceSchema.getCreditSourceQuarte().
                                 trim());
    schema.setDebitSourceYear(iAccSumBalanceSchema.getDebitSourceYear().trim());
    schema.setCreditSourceYear(iAccSumBalanceSchema.getCreditSourceYear().
                               trim());
    schema.setDebitDest(iAccSumBalanceSchema.getDebitDest ().trim());
    schema.setCreditDest (iAccSumBalanceSchema.getCreditDest ().trim());
    schema.setDebitDestQuarter(iAccSumBalanceSchema.getDebitDestQuarter().
                               trim());
    schema.setCreditDestQuarter(iAccSumBalanceSchema.getCreditDestQuarter().
                                trim());
    schema.setDebitDestYear(iAccSumBalanceSchema.getDebitDestYear().trim());
    schema.setCreditDestYear(iAccSumBalanceSchema.getCreditDestYear());
    schema.setBalanceSource(iAccSumBalanceSchema.getBalanceSource().trim());
    schema.setBalanceDest(iAccSumBalanceSchema.getBalanceDest().trim());
    schema.setFlag(iAccSumBalanceSchema.getFlag().trim());
    return schema;
  }

  /**
   * 将帐簿表结构转换成接口存储结构
   * @param iAccSumBalTraceSchema AccSumBalTraceSchema
   * @return AccSumBalanceTempSchema
   */
  public AccSumBalanceTempSchema evaluate(AccSumBalTraceSchema
                                            iAccSumBalTraceSchema, String iSessionId
                                            ) throws Exception
  {
      // Same field-for-field mapping as the AccSumBalanceSchema overload, taking its values from a
      // trace row.
      AccSumBalanceTempSchema schema = new AccSumBalanceTempSchema();
      schema.setSessionId(iSessionId);
      schema.setCenterCode(iAccSumBalTraceSchema.getCenterCode().trim());
      schema.setAccBookType(iAccSumBalTraceSchema.getAccBookType().trim());
      schema.setAccBookCode(iAccSumBalTraceSchema.getAccBookCode().trim());
      schema.setYearMonth(iAccSumBalTraceSchema.getYearMonth().trim());
      schema.setItemCode(iAccSumBalTraceSchema.getItemCode().trim());
      schema.setDirectionIdx(iAccSumBalTraceSchema.getDirectionIdx().trim());
      schema.setBalanceKind(iAccSumBalTraceSchema.getBalanceKind().trim());
      schema.setCurrency(iAccSumBalTraceSchema.getCurrency());
      schema.setDebitSource(iAccSumBalTraceSchema.getDebitSource().trim());
      schema.setCreditSource(iAccSumBalTraceSchema.getCreditSource().trim());
      schema.setDebitSourceQuarter(iAccSumBalTraceSchema.
                                   getDebitSourceQuarter().trim());
      schema.setCreditSourceQuarte(iAccSumBalTraceSchema.
                                   getCreditSourceQuarte().trim());
      schema.setDebitSourceYear(iAccSumBalTraceSchema.getDebitSourceYear().
                                trim());
      schema.setCreditSourceYear(iAccSumBalTraceSchema.getCreditSourceYear().
                                 trim());
      schema.setDebitDest(iAccSumBalTraceSchema.getDebitDest ().trim());
      schema.setCreditDest(iAccSumBalTraceSchema.getCreditDest ().trim());
      schema.setDebitDestQuarter(iAccSumBalTraceSchema.getDebitDestQuarter().
                                 trim());
      schema.setCreditDestQuarter(iAccSumBalTraceSchema.getCreditDestQuarter().
                                  trim());
      schema.setDebitDestYear(iAccSumBalTraceSchema.getDebitDestYear().trim());
      schema.setCreditDestYear(iAccSumBalTraceSchema.getCreditDestYear());
      schema.setBalanceSource(iAccSumBalTraceSchema.getBalanceSource().trim());
      schema.setBalanceDest(iAccSumBalTraceSchema.getBalanceDest().trim());
      schema.setFlag(iAccSumBalTraceSchema.getFlag().trim());
      return schema;
  }
  /**
   * 处理余额
   * 将结转期之前的余额及本年借贷方累计置0
   * @param iWherePart
   * @param iYearMonth 结转日期
   * @throws UserException
   * @throws Exception
   * @return strYearMonth 最后结转期YearMonth
   */
  public String dealBalance(String iWherePart, String iYearMonth) throws UserException, Exception
  {
      String strSQL = "";
      String yearMonth = "";
      DbPool dbpool = new DbPool();

      try
      {
          dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
          dbpool.beginTransaction();

          // iYearMonth must not be null. An empty string makes the cutoff the largest YearMonth
          // among rows matching iWherePart.
          if (iYearMonth.equals(""))
          {
              // MAX without grouping returns a single row, so only the first row is read.
              strSQL = "SELECT MAX(YearMonth) FROM AccSumBalanceTemp WHERE " +
                       iWherePart;
              ResultSet resultSet = dbpool.query(strSQL);
              if (resultSet.next())
              {
                  yearMonth = resultSet.getString(1);
                  resultSet.close();
              }
          }
          else
          {
              yearMonth = iYearMonth;
          }

          //将最后结转期之前的科目余额字段删除；
          strSQL = "UPDATE AccSumBalanceTemp SET BalanceSource=0,BalanceDest=0,DebitDestYear=0,CreditDestYear=0 WHERE YearMonth<'" + escapeLiteral(yearMonth) + "' AND " + iWherePart;
          // Rows strictly before the cutoff lose BalanceSource, BalanceDest and both year
          // destination totals, while rows of the cutoff month keep them. The cutoff is compared
          // as a string literal after escapeLiteral doubles its quotes.
          dbpool.update(strSQL);
          dbpool.commitTransaction();

      }
      catch (UserException ue)
      {
          dbpool.rollbackTransaction();
          throw ue;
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
      // Returns the cutoff actually used, so a caller that passed an empty string learns which
      // month was chosen.
      return yearMonth;
  }

  /**
   * 汇总以前月份DC
   * 结转前将结转日期以前的数据DC全部置0
   * @param iWherePart String
   * @param iYearMonth String
   * @throws UserException
   * @throws Exception
   */
  public void dealMonthDC(String iWherePart, String iYearMonth) throws
      UserException,
      Exception
  {
    String strSQL = "";
    DbPool dbpool = new DbPool();

    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      dbpool.beginTransaction();

      //将结转期之前的借贷发生额字段置0；
      strSQL =
          "UPDATE AccSumBalanceTemp SET DebitSource=0,DebitDest=0,CreditSource=0,CreditDest=0 WHERE YearMonth<'" +
          escapeLiteral(iYearMonth) + "' AND " + iWherePart;
      // Only the four monthly debit and credit columns are zeroed. Quarter columns, year columns
      // and balances are left as they are, which differs from dealBalance.
      dbpool.update(strSQL);
      dbpool.commitTransaction();

    }
    catch (UserException ue)
    {
      dbpool.rollbackTransaction();
      throw ue;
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
   * 汇总临时月表
   * @throws UserException
   * @throws Exception
   */
  public void queryBalance(String iWherePart) throws UserException, Exception
  {
      String strSQL = "";
      DBAccSumBalanceTemp dbAccSumBalanceTemp = new DBAccSumBalanceTemp();

      try
      {
          // CenterCode, AccBookCode, ItemCode, DirectionIdx and Currency are selected without
          // aggregation, so standard SQL accepts this only when iWherePart ends in a GROUP BY over
          // those columns. The returned Vector replaces the held list even though initArr is not
          // called first.
          strSQL = "SELECT CenterCode,AccBookCode,ItemCode,DirectionIdx,Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(DebitSourceQuarter) AS DebitSourceQuarter,SUM(CreditSourceQuarte) AS CreditSourceQuarte,SUM(DebitDestQuarter) AS DebitDestQuarter,SUM(CreditDestQuarter) AS CreditDestQuarter,SUM(DebitSourceYear) AS DebitSourceYear,SUM(CreditSourceYear) AS CreditSourceYear,SUM(DebitDestYear) AS DebitDestYear,SUM(CreditDestYear) AS CreditDestYear,SUM(BalanceSource) AS BalanceSource,SUM(BalanceDest) AS BalanceDest FROM AccSumBalanceTemp WHERE " + iWherePart;
          schemas = dbAccSumBalanceTemp.findBalByConditions(strSQL);

      }
      catch (Exception e)
      {
          throw e;
      }
  }


  /**
   * 按中心、科目、方向、币种获取汇总
   * @param iWherePart String
   * @throws UserException
   * @throws Exception
   */
  public void querySum(String iWherePart) throws UserException, Exception
  {
      String strSQL = "";
      AccSumBalanceTempSchema schema = null;
      // The list is cleared before the connection opens, so earlier rows are gone even if the
      // query then fails.
      initArr();

      strSQL =
              " SELECT ItemCode,DirectionIdx,Currency,CenterCode,SUM(DebitSource) AS DebitSource," +
              "SUM(CreditSource) AS CreditSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) " +
              "AS CreditDest,SUM(BalanceSource) AS BalanceSource,SUM(BalanceDest) AS BalanceDest FROM " +
              "AccSumBalanceTemp WHERE " + iWherePart;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

      try
      {
          ResultSet rs = dbpool.query(strSQL);
          while (rs.next())
          {
              // Only the four key columns and the six summed monthly and balance columns are set;
              // every other field of the new schema keeps its default.
              schema = new AccSumBalanceTempSchema();
              schema.setItemCode(rs.getString("ItemCode"));
              schema.setDirectionIdx(rs.getString("DirectionIdx"));
              schema.setCenterCode(rs.getString("CenterCode"));
              schema.setCurrency(rs.getString("Currency"));
              // getDouble yields 0 for SQL NULL, which gives "0.0". Large sums take exponent form,
              // e.g. 12345678.0 becomes "1.2345678E7".
              schema.setDebitSource("" + rs.getDouble("DebitSource"));
              schema.setDebitDest("" + rs.getDouble("DebitDest"));
              schema.setCreditSource("" + rs.getDouble("CreditSource"));
              schema.setCreditDest("" + rs.getDouble("CreditDest"));
              schema.setBalanceSource("" + rs.getDouble("BalanceSource"));
              schema.setBalanceDest("" + rs.getDouble("BalanceDest"));
              setArr(schema);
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
   * 转义SQL字符串常量中的单引号
   * @param value String
   * @return String
   */
  private static String escapeLiteral(String value)
  {
      // Doubles each single quote so the value stays inside one SQL string literal, e.g. a'b
      // becomes a''b; null is returned as null.
      return value == null ? null : value.replaceAll("'", "''");
  }

  public static void main(String[] args)
  {
  }

}
