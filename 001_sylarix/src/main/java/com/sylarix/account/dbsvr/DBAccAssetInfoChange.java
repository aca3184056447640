/*
 * Reads and writes rows of the AccAssetInfoChange table for the eleven fields inherited from
 * AccAssetInfoChangeSchema, building each SQL statement as text with single-quoted literals. Most
 * operations come in two forms: one takes an already open DbPool and only runs its statement, so a
 * caller can group several in one transaction of its own; the other opens a DbPool on the data
 * source named by the DDCCDATASOURCE property, runs writes inside a begin/commit pair, and closes
 * the pool. Writes take their values from this object's fields, getInfo loads the found row into
 * them, and findByConditions returns new schema objects instead.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetInfoChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds database access to the schema's field holder; every statement below reads or sets the
 * inherited getters and setters.
 */
public class DBAccAssetInfoChange extends  AccAssetInfoChangeSchema
{
  /**
   * Inserts one row whose eleven columns are filled, in the listed column order, from this
   * object's current field values.
   */
  public void insert(DbPool dbpool) throws Exception
  {
    // Each value passes through escapeLiteral before it is wrapped in quotes, so a quote inside a
    // value does not end the literal early.
    String strSQL = new StringBuffer(" Insert Into AccAssetInfoChange( ChangeCode, CodeType, AssetType, AssetCode, ChangeDate, ChangeType, ChangeReason, OperatorBranch, OperatorCode, HandleDate, Flag) values(")
        .append( "'" ).append( escapeLiteral(this.getChangeCode()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getCodeType()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getAssetType()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getAssetCode()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getChangeDate()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getChangeType()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getChangeReason()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getOperatorBranch()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getOperatorCode()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getHandleDate()) ).append( "'" ).append( "," )
        .append( "'" ).append( escapeLiteral(this.getFlag()) ).append( "'" ).append( ")").toString();
        dbpool.insert(strSQL);
  }

  /**
   * Makes a value usable inside a single-quoted SQL literal by doubling each embedded quote, for
   * example it's becomes it''s.
   */
  private static String escapeLiteral(Object value)
  {
    if (value == null)
    {
      return null;
    }
    return value.toString().replace("'", "''");
  }

  /**
   * Runs the insert in its own transaction; if the statement throws, the transaction is rolled
   * back and the same exception is passed on to the caller.
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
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
   * Deletes the rows whose ChangeCode equals the given value; the escaped code is the only input
   * placed in the statement.
   */
  public void delete(DbPool dbpool,String changeCode) throws Exception
  {
    String strSQL = new StringBuffer(" Delete From AccAssetInfoChange Where ChangeCode = '").append(escapeLiteral(changeCode)).append("'").toString();
    dbpool.delete(strSQL);
  }

  /**
   * Same transaction wrapper as insert(), around delete(DbPool, String).
   */
  public void delete(String changeCode) throws Exception
  {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      dbpool.beginTransaction();
      delete(dbpool,changeCode);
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
   * Because the same ChangeCode is written in both the SET list and the WHERE clause, this cannot
   * move a row to a new code; it rewrites the other ten columns of the row matching the current
   * code.
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL = new StringBuffer(" Update AccAssetInfoChange Set ChangeCode = '").append(escapeLiteral(this.getChangeCode())).append("'").append( "," )
        .append( " CodeType = ").append( "'" ).append( escapeLiteral(this.getCodeType()) ).append( "'" ).append( "," )
        .append( " AssetType = ").append( "'" ).append( escapeLiteral(this.getAssetType()) ).append( "'" ).append( "," )
        .append( " AssetCode = ").append( "'" ).append( escapeLiteral(this.getAssetCode()) ).append( "'" ).append( "," )
        .append( " ChangeDate = ").append( "'" ).append( escapeLiteral(this.getChangeDate()) ).append( "'" ).append( "," )
        .append( " ChangeType = ").append( "'" ).append( escapeLiteral(this.getChangeType()) ).append( "'" ).append( "," )
        .append( " ChangeReason = ").append( "'" ).append( escapeLiteral(this.getChangeReason()) ).append( "'" ).append( "," )
        .append( " OperatorBranch = ").append( "'" ).append( escapeLiteral(this.getOperatorBranch()) ).append( "'" ).append( "," )
        .append( " OperatorCode = ").append( "'" ).append( escapeLiteral(this.getOperatorCode()) ).append( "'" ).append( "," )
        .append( " HandleDate = ").append( "'" ).append( escapeLiteral(this.getHandleDate()) ).append( "'" ).append( "," )
        .append( " Flag = ").append( "'" ).append( escapeLiteral(this.getFlag()) ).append( "'" ).append( " Where ChangeCode = ").append( "'" ).append( escapeLiteral(this.getChangeCode()) ).append( "'" ).toString();
    dbpool.update(strSQL);
  }

