/*
 * Reads and writes rows of AccSegmentDefault through the inherited schema fields, building every
 * statement as literal SQL text. Each operation has two forms. One form takes a caller-supplied
 * DbPool and only runs the SQL. The other opens a pool on the DDCCDATASOURCE data source, runs the
 * first form inside a transaction when it writes, and closes the pool. Rows are matched on eight
 * columns, from AccBookType through ValueCode, excluding PayWay. PayWay and ValueName are written
 * and read but never used to find a row. getInfo loads values into this object, and
 * findByConditions builds new schema objects, one per row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSegmentDefaultSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBAccSegmentDefault </p>
 * <p>Description: function of DB layer of table AccSegmentDefault </p>
 */
public class DBAccSegmentDefault extends AccSegmentDefaultSchema
{


  // @Constructor
  public DBAccSegmentDefault()
  {

  }


  // @Method
  /**
   * insert data
   */
  public void insert(DbPool dbpool) throws Exception
  {
    // The ten values must stay in the same order as the ten column names above. A null field is
    // appended as the text null inside quotes, so the column receives the string 'null', not SQL
    // NULL.
    String strSQL = new StringBuffer(
        " Insert Into AccSegmentDefault( AccBookType, AccBookCode, CenterCode, BranchCode, ReceiptType, ItemCode, PayWay, SegmentCol, ValueCode, ValueName) values(")
        .append("'").append(escapeQuotes(getAccBookType())).append("'").append(",")
        .append("'").append(escapeQuotes(getAccBookCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getCenterCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getBranchCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getReceiptType())).append("'").append(",")
        .append("'").append(escapeQuotes(getItemCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getPayWay())).append("'").append(",")
        .append("'").append(escapeQuotes(getSegmentCol())).append("'").append(",")
        .append("'").append(escapeQuotes(getValueCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getValueName())).append("'")
        .append(")").toString();
    // The statement runs on the caller's pool without commit or rollback, so it can be grouped
    // with other writes in one transaction.
    dbpool.insert(strSQL);
  }

  /**
   * insert data
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    // The pool is opened outside the try. If opening throws, neither the rollback nor the close
    // below runs.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // Commit follows only after the insert returns normally, so a failing insert never reaches
      // it.
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();

      dbpool.close();
    }
    catch (Exception ex)
    {
      // Rollback precedes close so the uncommitted insert is discarded on the same connection, and
      // the caught exception is then rethrown. close is reached again from finally on every path,
      // so repeated close calls must be harmless.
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
   * delete data by primary key
   */
  public void delete(DbPool dbpool, String accBookType, String accBookCode,
                     String centerCode, String branchCode, String receiptType,
                     String itemCode, String segmentCol,
                     String valueCode) throws Exception
  {
    // All eight values must match for a row to be deleted. PayWay is not part of the condition, so
    // rows that differ only in PayWay or ValueName are deleted together.
    String strSQL = new StringBuffer(
        " Delete From AccSegmentDefault Where AccBookType = ")
        .append("'").append(escapeQuotes(accBookType)).append("'")
        .append(" And AccBookCode = ")
        .append("'").append(escapeQuotes(accBookCode)).append("'")
        .append(" And CenterCode = ")
        .append("'").append(escapeQuotes(centerCode)).append("'")
        .append(" And BranchCode = ")
        .append("'").append(escapeQuotes(branchCode)).append("'")
        .append(" And ReceiptType = ")
        .append("'").append(escapeQuotes(receiptType)).append("'")
        .append(" And ItemCode = ")
        .append("'").append(escapeQuotes(itemCode)).append("'")
        .append(" And SegmentCol = ")
        .append("'").append(escapeQuotes(segmentCol)).append("'")
        .append(" And ValueCode = ")
        .append("'").append(escapeQuotes(valueCode)).append("'")
        .toString();
    dbpool.delete(strSQL);
  }

