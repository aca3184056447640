/*
 * Maps one AccRuleDefine row onto the inherited schema fields and writes it back with SQL text
 * built by string concatenation. Each operation comes in a pair. The DbPool overload only builds
 * and runs the statement on a connection the caller owns. The no-pool overload opens a connection
 * to the data source named by the DDCCDATASOURCE property, wraps any write in a transaction, and
 * closes the pool. Rows are matched on RuleCode, SerialNo, RuleFlag and SummaryFlag, and every
 * string value passes through escapeQuotes before it goes between single quotes. getInfo fills
 * this object itself, while findByConditions returns new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRuleDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBAccRuleDefine </p>
 * <p>Description: function of DB layer of table AccRuleDefine </p>
 */
public class DBAccRuleDefine extends AccRuleDefineSchema
{


  // @Constructor
  public DBAccRuleDefine()
  {

  }


  // @Method
  /**
   * insert data
   */
  public void insert(DbPool dbpool) throws Exception
  {
    // Values follow the column list position by position, so the two must be reordered together. A
    // null getter value stays null after escapeQuotes, and StringBuffer appends it as the text
    // null, so the column receives the quoted word 'null' rather than SQL NULL.
    String strSQL = new StringBuffer(
        " Insert Into AccRuleDefine( RuleCode, RuleDesc, BranchCode, ReportCode, ReportVersion, SerialNo, RuleFlag, SummaryFlag, Flag) values(")
        .append("'").append(escapeQuotes(getRuleCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getRuleDesc())).append("'").append(",")
        .append("'").append(escapeQuotes(getBranchCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getReportCode())).append("'").append(",")
        .append("'").append(escapeQuotes(getReportVersion())).append("'").append(",")
        .append("'").append(escapeQuotes(getSerialNo())).append("'").append(",")
        .append("'").append(escapeQuotes(getRuleFlag())).append("'").append(",")
        .append("'").append(escapeQuotes(getSummaryFlag())).append("'").append(",")
        .append("'").append(escapeQuotes(getFlag())).append("'")
        .append(")").toString();
    // No commit or rollback happens here, so the caller's pool decides whether this insert becomes
    // permanent.
    dbpool.insert(strSQL);
  }

