/*
 * Maps rows of table AccSubDirectTrace to and from the inherited schema fields through SQL text
 * built from quote-doubled literals. A row is identified by SerialNo alone: insert takes it from
 * the database sequence AccSubDirectTraceID, while delete, update and getInfo select by it. Each
 * operation has a form that uses a DbPool and transaction supplied by the caller. It also has a
 * form that opens its own pool on the DDCCDATASOURCE data source, commits writes or rolls them
 * back and rethrows, and closes the pool. Before a row is written, an empty DirectionIdx is
 * replaced by 00.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubDirectTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccSubDirectTrace extends com.sylarix.account.schema.AccSubDirectTraceSchema
{

  public DBAccSubDirectTrace()
  {
  }

  /**
   * Uses the caller's pool and leaves the commit to the caller. getDirectionIdx and
   * getDirectionOther must not return null here, because equals is called on their results before
   * any SQL is built.
   */
  public void insert(DbPool dbpool)
      throws Exception
  {
//    ****** 自动生成主键值
    String strDirectionIdx = getDirectionIdx();
    // An empty DirectionIdx is stored as 00, so a record saved without an index reads back with
    // DirectionIdx 00 rather than an empty string.
    if(strDirectionIdx.equals(""))
      strDirectionIdx = "00";
    String strDirectionOther = getDirectionOther();
    if(strDirectionOther.equals(""))
      strDirectionOther = "";
    // SerialNo is not taken from this object. The expression AccSubDirectTraceID.NextVal is left
    // unquoted so the database evaluates it and assigns the next sequence value. Any SerialNo set
    // beforehand is therefore ignored, and the new value is not read back into this object.
    String strSQL = (new StringBuffer(" Insert Into AccSubDirectTrace(")).append(" SerialNo, AccBookType, AccBookCode, CenterCode, DirectionCode, ItemCode, DirectionIdx, DirectionOther, StartYearMonth, EndYearMonth, Flag)").append(" values( AccSubDirectTraceID.NextVal ").append(",").append("'").append(escapeLiteral(getAccBookType())).append("'").append(",").append("'").append(escapeLiteral(getAccBookCode())).append("'").append(",").append("'").append(escapeLiteral(getCenterCode())).append("'").append(",").append("'").append(escapeLiteral(getDirectionCode())).append("'").append(",").append("'").append(escapeLiteral(getItemCode())).append("'").append(",").append("'").append(escapeLiteral(strDirectionIdx)).append("'").append(",").append("'").append(escapeLiteral(strDirectionOther)).append("'").append(",").append("'").append(escapeLiteral(getStartYearMonth())).append("'").append(",").append("'").append(escapeLiteral(getEndYearMonth())).append("'").append(",").append("'").append(escapeLiteral(getFlag())).append("'").append(")").toString();
    dbpool.insert(strSQL);
  }

  public void insert()
      throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // The write runs in an explicit transaction so that a failure can be rolled back in the
      // catch branch before the exception reaches the caller.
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
   * SerialNo is compared as a quoted literal, for example Where SerialNo = '42'. A serial number
   * that matches no row removes nothing.
   */
  public void delete(DbPool dbpool, String SerialNo)
      throws Exception
  {
    String strSQL = (new StringBuffer(" Delete From AccSubDirectTrace")).append(" Where SerialNo = '").append(escapeLiteral(SerialNo)).append("'").toString();
    dbpool.delete(strSQL);
  }

  /**
   * Opens its own pool and runs the delete inside a transaction that it commits. On failure it
   * rolls back before rethrowing.
   */
  public void delete(String SerialNo)
      throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      delete(dbpool, SerialNo);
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

  public void update(DbPool dbpool)
      throws Exception
  {
    // Applies the same 00 default for an empty DirectionIdx as insert, so an update cannot store
    // an empty index either.
    String strDirectionIdx = getDirectionIdx();
    if(strDirectionIdx.equals(""))
      strDirectionIdx = "00";
    String strDirectionOther = getDirectionOther();
    if(strDirectionOther.equals(""))
      strDirectionOther = "";
    // SerialNo appears in both the SET list and the WHERE clause with the same value, so the
    // serial number itself never changes. Every other listed column is overwritten with this
    // object's current field values.
    String strSQL = (new StringBuffer(" Update AccSubDirectTrace Set"))
        .append(" SerialNo = '").append(escapeLiteral(getSerialNo())).append("'")
        .append(",").append(" AccBookType = ").append("'").append(escapeLiteral(getAccBookType())).append("'")
        .append(",").append(" AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode())).append("'")
        .append(",").append(" CenterCode = ").append("'").append(escapeLiteral(getCenterCode())).append("'")
        .append(",").append(" DirectionCode = ").append("'").append(escapeLiteral(getDirectionCode())).append("'")
        .append(",").append(" ItemCode = ").append("'").append(escapeLiteral(getItemCode())).append("'")
        .append(",").append(" DirectionIdx = ").append("'").append(escapeLiteral(strDirectionIdx)).append("'") 
        .append(",").append(" DirectionOther = ").append("'").append(escapeLiteral(strDirectionOther)).append("'")
        .append(",").append(" StartYearMonth = ").append("'").append(escapeLiteral(getStartYearMonth())).append("'")
        .append(",").append(" EndYearMonth = ").append("'").append(escapeLiteral(getEndYearMonth())).append("'")
        .append(",").append(" Flag = ").append("'").append(escapeLiteral(getFlag())).append("'")
        .append(" Where SerialNo = ").append("'").append(escapeLiteral(getSerialNo())).append("'")
        .toString();
    dbpool.update(strSQL);
  }

  public void update()
      throws Exception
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
   * Copies the first row with that SerialNo into this object and returns 0. If no row matches, it
   * returns 100 and leaves the fields unchanged.
   */
  public int getInfo(DbPool dbpool, String SerialNo)
      throws Exception
  {
    int intResult = 0;
    String strSQL = (new StringBuffer(" Select * From AccSubDirectTrace")).append(" Where SerialNo = '").append(escapeLiteral(SerialNo)).append("'").toString();
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      // serialNo is read with getInt and converted to text for the String setter, so a stored 42
      // comes back as "42". That string is the form delete and getInfo expect as a key.
      setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
      setAccBookType(resultSet.getString("accBookType"));
      setAccBookCode(resultSet.getString("accBookCode"));
      setCenterCode(resultSet.getString("centerCode"));
      setDirectionCode(resultSet.getString("directionCode"));
      setItemCode(resultSet.getString("itemCode"));
      setDirectionIdx(resultSet.getString("directionIdx"));
      setDirectionOther(resultSet.getString("directionOther"));
      setStartYearMonth(resultSet.getString("startYearMonth"));
      setEndYearMonth(resultSet.getString("endYearMonth"));
      setFlag(resultSet.getString("flag"));
      intResult = 0;
    }
    else
      intResult = 100;
    resultSet.close();
    return intResult;
  }

  /**
   * Reads on a pool of its own without a transaction, and closes the pool whether the lookup
   * succeeds or throws.
   */
  public int getInfo(String SerialNo)
      throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = getInfo(dbpool, SerialNo);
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

  

  public void open(String strSQL)
  {
    
  }

  
  public void fetch(int nCount)
  {
    
  }

  
  public void close()
  {
   
  }

  /**
   * strWhere follows WHERE verbatim and must be a full condition, such as Flag = '1'. The count
   * stays 0 if the query yields no row.
   */
  public int getCount(DbPool dbpool, String strWhere)
      throws Exception
  {
    int intCount = 0;
    String strSQL = (new StringBuffer(" SELECT COUNT(*) FROM AccSubDirectTrace WHERE ")).append(strWhere).toString();
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      intCount = resultSet.getInt(1);
      resultSet.close();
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
   * strSQL runs as given and must return every column that the row mapping reads by name, serialNo
   * through flag.
   */
  public Vector findByConditions(String strSQL)
      throws Exception, SQLException, NamingException
  {
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch (SQLException sqlex)
    {
      dbpool.close();
      throw sqlex;
    }
    catch (NamingException namingex)
    {
      dbpool.close();
      throw namingex;
    }
    finally
    {
      dbpool.close();
    }
    return vector;
  }

  public Vector findByConditions(DbPool dbpool, String strSQL)
      throws SQLException, NamingException
  {
    Vector vector = new Vector();
    AccSubDirectTraceSchema tAccSubDirectTraceSchema = null;

    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next())
    {
      tAccSubDirectTraceSchema = new AccSubDirectTraceSchema();
      // Uses the same int-to-text conversion of serialNo as getInfo, so every schema in the
      // returned Vector carries its serial number as a decimal string.
      tAccSubDirectTraceSchema.setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
tAccSubDirectTraceSchema.setAccBookType(resultSet.getString("accBookType"));
tAccSubDirectTraceSchema.setAccBookCode(resultSet.getString("accBookCode"));
tAccSubDirectTraceSchema.setCenterCode(resultSet.getString("centerCode"));
tAccSubDirectTraceSchema.setDirectionCode(resultSet.getString("directionCode"));
tAccSubDirectTraceSchema.setItemCode(resultSet.getString("itemCode"));
tAccSubDirectTraceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
tAccSubDirectTraceSchema.setDirectionOther(resultSet.getString("directionOther"));
tAccSubDirectTraceSchema.setStartYearMonth(resultSet.getString("startYearMonth"));
tAccSubDirectTraceSchema.setEndYearMonth(resultSet.getString("endYearMonth"));
tAccSubDirectTraceSchema.setFlag(resultSet.getString("flag"));

      vector.add(tAccSubDirectTraceSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * Doubles single quotes inside a value so that the surrounding literal stays intact, for example
   * A'B becomes A''B. A null value is returned unchanged.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

 
  public static void main(String[] args)
  {
    
  }

}
