/*
 * Reads and writes rows of the AccPrpStatistics table through the inherited schema fields, keyed
 * by YearMonth, CenterCode, BranchCode, ComCode, ClassCode and CarSort. Each operation has a form
 * that runs SQL on a caller's DbPool and an overload that opens its own pool on the DDCCDATASOURCE
 * data source. The writing overloads wrap the call in a transaction and roll back on failure,
 * while the reading overloads only open and close the pool. The key-based delete and getInfo pass
 * their arguments through quote, whereas insert and update concatenate field values directly.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatisticsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccPrpStatistics extends AccPrpStatisticsSchema
{
  /**
   * Builds one INSERT from this object's fields and runs it under the caller's transaction. The
   * six code columns, Flag, RiskCode and Businesstype1 are quoted. PolicyCount, SumPremium,
   * ClaimCount, SumPaid, FciPremium and FcoPremium are written as bare text, so their getters must
   * yield values the database accepts as numbers.
   */
  public void insert(DbPool dbpool) throws Exception
  {
    String strSQL =
        " Insert Into AccPrpStatistics( " +
        " YearMonth, CenterCode, BranchCode, ComCode, ClassCode, CarSort," +
        " PolicyCount, SumPremium, ClaimCount, SumPaid, FciPremium, FcoPremium," +
        " Flag, RiskCode, Businesstype1) values(" +
        "'" + getYearMonth() + "'" + "," +
        "'" + getCenterCode() + "'" + "," +
        "'" + getBranchCode() + "'" + "," +
        "'" + getComCode() + "'" + "," +
        "'" + getClassCode() + "'" + "," +
        "'" + getCarSort() + "'" + "," +
        getPolicyCount() + "," + getSumPremium() + "," +
        getClaimCount() + "," + getSumPaid() + "," +
        getFciPremium() + "," + getFcoPremium() + "," +
        "'" + getFlag() + "'," +"'" + getRiskCode() + "',"+
        "'" + getBusinesstype1() + "'"+")";
    // Prints the full INSERT statement to standard output before it runs.
    System.out.println("strSQL = "+strSQL);
    dbpool.insert(strSQL);
  }

  /**
   * Owns a pool for a single insert: it begins, inserts and commits, rolls back and rethrows on
   * failure, and the finally block closes the pool on every path.
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex)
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

  /**
   * Removes the rows that match all six key values. Each value passes through quote, so a'b is
   * matched as the literal a''b. A null key ends up as the quoted text null, because quote returns
   * null and concatenation prints it.
   */
  public void delete(DbPool dbpool, String yearMonth, String centerCode,
                     String branchCode, String comCode, String classCode,
                     String carSort) throws Exception
  {
    String strSQL =
        " Delete From AccPrpStatistics Where YearMonth = '" + quote(yearMonth) + "'" +
        " And CenterCode = " + "'" + quote(centerCode) + "'" +
        " And BranchCode = " + "'" + quote(branchCode) + "'" +
        " And ComCode = " + "'" + quote(comCode) + "'" +
        " And ClassCode = " + "'" + quote(classCode) + "'" +
        " And CarSort = " + "'" + quote(carSort) + "'";

    dbpool.delete(strSQL);
  }

  public void delete(String yearMonth, String centerCode, String branchCode,
                     String comCode, String classCode, String carSort) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      delete(dbpool, yearMonth, centerCode, branchCode, comCode, classCode,
             carSort);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex)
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

  /**
   * Finds the row by this object's six keys and writes those keys back unchanged, together with
   * the six numeric columns and Flag. RiskCode and Businesstype1 keep their stored values. Numeric
   * values go in unquoted, while Flag is quoted, so a null flag becomes the text null.
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL =
        " Update AccPrpStatistics Set YearMonth = '" + getYearMonth() + "'" +
        "," + " CenterCode = " + "'" + getCenterCode() + "'" + "," +
        " BranchCode = " + "'" + getBranchCode() + "'" + "," +
        " ComCode = " + "'" + getComCode() + "'" + "," +
        " ClassCode = " + "'" + getClassCode() + "'" + "," +
        " CarSort = " + "'" + getCarSort() + "'" + "," +
        " PolicyCount = " + getPolicyCount() + "," +
        " SumPremium = " + getSumPremium() + "," +
        " ClaimCount = " + getClaimCount() + "," +
        " SumPaid = " + getSumPaid() + "," +
        " FciPremium = " + getFciPremium() + "," +
        " FcoPremium = " + getFcoPremium() + "," +
        " Flag = " + "'" + getFlag() + "'" + " Where YearMonth = " + "'" +
        getYearMonth() + "'" + " And CenterCode = " + "'" + getCenterCode() +
        "'" + " And BranchCode = " + "'" + getBranchCode() + "'" +
        " And ComCode = " + "'" + getComCode() + "'" + " And ClassCode = " +
        "'" + getClassCode() + "'" + " And CarSort = " + "'" + getCarSort() +
        "'";

    dbpool.update(strSQL);
  }

  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex)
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

  /**
   * Loads the first row matching the six keys into this object, returning 0 when found and 100
   * when none matches; on a miss the fields stay as they were. RiskCode and Businesstype1 are not
   * copied. Numeric columns are read with getString, so they arrive in the driver's text form.
   */
  public int getInfo(DbPool dbpool, String yearMonth, String centerCode,
                     String branchCode, String comCode, String classCode,
                     String carSort) throws Exception
  {
    int intResult = 0;
    String strSQL =
        " Select * From AccPrpStatistics Where YearMonth = '" + quote(yearMonth) + "'" +
        " And CenterCode = " + "'" + quote(centerCode) + "'" + " And BranchCode = " +
        "'" + quote(branchCode) + "'" + " And ComCode = " + "'" + quote(comCode) + "'" +
        " And ClassCode = " + "'" + quote(classCode) + "'" + " And CarSort = " + "'" +
        quote(carSort) + "'";
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      setYearMonth(resultSet.getString("yearMonth"));
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setComCode(resultSet.getString("comCode"));
      setClassCode(resultSet.getString("classCode"));
      setCarSort(resultSet.getString("carSort"));
      setPolicyCount(resultSet.getString("policyCount"));
      setSumPremium(resultSet.getString("sumPremium"));
      setClaimCount(resultSet.getString("claimCount"));
      setSumPaid(resultSet.getString("sumPaid"));
      setFciPremium(resultSet.getString("fciPremium"));
      setFcoPremium(resultSet.getString("fcoPremium"));
      setFlag(resultSet.getString("flag"));

      intResult = 0;
    }
    else
    {
      intResult = 100;
    }
    resultSet.close();
    return intResult;
  }

  /**
   * Only reads, so no transaction is started; the pool is closed whether the lookup returns or
   * throws.
   */
  public int getInfo(String yearMonth, String centerCode, String branchCode,
                     String comCode, String classCode, String carSort) throws
      Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = getInfo(dbpool, yearMonth, centerCode, branchCode, comCode,
                          classCode, carSort);
      dbpool.close();
    }
    catch (Exception ex)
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
   * Doubles each single quote so the value can sit inside a '...' literal, for example a'b becomes
   * a''b. A null input stays null.
   */
  private static String quote(String s)
  {
    return s == null ? null : s.replace("'", "''");
  }

  /**
   * open, fetch and close have empty bodies; calling them does nothing.
   */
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
   * Appends the caller's WHERE fragment verbatim, so it must be a non-empty condition. Returns the
   * COUNT(*) value, or 0 if no row comes back, and closes the result set only after a row was
   * read.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strSQL = " SELECT COUNT(*) FROM AccPrpStatistics WHERE " + strWhere;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Counts on a pool opened only for this call; the pool is closed whether the count returns or
   * throws.
   */
  public int getCount(String strWhere) throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      intCount = getCount(dbpool, strWhere);
      dbpool.close();
    }
    catch (Exception ex)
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
   * Runs a complete caller-written SELECT on its own pool. SQLException and NamingException are
   * caught and rethrown, and finally closes the pool for those and for any other exception.
   */
  public Vector findByConditions(String strSQL) throws
          Exception, SQLException, NamingException
  {
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch (SQLException ex)
    {
      dbpool.close();
      throw ex;
    }
    catch (NamingException ex)
    {
      dbpool.close();
      throw ex;
    }
    finally
    {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Maps each row of the query to a new AccPrpStatisticsSchema, in result order, and returns an
   * empty vector when there are none. The query must supply every column read by name below.
   * Numbers are taken with getString and are not reformatted.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException
  {
    Vector vector = new Vector();
    AccPrpStatisticsSchema accPrpStatisticsSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);

    while (resultSet.next())
    {
      accPrpStatisticsSchema = new AccPrpStatisticsSchema();
      accPrpStatisticsSchema.setYearMonth(resultSet.getString("yearMonth"));
      accPrpStatisticsSchema.setCenterCode(resultSet.getString("centerCode"));
      accPrpStatisticsSchema.setBranchCode(resultSet.getString("branchCode"));
      accPrpStatisticsSchema.setComCode(resultSet.getString("comCode"));
      accPrpStatisticsSchema.setClassCode(resultSet.getString("classCode"));
      accPrpStatisticsSchema.setCarSort(resultSet.getString("carSort"));
      accPrpStatisticsSchema.setPolicyCount(resultSet.getString("policyCount"));
      accPrpStatisticsSchema.setSumPremium(resultSet.getString("sumPremium"));
      accPrpStatisticsSchema.setClaimCount(resultSet.getString("claimCount"));
      accPrpStatisticsSchema.setSumPaid(resultSet.getString("sumPaid"));
      accPrpStatisticsSchema.setFciPremium(resultSet.getString("fciPremium"));
      accPrpStatisticsSchema.setFcoPremium(resultSet.getString("fcoPremium"));
      accPrpStatisticsSchema.setFlag(resultSet.getString("flag"));
      vector.add(accPrpStatisticsSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Empty entry point; running the class does nothing.
   */
  public static void main(String args[])
  {
  }
}