  /**
   * insert data
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    // open is called before the try, so an exception while opening leaves this method without
    // reaching any rollback or close below.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // The transaction is started before the insert so that the commit, or the rollback in the
      // catch block, covers exactly this one statement.
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();

      dbpool.close();
    }
    catch (Exception ex)
    {
      // Rollback comes before close so the failed insert is undone on the same connection, and
      // then the original exception is rethrown unchanged. The finally block calls close again on
      // every path, so DbPool.close must accept repeated calls.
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
  public void delete(DbPool dbpool, String ruleCode, String serialNo,
                     String ruleFlag, String summaryFlag) throws Exception
  {
    // A row is removed only when all four values match. When no row matches, the statement deletes
    // nothing.
    String strSQL = new StringBuffer(
        " Delete From AccRuleDefine Where RuleCode = ")
        .append("'").append(escapeQuotes(ruleCode)).append("'")
        .append(" And SerialNo = ")
        .append("'").append(escapeQuotes(serialNo)).append("'")
        .append(" And RuleFlag = ")
        .append("'").append(escapeQuotes(ruleFlag)).append("'")
        .append(" And SummaryFlag = ")
        .append("'").append(escapeQuotes(summaryFlag)).append("'")
        .toString();
    dbpool.delete(strSQL);
  }

  /**
   * delete data by primary key
   */
  public void delete(String ruleCode, String serialNo, String ruleFlag,
                     String summaryFlag) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      delete(dbpool, ruleCode, serialNo, ruleFlag, summaryFlag);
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
    // The key columns appear both in SET and in WHERE, and both take the current getter values, so
    // the row is located by its present field values. Example: an object loaded with RuleCode R1
    // and then given setRuleCode("R2") targets rows whose RuleCode is already R2, not the R1 row.
    String strSQL = new StringBuffer(" Update AccRuleDefine Set")
        .append(" RuleCode = ")
        .append("'").append(escapeQuotes(getRuleCode())).append("'").append(",")
        .append(" RuleDesc = ")
        .append("'").append(escapeQuotes(getRuleDesc())).append("'").append(",")
        .append(" BranchCode = ")
        .append("'").append(escapeQuotes(getBranchCode())).append("'").append(",")
        .append(" ReportCode = ")
        .append("'").append(escapeQuotes(getReportCode())).append("'").append(",")
        .append(" ReportVersion = ")
        .append("'").append(escapeQuotes(getReportVersion())).append("'").append(",")
        .append(" SerialNo = ")
        .append("'").append(escapeQuotes(getSerialNo())).append("'").append(",")
        .append(" RuleFlag = ")
        .append("'").append(escapeQuotes(getRuleFlag())).append("'").append(",")
        .append(" SummaryFlag = ")
        .append("'").append(escapeQuotes(getSummaryFlag())).append("'").append(",")
        .append(" Flag = ")
        .append("'").append(escapeQuotes(getFlag())).append("'")
        .append(" Where RuleCode = ")
        .append("'").append(escapeQuotes(getRuleCode())).append("'")
        .append(" And SerialNo = ")
        .append("'").append(escapeQuotes(getSerialNo())).append("'")
        .append(" And RuleFlag = ")
        .append("'").append(escapeQuotes(getRuleFlag())).append("'")
        .append(" And SummaryFlag = ")
        .append("'").append(escapeQuotes(getSummaryFlag())).append("'")
        .toString();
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
  public int getInfo(DbPool dbpool, String ruleCode, String serialNo,
                     String ruleFlag,
                     String summaryFlag) throws Exception
  {
    int intResult = 0;
    String strSQL = new StringBuffer(
        " Select * From AccRuleDefine Where RuleCode = ")
        .append("'").append(escapeQuotes(ruleCode)).append("'")
        .append(" And SerialNo = ")
        .append("'").append(escapeQuotes(serialNo)).append("'")
        .append(" And RuleFlag = ")
        .append("'").append(escapeQuotes(ruleFlag)).append("'")
        .append(" And SummaryFlag = ")
        .append("'").append(escapeQuotes(summaryFlag)).append("'")
        .toString();
    ResultSet rs = dbpool.query(strSQL);
    // Only the first returned row is copied into this object's fields. Any further rows are
    // ignored.
    if (rs.next())
    {
      setRuleCode(rs.getString("ruleCode"));
      setRuleDesc(rs.getString("ruleDesc"));
      setBranchCode(rs.getString("branchCode"));
      setReportCode(rs.getString("reportCode"));
      setReportVersion(rs.getString("reportVersion"));
      // SerialNo is read as an int and turned back into decimal text, so a stored 12 becomes "12".
      // By JDBC rules, an SQL NULL reads as 0 and becomes "0".
      setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).toString());
      setRuleFlag(rs.getString("ruleFlag"));
      setSummaryFlag(rs.getString("summaryFlag"));
      setFlag(rs.getString("flag"));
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
  public int getInfo(String ruleCode, String serialNo, String ruleFlag,
                     String summaryFlag) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();

    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);

    try
    {
      // This is a read only, so no transaction is opened around it.
      intResult = getInfo(dbpool, ruleCode, serialNo, ruleFlag, summaryFlag);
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
   * 获得表AccRuleDefine的记录总数
   * @param strWhere String 供查询的条件
   * @return int
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    // strWhere is appended verbatim without escaping, so it must be a complete condition. For
    // example, "RuleFlag = '1'" yields SELECT COUNT(*) FROM AccRuleDefine WHERE RuleFlag = '1'. An
    // empty string leaves a bare WHERE, which is not valid SQL.
    String strSQL = new StringBuffer(
        " SELECT COUNT(*) FROM AccRuleDefine WHERE ")
        .append(strWhere).toString();
    ResultSet rs = dbpool.query(strSQL);
    if (rs.next())
    {
      intCount = rs.getInt(1);
      rs.close();
    }
    return intCount;
  }

  /**
   * 获得表AccRuleDefine的记录总数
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
      // strSql is a whole statement, not just a condition. Only SQLException and NamingException
      // get their own catch blocks, but any exception still passes through the finally close.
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
    AccRuleDefineSchema tschema = null;

    // The statement must return columns with the labels read below. Each row becomes a new schema
    // object, and an empty result yields an empty Vector.
    ResultSet rs = dbpool.query(strSql);
    while (rs.next())
    {
      tschema = new AccRuleDefineSchema();
      tschema.setRuleCode(rs.getString("ruleCode"));
      tschema.setRuleDesc(rs.getString("ruleDesc"));
      tschema.setBranchCode(rs.getString("branchCode"));
      tschema.setReportCode(rs.getString("reportCode"));
      tschema.setReportVersion(rs.getString("reportVersion"));
      tschema.setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).
                          toString());
      tschema.setRuleFlag(rs.getString("ruleFlag"));
      tschema.setSummaryFlag(rs.getString("summaryFlag"));
      tschema.setFlag(rs.getString("flag"));
      result.add(tschema);
    }
    rs.close();
    return result;
  }

  /**
   * Doubles each single quote so a value cannot end the SQL literal early. For example, O'Neil
   * becomes O''Neil. Null is returned as null.
   */
  private static String escapeQuotes(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  public static void main(String[] args)
  {
  }
}