  /**
   * delete data by primary key
   */
  public void delete(String accBookType, String accBookCode, String centerCode,
                     String branchCode, String receiptType, String itemCode,
                     String segmentCol, String valueCode) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // The delete runs inside its own transaction, committed here or rolled back in the catch
      // block.
      dbpool.beginTransaction();
      delete(dbpool, accBookType, accBookCode, centerCode, branchCode,
             receiptType, itemCode, segmentCol, valueCode);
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
   * update data by primary key
   */
  public void update(DbPool dbpool) throws Exception
  {
    // Every column, including the eight matching columns, is set from the current field values,
    // and WHERE uses those same values. To move a row to different matching values, it has to be
    // deleted and reinserted, because changing a field first makes WHERE look for the new values.
    String strSQL = new StringBuffer(" Update AccSegmentDefault Set")
        .append(" AccBookType = ")
        .append("'").append(escapeQuotes(getAccBookType())).append("'").append(",")
        .append(" AccBookCode = ")
        .append("'").append(escapeQuotes(getAccBookCode())).append("'").append(",")
        .append(" CenterCode = ")
        .append("'").append(escapeQuotes(getCenterCode())).append("'").append(",")
        .append(" BranchCode = ")
        .append("'").append(escapeQuotes(getBranchCode())).append("'").append(",")
        .append(" ReceiptType = ")
        .append("'").append(escapeQuotes(getReceiptType())).append("'").append(",")
        .append(" ItemCode = ")
        .append("'").append(escapeQuotes(getItemCode())).append("'").append(",")
        .append(" PayWay = ")
        .append("'").append(escapeQuotes(getPayWay())).append("'").append(",")
        .append(" SegmentCol = ")
        .append("'").append(escapeQuotes(getSegmentCol())).append("'").append(",")
        .append(" ValueCode = ")
        .append("'").append(escapeQuotes(getValueCode())).append("'").append(",")
        .append(" ValueName = ")
        .append("'").append(escapeQuotes(getValueName())).append("'")
        .append(" Where AccBookType = ")
        .append("'").append(escapeQuotes(getAccBookType())).append("'")
        .append(" And AccBookCode = ")
        .append("'").append(escapeQuotes(getAccBookCode())).append("'")
        .append(" And CenterCode = ")
        .append("'").append(escapeQuotes(getCenterCode())).append("'")
        .append(" And BranchCode = ")
        .append("'").append(escapeQuotes(getBranchCode())).append("'")
        .append(" And ReceiptType = ")
        .append("'").append(escapeQuotes(getReceiptType())).append("'")
        .append(" And ItemCode = ")
        .append("'").append(escapeQuotes(getItemCode())).append("'")
        .append(" And SegmentCol = ")
        .append("'").append(escapeQuotes(getSegmentCol())).append("'")
        .append(" And ValueCode = ")
        .append("'").append(escapeQuotes(getValueCode())).append("'")
        .toString();
    // Only rows whose eight matching columns equal the current fields change. If none match, the
    // statement updates nothing.
    dbpool.update(strSQL);
  }

  /**
   * update data by primary key
   */
  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // Begin, update and commit run in this order so the catch block can roll back a failed
      // update before closing.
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
   * get data by primary key
   * @return int
   */
  public int getInfo(DbPool dbpool, String accBookType, String accBookCode,
                     String centerCode, String branchCode, String receiptType,
                     String itemCode, String segmentCol,
                     String valueCode) throws Exception
  {
    int intResult = 0;
    String strSQL = new StringBuffer(
        " Select * From AccSegmentDefault Where AccBookType = ")
        .append("'").append(escapeQuotes(accBookType)).append("'")
        .append(" And AccBookCode = ")
        .append("'").append(escapeQuotes(accBookCode)).append("'")
        .append(" And CenterCode = ")
        .append("'").append(escapeQuotes(centerCode)).append("'")
        .append(" And BranchCode = ")
        .append("'").append(escapeQuotes(branchCode)).append("'")
        .append(" And ReceiptType = ")
        .append("'").append(escapeQuotes(receiptType)).append("'")
        .append(" And ItemCode = ")
        .append("'").append(escapeQuotes(itemCode)).append("'")
        .append(" And SegmentCol = ")
        .append("'").append(escapeQuotes(segmentCol)).append("'")
        .append(" And ValueCode = ")
        .append("'").append(escapeQuotes(valueCode)).append("'")
        .toString();
    // The query may return several rows when rows differ only in PayWay or ValueName, but only the
    // first one returned is kept.
    ResultSet rs = dbpool.query(strSQL);
    if (rs.next())
    {
      // Unlike the rule table, every column here is read as a string, so values pass through
      // without number conversion.
      setAccBookType(rs.getString("accBookType"));
      setAccBookCode(rs.getString("accBookCode"));
      setCenterCode(rs.getString("centerCode"));
      setBranchCode(rs.getString("branchCode"));
      setReceiptType(rs.getString("receiptType"));
      setItemCode(rs.getString("itemCode"));
      setPayWay(rs.getString("payWay"));
      setSegmentCol(rs.getString("segmentCol"));
      setValueCode(rs.getString("valueCode"));
      setValueName(rs.getString("valueName"));
      intResult = 0;
    }
    else
      intResult = 100;
    rs.close();
    return intResult;
  }