  /**
   * Same transaction wrapper as insert(), around update(DbPool).
   */
  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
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
   * Loads the row with the given ChangeCode into this object's fields and reports the outcome as a
   * status code rather than by exception.
   */
  public int getInfo(DbPool dbpool,String changeCode) throws Exception
  {
    int intResult = 0;
    String strSQL = new StringBuffer(" Select * From AccAssetInfoChange Where ChangeCode = '").append(escapeLiteral(changeCode)).append("'").toString();
    ResultSet rs = dbpool.query(strSQL);
    // Only the first row is read; with ChangeCode as the sole condition, any further matches are
    // ignored.
    if (rs.next())
    {
      setChangeCode(rs.getString("changeCode"));
      setCodeType(rs.getString("codeType"));
      setAssetType(rs.getString("assetType"));
      setAssetCode(rs.getString("assetCode"));
      // The date column is read as a java.sql.Date and appended to a buffer, so the field holds
      // its text form such as 2020-01-31 instead of the stored time value.
      setChangeDate(new StringBuffer().append(rs.getDate("changeDate")).toString());
      setChangeType(rs.getString("changeType"));
      setChangeReason(rs.getString("changeReason"));
      setOperatorBranch(rs.getString("operatorBranch"));
      setOperatorCode(rs.getString("operatorCode"));
      setHandleDate(new StringBuffer().append(rs.getDate("handleDate")).toString());
      setFlag(rs.getString("flag"));
      intResult = 0;
    }
    else
    {
      // 100 means no row matched; the fields keep whatever values they held before the call.
      intResult = 100;
    }
    rs.close();
    return intResult;
  }

  /**
   * Read-only, so no transaction is started; the pool is closed whether the lookup succeeds or
   * throws.
   */
  public int getInfo(String changeCode) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = getInfo(dbpool,changeCode);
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

  public void fetch(int intFetchCount)
  {

  }

  public void close()
  {

  }

  /**
   * Counts the table rows matching a condition the caller writes without the WHERE keyword, e.g.
   * Flag = '1' gives SELECT COUNT(*) FROM AccAssetInfoChange WHERE Flag = '1'.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccAssetInfoChange WHERE ").append(strWhere).toString();
    ResultSet rs = dbpool.query(strSQL);
    // COUNT(*) yields a single row, so its first column is the count.
    if (rs.next())
    {
      intCount = rs.getInt(1);
      rs.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool for the count and closes it on both success and failure.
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
   * Runs a complete query supplied by the caller on a pool of its own; SQLException and
   * NamingException are rethrown after closing, and other exceptions still reach the finally block
   * that closes the pool.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
  {
    Vector vResult = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      vResult = findByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch (SQLException ex)
    {
      dbpool.close();
      throw ex;
    }
    catch (NamingException ex1)
    {
      dbpool.close();
      throw ex1;
    }
    finally
    {
      dbpool.close();
    }
    return vResult;
  }

  /**
   * Maps every row of the caller's full SELECT to a new AccAssetInfoChangeSchema, reading columns
   * by name, so the query must return all eleven columns, for instance by selecting * from this
   * table.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
  {
    Vector vResult = new Vector();
    AccAssetInfoChangeSchema schemaAccAssetInfoChange = null;
    ResultSet rs = dbpool.query(strSQL);
    while (rs.next())
    {
      // A new object per row keeps the entries in the Vector independent; a query with no rows
      // returns an empty Vector.
      schemaAccAssetInfoChange = new AccAssetInfoChangeSchema();
      schemaAccAssetInfoChange.setChangeCode(rs.getString("changeCode"));
      schemaAccAssetInfoChange.setCodeType(rs.getString("codeType"));
      schemaAccAssetInfoChange.setAssetType(rs.getString("assetType"));
      schemaAccAssetInfoChange.setAssetCode(rs.getString("assetCode"));
      // Dates are stored as their text form, the same way getInfo does.
      schemaAccAssetInfoChange.setChangeDate(new StringBuffer().append(rs.getDate("changeDate")).toString());
      schemaAccAssetInfoChange.setChangeType(rs.getString("changeType"));
      schemaAccAssetInfoChange.setChangeReason(rs.getString("changeReason"));
      schemaAccAssetInfoChange.setOperatorBranch(rs.getString("operatorBranch"));
      schemaAccAssetInfoChange.setOperatorCode(rs.getString("operatorCode"));
      schemaAccAssetInfoChange.setHandleDate(new StringBuffer().append(rs.getDate("handleDate")).toString());
      schemaAccAssetInfoChange.setFlag(rs.getString("flag"));
      vResult.add(schemaAccAssetInfoChange);
    }
    rs.close();
    return vResult;
  }
  public static void main(String[] args)
  {
  }
}
