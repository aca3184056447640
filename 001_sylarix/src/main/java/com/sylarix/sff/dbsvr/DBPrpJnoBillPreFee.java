/*
 * Maps one row of the PrpJnoBillPreFee table to the inherited schema fields and back, keyed by the
 * PrePayNo column for delete, update and getInfo. Every statement is assembled as SQL text in
 * which each value goes through escapeLiteral and is enclosed in single quotes. This includes the
 * fee amounts, which the schema holds as strings. Methods taking a DbPool run on the caller's
 * connection and transaction. Their no-pool twins open a pool from the DDCCDATASOURCE property,
 * commit or roll back any writes, and close it. getInfo fills this object, whereas
 * findByConditions builds a Vector of fresh schema objects from arbitrary SQL.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJnoBillPreFeeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJnoBillPreFee extends PrpJnoBillPreFeeSchema
{
  /**
   * Writes all seventeen columns in column-list order; PreFee and DelinquentFee go in as quoted
   * text like the rest, so turning them into numbers is left to the database.
   */
  public void insert(DbPool t_tDbPool)
    throws Exception
  {

    StringBuffer t_sbSql = new StringBuffer(" Insert Into PrpJnoBillPreFee( PrePayNo, PayRefNo, HandlerCode, ComCode, ClientType, ClientCode, ClientName, PrePayType, Currency, PreFee, DelinquentFee, PayRefCode, PayRefUnit, PayRefDate, Remark, DePrePayNo, ReverseFlag) values(");

    t_sbSql.append("'"+escapeLiteral(getPrePayNo())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPayRefNo())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getHandlerCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getComCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getClientType())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getClientCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getClientName())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPrePayType())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getCurrency())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPreFee())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getDelinquentFee())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPayRefCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPayRefUnit())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getPayRefDate())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getRemark())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getDePrePayNo())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getReverseFlag())+"'");
		
    t_sbSql.append(")");
    
    t_tDbPool.insert(t_sbSql.toString());
  }

  /**
   * Runs insert(DbPool) inside its own transaction: commit when it returns, rollback then rethrow
   * of the original exception when it throws; the finally block closes the pool on both paths.
   */
  public void insert()
    throws Exception
  {
    DbPool t_tDbPool = new DbPool();
    t_tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      t_tDbPool.beginTransaction();
      insert(t_tDbPool);
      t_tDbPool.commitTransaction();
      t_tDbPool.close(); } catch (Exception tException) {
      t_tDbPool.rollbackTransaction();
      t_tDbPool.close();
      throw tException;
    } finally {
      t_tDbPool.close();
    }
  }

  /**
   * Removes the row or rows whose PrePayNo equals ConKey on the caller's pool; this method itself
   * does not commit.
   */
  public void delete(DbPool t_tDbPool, String ConKey)
    throws Exception
  {
    StringBuffer t_sbSql = new StringBuffer(" Delete From PrpJnoBillPreFee Where PrePayNo = ");

    t_sbSql.append("'"+escapeLiteral(ConKey)+"'");
    
    t_tDbPool.delete(t_sbSql.toString());
  }

  /**
   * Wraps the delete in its own transaction on a freshly opened pool, rolling back and rethrowing
   * if it fails.
   */
  public void delete(String ConKey)
    throws Exception
  {
    DbPool t_tDbPool = new DbPool();
    t_tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      t_tDbPool.beginTransaction();
      delete(t_tDbPool, ConKey);
      t_tDbPool.commitTransaction();
      t_tDbPool.close(); } catch (Exception tException) {
      t_tDbPool.rollbackTransaction();
      t_tDbPool.close();
      throw tException;
    } finally {
      t_tDbPool.close();
    }
  }

  /**
   * Overwrites every column of the row matched by this object's current PrePayNo, so PrePayNo
   * stays the same and every field should be populated first, because unset fields are written
   * too.
   */
  public void update(DbPool t_tDbPool)
    throws Exception
  {
    StringBuffer t_sbSql = new StringBuffer(" Update PrpJnoBillPreFee Set ");

    t_sbSql.append("PrePayNo = "+"'"+escapeLiteral(getPrePayNo())+"'");
    t_sbSql.append(","+" PayRefNo = "+"'"+escapeLiteral(getPayRefNo())+"'");
    t_sbSql.append(","+" HandlerCode = "+"'"+escapeLiteral(getHandlerCode())+"'");
    t_sbSql.append(","+" ComCode = "+"'"+escapeLiteral(getComCode())+"'");
    t_sbSql.append(","+" ClientType = "+"'"+escapeLiteral(getClientType())+"'");
    t_sbSql.append(","+" ClientCode = "+"'"+escapeLiteral(getClientCode())+"'");
    t_sbSql.append(","+" ClientName = "+"'"+escapeLiteral(getClientName())+"'");
    t_sbSql.append(","+" PrePayType = "+"'"+escapeLiteral(getPrePayType())+"'");
    t_sbSql.append(","+" Currency = "+"'"+escapeLiteral(getCurrency())+"'");
    t_sbSql.append(","+" PreFee = "+"'"+escapeLiteral(getPreFee())+"'");
    t_sbSql.append(","+" DelinquentFee = "+"'"+escapeLiteral(getDelinquentFee())+"'");
    t_sbSql.append(","+" PayRefCode = "+"'"+escapeLiteral(getPayRefCode())+"'");
    t_sbSql.append(","+" PayRefUnit = "+"'"+escapeLiteral(getPayRefUnit())+"'");
    t_sbSql.append(","+" PayRefDate = "+"'"+escapeLiteral(getPayRefDate())+"'");
    t_sbSql.append(","+" Remark = "+"'"+escapeLiteral(getRemark())+"'");
    t_sbSql.append(","+" DePrePayNo = "+"'"+escapeLiteral(getDePrePayNo())+"'");
    t_sbSql.append(","+" ReverseFlag = "+"'"+escapeLiteral(getReverseFlag())+"'");
		
    t_sbSql.append(" Where PrePayNo = "+"'"+escapeLiteral(getPrePayNo())+"'");
    
    t_tDbPool.update(t_sbSql.toString());
  }

  public void update()
    throws Exception
  {
    DbPool t_tDbPool = new DbPool();
    t_tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      t_tDbPool.beginTransaction();
      update(t_tDbPool);
      t_tDbPool.commitTransaction();
      t_tDbPool.close(); } catch (Exception tException) {
      t_tDbPool.rollbackTransaction();
      t_tDbPool.close();
      throw tException;
    } finally {
      t_tDbPool.close();
    }
  }

  /**
   * Looks up ConKey as a PrePayNo and copies the first matching row into this object, returning 0;
   * 100 means no row matched and the fields keep their earlier values.
   */
  public int getInfo(DbPool t_tDbPool, String ConKey)
    throws Exception
  {
    int iReturnCode = 0;

    StringBuffer t_sbSql = new StringBuffer(" Select * From PrpJnoBillPreFee Where PrePayNo = ");
    t_sbSql.append("'"+escapeLiteral(ConKey)+"'");

    ResultSet t_rsRs = t_tDbPool.query(t_sbSql.toString());

    if (t_rsRs.next()) {
      setPrePayNo(t_rsRs.getString("prePayNo"));
      setPayRefNo(t_rsRs.getString("payRefNo"));
      setHandlerCode(t_rsRs.getString("handlerCode"));
      setComCode(t_rsRs.getString("comCode"));
      setClientType(t_rsRs.getString("clientType"));
      setClientCode(t_rsRs.getString("clientCode"));
      setClientName(t_rsRs.getString("clientName"));
      setPrePayType(t_rsRs.getString("prePayType"));
      setCurrency(t_rsRs.getString("currency"));
      setPreFee(t_rsRs.getString("preFee"));
      setDelinquentFee(t_rsRs.getString("delinquentFee"));
      setPayRefCode(t_rsRs.getString("payRefCode"));
      setPayRefUnit(t_rsRs.getString("payRefUnit"));
      // Only PayRefDate is read as a date, giving the yyyy-mm-dd text of java.sql.Date, while both
      // fees are taken as strings exactly as the driver renders them.
      setPayRefDate(t_rsRs.getDate("payRefDate")+"");
      setRemark(t_rsRs.getString("remark"));
      setDePrePayNo(t_rsRs.getString("dePrePayNo"));
      setReverseFlag(t_rsRs.getString("reverseFlag"));
      iReturnCode = 0;
    }
    else
    {
      iReturnCode = 100;
    }

    t_rsRs.close();

    return iReturnCode;
  }

  /**
   * No transaction is started because the lookup only reads; whatever getInfo(DbPool, String)
   * returns, 0 or 100, is handed back after the pool is closed.
   */
  public int getInfo(String ConKey)
    throws Exception
  {
    int iReturnCode = 0;
    DbPool t_tDbPool = new DbPool();
    String DataSource = SysConst.getProperty("DDCCDATASOURCE");
    t_tDbPool.open(DataSource);
    try {
      iReturnCode = getInfo(t_tDbPool, ConKey);
      t_tDbPool.close(); } catch (Exception tException) {
      t_tDbPool.close();
      throw tException;
    } finally {
      t_tDbPool.close();
    }
    return iReturnCode;
  }

  public void open(String strWhere)
  {
  }

  public void fetch(int nRow)
  {
  }

  public void close()
  {
  }

  /**
   * Builds SELECT COUNT(*) ... WHERE followed by strWhere as given, so the argument must be a full
   * condition such as "ReverseFlag = '0'"; the count is 0 when no result row comes back.
   */
  public int getCount(DbPool t_tDbPool, String strWhere)
    throws Exception
  {
    int iCount = 0;
    StringBuffer t_sbSql = new StringBuffer(" SELECT COUNT(*) FROM PrpJnoBillPreFee WHERE ");

    t_sbSql.append(strWhere);

    ResultSet t_rsRs = t_tDbPool.query(t_sbSql.toString());

    if (t_rsRs.next())
    {
      iCount = t_rsRs.getInt(1);
      t_rsRs.close();
    }

    return iCount;
  }

  public int getCount(String strWhere)
    throws Exception
  {
    int iCount = 0;
    DbPool t_tDbPool = new DbPool();
    t_tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      iCount = getCount(t_tDbPool, strWhere);
      t_tDbPool.close(); } catch (Exception tException) {
      t_tDbPool.close();
      throw tException;
    } finally {
      t_tDbPool.close();
    }
    return iCount;
  }

  /**
   * The pool is closed in the finally block whatever is thrown; SQLException and NamingException
   * are caught only to close early and rethrow, and other exceptions pass straight through.
   */
  public Vector findByConditions(String sql)
    throws Exception, SQLException, NamingException
  {
    Vector tVector = new Vector();
    DbPool t_tDbPool = new DbPool();
    t_tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      tVector = findByConditions(t_tDbPool, sql);

      t_tDbPool.close();
    }
    catch (SQLException ex) {
      t_tDbPool.close();
      throw ex;
    }
    catch (NamingException ex) {
      t_tDbPool.close();
      throw ex;
    }
    finally
    {
      t_tDbPool.close();
    }

    return tVector;
  }

  /**
   * Executes sql as the caller wrote it and turns each row into a new PrpJnoBillPreFeeSchema,
   * added in result order; the select list must include every column named below, and a query with
   * no rows gives an empty Vector.
   */
  public Vector findByConditions(DbPool t_tDbPool, String sql)
    throws SQLException, NamingException
  {
    Vector tVector = new Vector();
    PrpJnoBillPreFeeSchema schema = null;

    ResultSet t_rsRs = t_tDbPool.query(sql);

    while (t_rsRs.next()) {
      schema = new PrpJnoBillPreFeeSchema();
      schema.setPrePayNo(t_rsRs.getString("prePayNo"));
      schema.setPayRefNo(t_rsRs.getString("payRefNo"));
      schema.setHandlerCode(t_rsRs.getString("handlerCode"));
      schema.setComCode(t_rsRs.getString("comCode"));
      schema.setClientType(t_rsRs.getString("clientType"));
      schema.setClientCode(t_rsRs.getString("clientCode"));
      schema.setClientName(t_rsRs.getString("clientName"));
      schema.setPrePayType(t_rsRs.getString("prePayType"));
      schema.setCurrency(t_rsRs.getString("currency"));
      schema.setPreFee(t_rsRs.getString("preFee"));
      schema.setDelinquentFee(t_rsRs.getString("delinquentFee"));
      schema.setPayRefCode(t_rsRs.getString("payRefCode"));
      schema.setPayRefUnit(t_rsRs.getString("payRefUnit"));
      schema.setPayRefDate(t_rsRs.getDate("payRefDate")+"");
      schema.setRemark(t_rsRs.getString("remark"));
      schema.setDePrePayNo(t_rsRs.getString("dePrePayNo"));
      schema.setReverseFlag(t_rsRs.getString("reverseFlag"));
      tVector.add(schema);
    }

    t_rsRs.close();

    return tVector;
  }

  /**
   * Prepares a value for a quoted SQL literal by replacing each ' with '', so ab'c becomes ab''c;
   * null is returned as null.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replaceAll("'", "''");
  }

  public static void main(String[] args)
  {
  }
}