  /**
   * get data by primary key
   * @return int
   */
  public int getInfo(String accBookType, String accBookCode, String centerCode,
                     String branchCode, String receiptType, String itemCode,
                     String segmentCol, String valueCode) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();

    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);

    try
    {
      // No transaction is started, since the lookup only reads.
      intResult = getInfo(dbpool, accBookType, accBookCode, centerCode,
                          branchCode, receiptType, itemCode,
                          segmentCol, valueCode);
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
   * constract query
   */
  public void open(String strSQL)
  {
    //no implement
  }
  /**
   * fetch data from table
   */
  public void fetch(int i)
  {
    //no implement
  }
  /**
   * close query
   */
  public void close()
  {
    //no implement
  }

  /**
   * 获得表AccSegmentDefault的记录总数
   * @param strWhere String 供查询的条件
   * @return int
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    // strWhere is placed after WHERE exactly as given, with no escaping. The caller must supply a
    // complete condition, such as "CenterCode = '01'". An empty string leaves WHERE with nothing
    // after it.
    String strSQL = new StringBuffer(
        " SELECT COUNT(*) FROM AccSegmentDefault WHERE ")
        .append(strWhere).toString();
    ResultSet rs = dbpool.query(strSQL);
    if (rs.next())
    {
      // COUNT(*) yields one row whose first column holds the total. If no row comes back, the
      // method returns 0.
      intCount = rs.getInt(1);
      rs.close();
    }
    return intCount;
  }

  /**
   * 获得表AccSegmentDefault的记录总数
   * @param strWhere String 供查询的条件
   * @return int
   */
  public int getCount(String strWhere) throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // The count runs on a pool opened just for this call, and the pool is closed before the
      // method returns.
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
   * select data by conditions
   * @return Vector
   */
  public Vector findByConditions(String strSql) throws Exception, SQLException,
      NamingException
  {
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // Only SQLException and NamingException have their own catch blocks. Any other exception
      // still reaches the finally close and then propagates.
      vector = findByConditions(dbpool, strSql);
      dbpool.close();
    }
    catch (SQLException sqle)
    {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne)
    {
      dbpool.close();
      throw ne;
    }
    finally
    {
      dbpool.close();
    }
    return vector;
  }

  /**
   * select data by conditions
   * @return Vector
   */
  public Vector findByConditions(DbPool dbpool, String strSql) throws
      SQLException, NamingException
  {
    Vector result = new Vector();
    AccSegmentDefaultSchema tschema = null;

    // strSql must be a full query whose columns carry the labels read below, for example a SELECT
    // * on this table. An empty result gives an empty Vector.
    ResultSet rs = dbpool.query(strSql);
    while (rs.next())
    {
      // A new schema object is created for every row, so the entries in the returned Vector never
      // share state.
      tschema = new AccSegmentDefaultSchema();
      tschema.setAccBookType(rs.getString("accBookType"));
      tschema.setAccBookCode(rs.getString("accBookCode"));
      tschema.setCenterCode(rs.getString("centerCode"));
      tschema.setBranchCode(rs.getString("branchCode"));
      tschema.setReceiptType(rs.getString("receiptType"));
      tschema.setItemCode(rs.getString("itemCode"));
      tschema.setPayWay(rs.getString("payWay"));
      tschema.setSegmentCol(rs.getString("segmentCol"));
      tschema.setValueCode(rs.getString("valueCode"));
      tschema.setValueName(rs.getString("valueName"));
      result.add(tschema);
    }
    rs.close();
    return result;
  }

  /**
   * Replaces each single quote with two, the SQL way of writing a quote inside a quoted literal.
   * For example, a'b becomes a''b, and null is returned unchanged.
   */
  private static String escapeQuotes(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  public static void main(String[] args)
  {
  }
}
