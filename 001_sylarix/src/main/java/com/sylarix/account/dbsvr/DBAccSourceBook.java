/*
 * Maps rows of table AccSourceBook to and from the inherited schema fields by building SQL text,
 * with single quotes in each value doubled by escapeLiteral before it is placed in a literal. Each
 * operation comes in two forms. One takes a DbPool the caller has already opened and leaves the
 * transaction to the caller. The other opens its own pool on the data source named by property
 * DDCCDATASOURCE, runs the first form, commits (or, for writes, rolls back and rethrows on
 * failure) and closes the pool. A row is keyed by VoucherSource, AccBookType, AccBookCode, ColCode
 * and ColValue together, and Flag is the one other column written and read.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSourceBookSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccSourceBook extends com.sylarix.account.schema.AccSourceBookSchema
{

  public DBAccSourceBook()
  {
  }

  /**
   * Runs on the caller's pool and inside the caller's transaction, and nothing is committed here,
   * so a caller can group several writes before committing them once.
   */
  public void insert(DbPool dbpool)
      throws Exception
  {
    // Every value goes between single quotes after escaping, so a getter returning A'B is written
    // as 'A''B'. The order of the values must match the column list above.
    String strSQL = (new StringBuffer(" Insert Into AccSourceBook(")).append(" VoucherSource, AccBookType, AccBookCode, ColCode, ColValue, Flag)").append(" values('").append(escapeLiteral(getVoucherSource())).append("'").append(",").append("'").append(escapeLiteral(getAccBookType())).append("'").append(",").append("'").append(escapeLiteral(getAccBookCode())).append("'").append(",").append("'").append(escapeLiteral(getColCode())).append("'").append(",").append("'").append(escapeLiteral(getColValue())).append("'").append(",").append("'").append(escapeLiteral(getFlag())).append("'").append(")").toString();
    dbpool.insert(strSQL);
  }

  public void insert()
      throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // The write runs inside an explicit transaction so that the catch branch can roll back a
      // partial failure before the exception is rethrown to the caller.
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
   * A row is removed only when all five key columns match the given values exactly. If no row
   * matches, the statement removes nothing and no error is raised here.
   */
  public void delete(DbPool dbpool, String VoucherSource, String AccBookType, String AccBookCode, String ColCode, String ColValue)
      throws Exception
  {
    String strSQL = (new StringBuffer(" Delete From AccSourceBook")).append(" Where VoucherSource = '").append(escapeLiteral(VoucherSource)).append("'").append(" And AccBookType = ").append("'").append(escapeLiteral(AccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeLiteral(AccBookCode)).append("'").append(" And ColCode = ").append("'").append(escapeLiteral(ColCode)).append("'").append(" And ColValue = ").append("'").append(escapeLiteral(ColValue)).append("'").toString();
    dbpool.delete(strSQL);
  }

  public void delete(String VoucherSource, String AccBookType, String AccBookCode, String ColCode, String ColValue)
      throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      delete(dbpool, VoucherSource, AccBookType, AccBookCode, ColCode, ColValue);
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
    // The SET list writes the five key columns back with the same values used in the WHERE clause,
    // so in effect only Flag changes. A key cannot be altered through this method, and a key that
    // matches no row leaves the table unchanged.
    String strSQL = (new StringBuffer(" Update AccSourceBook Set"))
        .append(" VoucherSource = '").append(escapeLiteral(getVoucherSource())).append("'")
        .append(",").append(" AccBookType = ").append("'").append(escapeLiteral(getAccBookType())).append("'")
        .append(",").append(" AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode())).append("'")
        .append(",").append(" ColCode = ").append("'").append(escapeLiteral(getColCode())).append("'")
        .append(",").append(" ColValue = ").append("'").append(escapeLiteral(getColValue())).append("'")
        .append(",").append(" Flag = ").append("'").append(escapeLiteral(getFlag())).append("'")
        .append(" Where VoucherSource = ").append("'").append(escapeLiteral(getVoucherSource())).append("'")
        .append(" And AccBookType = ").append("'").append(escapeLiteral(getAccBookType())).append("'")
        .append(" And AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode())).append("'")
        .append(" And ColCode = ").append("'").append(escapeLiteral(getColCode())).append("'")
        .append(" And ColValue = ").append("'").append(escapeLiteral(getColValue())).append("'")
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
   * Copies the first matching row into this object's own fields and returns 0. If no row matches,
   * it returns 100 and leaves the fields untouched. No transaction is started because the
   * statement only reads.
   */
  public int getInfo(DbPool dbpool, String VoucherSource, String AccBookType, String AccBookCode, String ColCode, String ColValue)
      throws Exception
  {
    int intResult = 0;
    String strSQL = (new StringBuffer(" Select * From AccSourceBook")).append(" Where VoucherSource = '").append(escapeLiteral(VoucherSource)).append("'").append(" And AccBookType = ").append("'").append(escapeLiteral(AccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeLiteral(AccBookCode)).append("'").append(" And ColCode = ").append("'").append(escapeLiteral(ColCode)).append("'").append(" And ColValue = ").append("'").append(escapeLiteral(ColValue)).append("'").toString();
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next())
    {
      setVoucherSource(resultSet.getString("voucherSource"));
      setAccBookType(resultSet.getString("accBookType"));
      setAccBookCode(resultSet.getString("accBookCode"));
      setColCode(resultSet.getString("colCode"));
      setColValue(resultSet.getString("colValue"));
      setFlag(resultSet.getString("flag"));
      intResult = 0;
    }
    else
      intResult = 100;
    resultSet.close();
    return intResult;
  }

  /**
   * Performs the same lookup on a pool of its own, passing the 0 or 100 code through. The pool is
   * closed on both the success path and the failure path.
   */
  public int getInfo(String VoucherSource, String AccBookType, String AccBookCode, String ColCode, String ColValue)
      throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = getInfo(dbpool, VoucherSource, AccBookType, AccBookCode, ColCode, ColValue);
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
   * strWhere is placed after WHERE unchanged, so it must be a complete condition such as Flag =
   * '1'. The result is 0 when the query returns no row.
   */
  public int getCount(DbPool dbpool, String strWhere)
      throws Exception
  {
    int intCount = 0;
    String strSQL = (new StringBuffer(" SELECT COUNT(*) FROM AccSourceBook WHERE ")).append(strWhere).toString();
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
   * strSQL is run exactly as given, so it must return columns named voucherSource, accBookType,
   * accBookCode, colCode, colValue and flag for the row mapping to succeed. Only SQLException and
   * NamingException are caught explicitly, and the finally block still closes the pool for any
   * other exception.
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
    // A fresh schema object is built for each row, in the order the result set returns the rows.
    // An empty result gives an empty Vector rather than null.
    Vector vector = new Vector();
    AccSourceBookSchema tAccSourceBookSchema = null;

    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next())
    {
      tAccSourceBookSchema = new AccSourceBookSchema();
      tAccSourceBookSchema.setVoucherSource(resultSet.getString("voucherSource"));
tAccSourceBookSchema.setAccBookType(resultSet.getString("accBookType"));
tAccSourceBookSchema.setAccBookCode(resultSet.getString("accBookCode"));
tAccSourceBookSchema.setColCode(resultSet.getString("colCode"));
tAccSourceBookSchema.setColValue(resultSet.getString("colValue"));
tAccSourceBookSchema.setFlag(resultSet.getString("flag"));

      vector.add(tAccSourceBookSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * Doubles each single quote so that a value cannot end the SQL literal early, for example it's
   * becomes it''s. A null value is returned as null.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

 
  public static void main(String[] args)
  {
    
  }

}
