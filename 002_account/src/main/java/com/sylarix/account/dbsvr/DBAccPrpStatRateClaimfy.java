/*
 * Reads and writes rows of the ACCPRPSTATRATEClaimfy table, using the inherited schema getters and
 * setters as the row buffer. Each data operation comes in two forms. One takes the caller's DbPool
 * and only runs SQL on it. The other opens its own pool on the data source named by the
 * DDCCDATASOURCE property, wraps the call in a transaction when it changes data, and closes the
 * pool. insert, update and the single-row getInfo work on this object's own fields, while
 * insertAll and findByConditions move Vectors of schema objects; insertAll alone binds values
 * through a prepared batch instead of concatenating them into the SQL text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatRateClaimfySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccPrpStatRateClaimfy extends AccPrpStatRateClaimfySchema
{
  /**
   * Renders a value as a quoted SQL literal, or as the bare keyword null when the value is null,
   * so a missing field is stored as a database NULL rather than as the text null; for example "A1"
   * gives 'A1' and null gives null.
   */
  private static String quoteOrNull(String value)
  {
    return value == null ? "null" : "'" + value + "'";
  }

  /**
   * Builds one INSERT from this object's fields and runs it on the given pool, leaving commit or
   * rollback to the caller. The seven code columns and ShareFlag are always wrapped in quotes, so
   * a null there is stored as the text null. Flag, BusinessType1, ComLevel, ShareComCode and
   * ShareClassCode go through quoteOrNull and become NULL instead. SumPaidRate is written
   * unquoted, as a numeric literal.
   */
  public void insert(DbPool dbpool) throws Exception
  {
    String strSQL =
        " Insert Into ACCPRPSTATRATEClaimfy( " +
        " YearMonth, CenterCode, BranchCode, ComCode, ClassCode, RiskCode," +
        " CarSort, SumPaidRate, FLAG, BUSINESSTYPE1, COMLEVEL,SHARECOMCODE,SHARECLASSCODE,SHAREFLAG) " +
        " values(" + "'" + getYearMonth() + "'" + "," +
        "'" + getCenterCode() + "'" + "," +
        "'" + getBranchCode() + "'" + "," +
        "'" + getComCode() + "'" + "," +
        "'" + getClassCode() + "'" + "," +
        "'" + getRiskCode() + "'" + "," +
        "'" + getCarSort() + "'" + "," +
        getSumPaidRate() + "," + quoteOrNull(getFlag()) + "," + quoteOrNull(getBusinessType1()) +
        "," + quoteOrNull(getComLevel())+ "," + quoteOrNull(getShareComCode())+ "," + quoteOrNull(getShareClassCode())+ "," +"'" + getShareFlag()+ "'" +
        ")";

    dbpool.insert(strSQL);
  }

  public void insert() throws Exception
  {
    // The pool is created for this call alone and is opened on the data source named by the
    // DDCCDATASOURCE property.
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
      // Rolling back before rethrowing keeps a failed insert from being committed, and the caller
      // still receives the original exception.
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally
    {
      // Runs after the close in the try or catch block, so close is reached on every path,
      // including exceptions thrown outside the catch.
      dbpool.close();
    }
  }

  /**
   * Inserts every schema object in the vector through one prepared statement, binding the fourteen
   * columns in the order listed and queuing one batch entry per element. Each element must be an
   * AccPrpStatRateClaimfySchema, or the cast throws ClassCastException. With an empty vector no
   * entries are queued before the batch runs. Commit is left to the caller.
   */
  public void insertAll(DbPool dbpool, Vector vector) throws Exception
  {
    String mainStatement =
        " Insert Into ACCPRPSTATRATEClaimfy " +
        " ( YearMonth, CenterCode, BranchCode, ComCode, ClassCode," +
        " RiskCode, CarSort, SumPaidRate, Flag, Businesstype1,COMLEVEL,SHARECOMCODE,SHARECLASSCODE,SHAREFLAG)" ;
    String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;

    dbpool.prepareStatement(statement); //prepare the statement

    for (int i = 0; i < vector.size(); i++)
    {
      // The fresh instance is replaced at once by the vector element; only the element's values
      // are bound.
      AccPrpStatRateClaimfySchema accPrpStatRateClaimfySchema =
          new AccPrpStatRateClaimfySchema();
      accPrpStatRateClaimfySchema = (AccPrpStatRateClaimfySchema)vector.get(i);

      dbpool.setString(1, accPrpStatRateClaimfySchema.getYearMonth());
      dbpool.setString(2, accPrpStatRateClaimfySchema.getCenterCode());
      dbpool.setString(3, accPrpStatRateClaimfySchema.getBranchCode());
      dbpool.setString(4, accPrpStatRateClaimfySchema.getComCode());
      dbpool.setString(5, accPrpStatRateClaimfySchema.getClassCode());
      dbpool.setString(6, accPrpStatRateClaimfySchema.getRiskCode());
      dbpool.setString(7, accPrpStatRateClaimfySchema.getCarSort());
      // SumPaidRate is the one parameter bound as a double; the other thirteen are bound as
      // strings.
      dbpool.setDouble(8, accPrpStatRateClaimfySchema.getSumPaidRate());
      dbpool.setString(9, accPrpStatRateClaimfySchema.getFlag());
      dbpool.setString(10, accPrpStatRateClaimfySchema.getBusinessType1());
      dbpool.setString(11, accPrpStatRateClaimfySchema.getComLevel());
      dbpool.setString(12, accPrpStatRateClaimfySchema.getShareComCode());
      dbpool.setString(13, accPrpStatRateClaimfySchema.getShareClassCode());
      dbpool.setString(14, accPrpStatRateClaimfySchema.getShareFlag());


      dbpool.addBatch(); //add statement to the batch
    }
    dbpool.executePreparedUpdateBatch(); //execute the batch changes
    dbpool.closePreparedStatement(); //close the statement
  }

  /**
   * Wraps the whole batch in one transaction, so a failure rolls back every row of the vector, not
   * just the failing one.
   */
  public void insertAll(Vector vector) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      insertAll(dbpool, vector);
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
   * Deletes every row matching YearMonth, CenterCode, BranchCode, ClassCode and CarSort. ComCode
   * and RiskCode are not part of the match, so all rows sharing those five values are removed
   * together.
   */
  public void delete(DbPool dbpool, String yearMonth, String centerCode,
                     String branchCode, String classCode, String carSort) throws Exception
  {
    String strSQL =
        " Delete From ACCPRPSTATRATEClaimfy Where YearMonth = '" +
        yearMonth + "'" + " And CenterCode = " + "'" + centerCode + "'" +
        " And BranchCode = " + "'" + branchCode + "'" + " And ClassCode = " +
        "'" + classCode + "'" + " And CarSort = " + "'" + carSort + "'";

    dbpool.delete(strSQL);
  }

  public void delete(String yearMonth, String centerCode, String branchCode,
                     String classCode, String carSort) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      delete(dbpool, yearMonth, centerCode, branchCode, classCode, carSort);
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
   * Finds the row by the five key fields of this object and sets those same key columns back to
   * their own values, plus SumPaidRate and Flag. ComCode, RiskCode and the business, level and
   * share columns keep their stored values. Flag is quoted directly, so a null flag is written as
   * the text null.
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL =
        " Update ACCPRPSTATRATEClaimfy Set YearMonth = '" + getYearMonth() + "'" +
        "," + " CenterCode = " + "'" + getCenterCode() + "'" + "," +
        " BranchCode = " + "'" + getBranchCode() + "'" + "," +
        " ClassCode = " + "'" + getClassCode() + "'" + "," +
        " CarSort = " + "'" + getCarSort() + "'" + "," +
        " SumPaidRate = " + getSumPaidRate() + "," +
        " Flag = " + "'" + getFlag() + "'" +
        " Where YearMonth = " + "'" + getYearMonth() + "'" +
        " And CenterCode = " + "'" + getCenterCode() + "'" +
        " And BranchCode = " + "'" + getBranchCode() + "'" +
        " And ClassCode = " + "'" + getClassCode() + "'" +
        " And CarSort = " + "'" + getCarSort() + "'";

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
   * Loads the first row matching the five keys into this object and returns 0. It returns 100 and
   * leaves the fields untouched when nothing matches. Only YearMonth through Flag are copied;
   * BusinessType1, ComLevel and the share columns are not read.
   */
  public int getInfo(DbPool dbpool, String yearMonth, String centerCode,
                     String branchCode, String classCode, String carSort) throws Exception
  {
    int intResult = 0;
    String strSQL =
        " Select * From ACCPRPSTATRATEClaimfy" +
        " Where YearMonth = " + "'" + yearMonth + "'" +
        " And CenterCode = " + "'" + centerCode + "'" +
        " And BranchCode = " + "'" + branchCode + "'" +
        " And ClassCode = " + "'" + classCode + "'" +
        " And CarSort = " + "'" + carSort + "'";
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      setYearMonth(resultSet.getString("yearMonth"));
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setComCode(resultSet.getString("ComCode"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setCarSort(resultSet.getString("carSort"));
      // The double becomes text by concatenation, so a stored 0.125 arrives as "0.125" and a NULL
      // column arrives as "0.0", because getDouble reads SQL NULL as 0.
      setSumPaidRate("" + resultSet.getDouble("sumPaidRate"));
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
   * Only reads, so no transaction is begun; the pool is closed whether the lookup returns or
   * throws.
   */
  public int getInfo(String yearMonth, String centerCode, String branchCode,
                     String classCode, String carSort) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = getInfo(dbpool, yearMonth, centerCode, branchCode,
                          classCode, carSort);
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
   * Counts rows matching a WHERE fragment that is appended verbatim, so it must be a non-empty
   * condition such as CenterCode = 'A'. Returns 0 when the query yields no row. The result set is
   * closed only on the path where a row was read.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strSQL = " SELECT COUNT(*) FROM ACCPRPSTATRATEClaimfy WHERE " +
                    strWhere;
    // Prints the full COUNT statement to standard output on every call.
    System.out.println("=========1========="+strSQL);
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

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
   * Runs a complete caller-written SELECT on its own pool and returns the mapped rows.
   * SQLException and NamingException have their own catch blocks, but any other exception also
   * passes through finally, which closes the pool.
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
   * Turns every row of the caller's query into a new schema object, in result-set order; an empty
   * result gives an empty vector. The query must return each column read below by name, or the
   * lookup throws SQLException.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
  {
    Vector vector = new Vector();
    AccPrpStatRateClaimfySchema accPrpStatRateClaimfySchema = null;

    ResultSet resultSet = dbpool.query(strSQL);
       // Formats SumPaidRate to exactly four decimals, so 2 becomes "2.0000" and 0.5 becomes
       // "0.5000"; getInfo keeps the raw double text instead.
       DecimalFormat de= new DecimalFormat("0.0000");

    while (resultSet.next())
    {
      accPrpStatRateClaimfySchema = new AccPrpStatRateClaimfySchema();
      accPrpStatRateClaimfySchema.setYearMonth(resultSet.getString("yearMonth"));
      accPrpStatRateClaimfySchema.setCenterCode(resultSet.getString("centerCode"));
      accPrpStatRateClaimfySchema.setBranchCode(resultSet.getString("branchCode"));
      accPrpStatRateClaimfySchema.setComCode(resultSet.getString("ComCode"));
      accPrpStatRateClaimfySchema.setClassCode(resultSet.getString("classCode"));
      accPrpStatRateClaimfySchema.setRiskCode(resultSet.getString("riskCode"));
      accPrpStatRateClaimfySchema.setCarSort(resultSet.getString("carSort"));
      accPrpStatRateClaimfySchema.setSumPaidRate(de.format(resultSet.getDouble("sumPaidRate")));
      accPrpStatRateClaimfySchema.setFlag(resultSet.getString("flag"));
      vector.add(accPrpStatRateClaimfySchema);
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
