/*
 * Maps one row of the PrpJinvoiceLocked table to the inherited schema fields and back. Each SQL
 * statement is built as text, with every value passed through escapeLiteral and enclosed in single
 * quotes. Rows are identified by the Remark column: delete, update and getInfo all match on it.
 * Each operation has two forms. One runs on a DbPool the caller has opened, so several statements
 * can share one transaction. The other opens its own pool from the DDCCDATASOURCE property, wraps
 * writes in a transaction and closes the pool. getInfo loads a row into this object, while
 * findByConditions returns new schema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJinvoiceLockedSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJinvoiceLocked extends PrpJinvoiceLockedSchema
{
  /**
   * Appends all sixteen columns in the same order as the column list, each wrapped in single
   * quotes, so how dates and the numeric TimeLimit are stored is left to the database's conversion
   * of text; the caller owns the pool and its transaction.
   */
  public void insert(DbPool t_tDbPool)
    throws Exception
  {

    StringBuffer t_sbSql = new StringBuffer(" Insert Into PrpJinvoiceLocked( SerialNo, SettleType, Handler1Code, AgentCode, AgreementNo, SettleDate, TimeLimit, LockedStatus, LockedType, LockedDate, LockedCode, UnlockedType, UnlockedDate, UnlockedCode, Remark, LimitDate) values(");

    t_sbSql.append("'"+escapeLiteral(getSerialNo())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getSettleType())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getHandler1Code())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getAgentCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getAgreementNo())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getSettleDate())+"'");
    // TimeLimit is turned into text by concatenation before escaping, so a limit of 30 is sent as
    // '30'.
    t_sbSql.append(","+"'"+escapeLiteral(getTimeLimit()+"")+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getLockedStatus())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getLockedType())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getLockedDate())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getLockedCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getUnlockedType())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getUnlockedDate())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getUnlockedCode())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getRemark())+"'");
    t_sbSql.append(","+"'"+escapeLiteral(getLimitDate())+"'");
		
    t_sbSql.append(")");
    
    t_tDbPool.insert(t_sbSql.toString());
  }

  /**
   * Opens its own pool on the DDCCDATASOURCE data source and runs the insert in one transaction;
   * on any exception it rolls back, closes the pool and rethrows the same exception, and the
   * finally block closes the pool on every path.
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
   * Deletes every row whose Remark equals ConKey, so if several rows share that Remark they all
   * go.
   */
  public void delete(DbPool t_tDbPool, String ConKey)
    throws Exception
  {
    StringBuffer t_sbSql = new StringBuffer(" Delete From PrpJinvoiceLocked Where Remark = ");

    t_sbSql.append("'"+escapeLiteral(ConKey)+"'");
    
    t_tDbPool.delete(t_sbSql.toString());
  }

  /**
   * Same transaction pattern as insert(): commit on success, rollback and rethrow on failure.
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
   * Rewrites every column of the row found by the Remark this object currently holds; because the
   * same value is both set and matched, Remark itself cannot be changed here, and every other
   * column is overwritten, including ones the caller never set.
   */
  public void update(DbPool t_tDbPool)
    throws Exception
  {
    StringBuffer t_sbSql = new StringBuffer(" Update PrpJinvoiceLocked Set ");

    t_sbSql.append("SerialNo = "+"'"+escapeLiteral(getSerialNo())+"'");
    t_sbSql.append(","+" SettleType = "+"'"+escapeLiteral(getSettleType())+"'");
    t_sbSql.append(","+" Handler1Code = "+"'"+escapeLiteral(getHandler1Code())+"'");
    t_sbSql.append(","+" AgentCode = "+"'"+escapeLiteral(getAgentCode())+"'");
    t_sbSql.append(","+" AgreementNo = "+"'"+escapeLiteral(getAgreementNo())+"'");
    t_sbSql.append(","+" SettleDate = "+"'"+escapeLiteral(getSettleDate())+"'");
    t_sbSql.append(","+" TimeLimit = "+"'"+escapeLiteral(getTimeLimit()+"")+"'");
    t_sbSql.append(","+" LockedStatus = "+"'"+escapeLiteral(getLockedStatus())+"'");
    t_sbSql.append(","+" LockedType = "+"'"+escapeLiteral(getLockedType())+"'");
    t_sbSql.append(","+" LockedDate = "+"'"+escapeLiteral(getLockedDate())+"'");
    t_sbSql.append(","+" LockedCode = "+"'"+escapeLiteral(getLockedCode())+"'");
    t_sbSql.append(","+" UnlockedType = "+"'"+escapeLiteral(getUnlockedType())+"'");
    t_sbSql.append(","+" UnlockedDate = "+"'"+escapeLiteral(getUnlockedDate())+"'");
    t_sbSql.append(","+" UnlockedCode = "+"'"+escapeLiteral(getUnlockedCode())+"'");
    t_sbSql.append(","+" Remark = "+"'"+escapeLiteral(getRemark())+"'");
    t_sbSql.append(","+" LimitDate = "+"'"+escapeLiteral(getLimitDate())+"'");
		
    t_sbSql.append(" Where Remark = "+"'"+escapeLiteral(getRemark())+"'");
    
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
   * Loads the first row whose Remark equals ConKey into this object's fields and returns 0, or
   * returns 100 and leaves the fields untouched when no row matches; any further matching rows are
   * ignored.
   */
  public int getInfo(DbPool t_tDbPool, String ConKey)
    throws Exception
  {
    int iReturnCode = 0;

    StringBuffer t_sbSql = new StringBuffer(" Select * From PrpJinvoiceLocked Where Remark = ");
    t_sbSql.append("'"+escapeLiteral(ConKey)+"'");

    ResultSet t_rsRs = t_tDbPool.query(t_sbSql.toString());

    if (t_rsRs.next()) {
      setSerialNo(t_rsRs.getString("serialNo"));
      setSettleType(t_rsRs.getString("settleType"));
      setHandler1Code(t_rsRs.getString("handler1Code"));
      setAgentCode(t_rsRs.getString("agentCode"));
      setAgreementNo(t_rsRs.getString("agreementNo"));
      // Date columns are read through getDate and stored as the yyyy-mm-dd text of java.sql.Date,
      // whereas LimitDate is read as a plain string.
      setSettleDate(t_rsRs.getDate("settleDate")+"");
      setTimeLimit(t_rsRs.getInt("timeLimit"));
      setLockedStatus(t_rsRs.getString("lockedStatus"));
      setLockedType(t_rsRs.getString("lockedType"));
      setLockedDate(t_rsRs.getDate("lockedDate")+"");
      setLockedCode(t_rsRs.getString("lockedCode"));
      setUnlockedType(t_rsRs.getString("unlockedType"));
      setUnlockedDate(t_rsRs.getDate("unlockedDate")+"");
      setUnlockedCode(t_rsRs.getString("unlockedCode"));
      setRemark(t_rsRs.getString("remark"));
      setLimitDate(t_rsRs.getString("limitDate"));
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
   * Reads without a transaction, since nothing is written; the pool is closed whether the lookup
   * succeeds or throws, and the return code of the pool variant is passed through unchanged.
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
   * strWhere is appended verbatim after WHERE, so it must be a complete, non-empty SQL condition,
   * for example "LockedStatus = '1'" counts rows with that status; returns 0 if the query yields
   * no row.
   */
  public int getCount(DbPool t_tDbPool, String strWhere)
    throws Exception
  {
    int iCount = 0;
    StringBuffer t_sbSql = new StringBuffer(" SELECT COUNT(*) FROM PrpJinvoiceLocked WHERE ");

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
   * Only SQLException and NamingException are caught and rethrown here; any other exception still
   * leaves through the finally block, which closes the pool.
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
   * Runs the caller's full SQL text unchanged and maps each returned row to a new
   * PrpJinvoiceLockedSchema, so the query must return every column read below by name; this
   * object's own fields are not touched, and an empty result gives an empty Vector.
   */
  public Vector findByConditions(DbPool t_tDbPool, String sql)
    throws SQLException, NamingException
  {
    Vector tVector = new Vector();
    PrpJinvoiceLockedSchema schema = null;

    ResultSet t_rsRs = t_tDbPool.query(sql);

    while (t_rsRs.next()) {
      schema = new PrpJinvoiceLockedSchema();
      schema.setSerialNo(t_rsRs.getString("serialNo"));
      schema.setSettleType(t_rsRs.getString("settleType"));
      schema.setHandler1Code(t_rsRs.getString("handler1Code"));
      schema.setAgentCode(t_rsRs.getString("agentCode"));
      schema.setAgreementNo(t_rsRs.getString("agreementNo"));
      schema.setSettleDate(t_rsRs.getDate("settleDate")+"");
      schema.setTimeLimit(t_rsRs.getInt("timeLimit"));
      schema.setLockedStatus(t_rsRs.getString("lockedStatus"));
      schema.setLockedType(t_rsRs.getString("lockedType"));
      schema.setLockedDate(t_rsRs.getDate("lockedDate")+"");
      schema.setLockedCode(t_rsRs.getString("lockedCode"));
      schema.setUnlockedType(t_rsRs.getString("unlockedType"));
      schema.setUnlockedDate(t_rsRs.getDate("unlockedDate")+"");
      schema.setUnlockedCode(t_rsRs.getString("unlockedCode"));
      schema.setRemark(t_rsRs.getString("remark"));
      schema.setLimitDate(t_rsRs.getString("limitDate"));
      tVector.add(schema);
    }

    t_rsRs.close();

    return tVector;
  }

  /**
   * Doubles each single quote so a value such as a'b is written as the literal 'a''b'; null passes
   * through as null.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replaceAll("'", "''");
  }

  public static void main(String[] args)
  {
  }
}
