/*
 * Maps one row of the AccSubVouHisTrace table to the inherited schema fields and back, building
 * literal SQL text for insert, update, delete, keyed select, count and free-form queries. Each
 * operation has two forms: one takes a caller's DbPool and only runs the statement, and the other
 * opens its own pool from the DDCCDATASOURCE property, runs the first form (inside a transaction
 * for writes) and closes the pool. The six columns CenterCode, AccBookType, AccBookCode,
 * YearMonth, VoucherNo and SuffixNo pick the row for delete, update and getInfo. getInfo loads the
 * match into this object, while findByConditions returns new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVouHisTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Holds no fields of its own; every column value is read and written through the getters and
 * setters inherited from AccSubVouHisTraceSchema.
 */
public class DBAccSubVouHisTrace extends AccSubVouHisTraceSchema
{
  public DBAccSubVouHisTrace()
  {
  }

  public static void main(String[] args)
  {
  }

  /**
   * Doubles each single quote so the text stays one SQL string literal, for example it's becomes
   * it''s. Only Remark goes through this. A null Remark returns null, which StringBuffer then
   * appends as the four characters null.
   */
  private static String escapeQuote(String strValue)
  {
    return strValue == null ? null : strValue.replaceAll("'", "''");
  }

  /**
   * Writes this object's current field values as one new row through the given pool and leaves
   * commit or rollback to the caller. Every value except SequenceNo goes inside single quotes, so
   * numeric and date columns get their text form.
   */
  public void insert(DbPool dbpool) throws Exception
  {
    // DirectionIdx must not be null, because the equals call would throw. An empty value is stored
    // as 00.
    String strDirectionIdx = getDirectionIdx();
    if(strDirectionIdx.equals(""))
    {
      strDirectionIdx = "00";
    }
    String strDirectionOther = getDirectionOther();
    if(strDirectionOther.equals(""))
    {
      strDirectionOther = "";
    }

    // SequenceNo is taken from the AccSubVouHisTraceID database sequence
    String strSQL = new StringBuffer(" Insert Into AccSubVouHisTrace(")
      .append(" CenterCode, AccBookType, AccBookCode, YearMonth")
      .append(", VoucherNo, CurrentYearMonth, VoucherDate, SuffixNo, SequenceNo")

      .append(", ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10")
      .append(", F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22")
      .append(", F23, F24, F25, F26, F27, F28, F29, F30")

      .append(", DirectionIdx, DirectionOther, Remark, CheckNo, Currency, DebitSource")
      .append(", CreditSource, LastBalanceSource, BalanceSource, DebitDest, CreditDest, LastBalanceDest, BalanceDest")
      .append(", CheckFlag, Flag")
      .append(") values(")

      .append("'").append(getCenterCode()).append("'")
      .append(",").append("'").append(getAccBookType()).append("'")
      .append(",").append("'").append(getAccBookCode()).append("'")
      .append(",").append("'").append(getYearMonth()).append("'")

      .append(",").append("'").append(getVoucherNo()).append("'")
      .append(",").append("'").append(getCurrentYearMonth()).append("'")
      .append(",").append("'").append(getVoucherDate()).append("'")
      .append(",").append("'").append(getSuffixNo()).append("'")
      .append(",").append(" AccSubVouHisTraceID.NextVal ")

      .append(",").append("'").append(getItemCode()).append("'")
      .append(",").append("'").append(getF01()).append("'")
      .append(",").append("'").append(getF02()).append("'")
      .append(",").append("'").append(getF03()).append("'")
      .append(",").append("'").append(getF04()).append("'")
      .append(",").append("'").append(getF05()).append("'")
      .append(",").append("'").append(getF06()).append("'")
      .append(",").append("'").append(getF07()).append("'")
      .append(",").append("'").append(getF08()).append("'")
      .append(",").append("'").append(getF09()).append("'")
      .append(",").append("'").append(getF10()).append("'")
      .append(",").append("'").append(getF11()).append("'")
      .append(",").append("'").append(getF12()).append("'")
      .append(",").append("'").append(getF13()).append("'")
      .append(",").append("'").append(getF14()).append("'")
      .append(",").append("'").append(getF15()).append("'")
      .append(",").append("'").append(getF16()).append("'")
      .append(",").append("'").append(getF17()).append("'")
      .append(",").append("'").append(getF18()).append("'")
      .append(",").append("'").append(getF19()).append("'")
      .append(",").append("'").append(getF20()).append("'")
      .append(",").append("'").append(getF21()).append("'")
      .append(",").append("'").append(getF22()).append("'")
      .append(",").append("'").append(getF23()).append("'")
      .append(",").append("'").append(getF24()).append("'")
      .append(",").append("'").append(getF25()).append("'")
      .append(",").append("'").append(getF26()).append("'")
      .append(",").append("'").append(getF27()).append("'")
      .append(",").append("'").append(getF28()).append("'")
      .append(",").append("'").append(getF29()).append("'")
      .append(",").append("'").append(getF30()).append("'")

      .append(",").append("'").append(strDirectionIdx).append("'")
      .append(",").append("'").append(strDirectionOther).append("'")
      .append(",").append("'").append(escapeQuote(getRemark())).append("'")
      .append(",").append("'").append(getCheckNo()).append("'")
      .append(",").append("'").append(getCurrency()).append("'")
      .append(",").append("'").append(getDebitSource()).append("'")
      .append(",").append("'").append(getCreditSource()).append("'")
      .append(",").append("'").append(getLastBalanceSource()).append("'")
      .append(",").append("'").append(getBalanceSource()).append("'")
      .append(",").append("'").append(getDebitDest()).append("'")
      .append(",").append("'").append(getCreditDest()).append("'")
      .append(",").append("'").append(getLastBalanceDest()).append("'")
      .append(",").append("'").append(getBalanceDest()).append("'")
      .append(",").append("'").append(getCheckFlag()).append("'")
      .append(",").append("'").append(getFlag()).append("'")
      .append(")").toString();

    // Throws whatever the pool raises. The generated SequenceNo is not read back into this object.
    dbpool.insert(strSQL);
  }

  /**
   * Opens its own pool, runs insert(dbpool) in a transaction and commits. On any exception it
   * rolls back, closes the pool and rethrows the same exception. The pool is closed in the try, in
   * the catch and again in finally.
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strCorrFlag = SysConst.getProperty("DDCCDATASOURCE");
    // The value of the DDCCDATASOURCE property is what selects the pool's connection. The same
    // lookup is repeated in every self-contained method below.
    dbpool.open(strCorrFlag);

    try
    {
      dbpool.beginTransaction();

      insert(dbpool);

      dbpool.commitTransaction();
      dbpool.close();
    }
    catch(Exception ex)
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
   * Removes the rows that match all six key values. The values are quoted as given, with no quote
   * doubling, so each must already be valid inside a SQL string literal. Commit is left to the
   * caller.
   */
  public void delete(DbPool dbpool, String strCenterCode, String strAccBookType
    , String strAccBookCode, String strYearMonth, String strVoucherNo, String strSuffixNo) throws Exception
  {
    String strSQL = new StringBuffer(" Delete From AccSubVouHisTrace Where")
      .append(" CenterCode = ").append("'").append(strCenterCode).append("'")
      .append(" And AccBookType = ").append("'").append(strAccBookType).append("'")
      .append(" And AccBookCode = ").append("'").append(strAccBookCode).append("'")
      .append(" And YearMonth = ").append("'").append(strYearMonth).append("'")
      .append(" And VoucherNo = ").append("'").append(strVoucherNo).append("'")
      .append(" And SuffixNo = ").append("'").append(strSuffixNo).append("'")
      .toString();

    dbpool.delete(strSQL);
  }

  /**
   * Runs the pool-taking delete in its own transaction. It commits on success. On failure it rolls
   * back, closes the pool and rethrows.
   */
  public void delete(String strCenterCode, String strAccBookType
    , String strAccBookCode, String strYearMonth, String strVoucherNo, String strSuffixNo) throws Exception
  {
    DbPool dbpool = new DbPool();
    String strCorrFlag = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strCorrFlag);
    try
    {
      dbpool.beginTransaction();

      delete(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth, strVoucherNo, strSuffixNo);

      dbpool.commitTransaction();
      dbpool.close();
    }
    catch(Exception ex)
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
   * Rewrites every column of the row found by this object's key fields. The key columns are set
   * from the same getters that build the WHERE clause, so they are written back unchanged.
   * Changing a key field before calling this moves the match to a different row rather than
   * renaming the row, so a key change needs delete then insert. SequenceNo is written from
   * getSequenceNo rather than from the database sequence.
   */
  public void update(DbPool dbpool) throws Exception
  {
    // DirectionIdx gets the same rule as in insert: null throws, and empty becomes 00.
    String strDirectionIdx = getDirectionIdx();
    if(strDirectionIdx.equals(""))
    {
      strDirectionIdx = "00";
    }
    String strDirectionOther = getDirectionOther();
    if(strDirectionOther.equals(""))
    {
      strDirectionOther = "";
    }

    String strSQL = new StringBuffer(" Update AccSubVouHisTrace Set")
      .append(" CenterCode = ").append("'").append(getCenterCode()).append("'")
      .append(",").append(" AccBookType = ").append("'").append(getAccBookType()).append("'")
      .append(",").append(" AccBookCode = ").append("'").append(getAccBookCode()).append("'")
      .append(",").append(" YearMonth = ").append("'").append(getYearMonth()).append("'")

      .append(",").append(" VoucherNo = ").append("'").append(getVoucherNo()).append("'")

      .append(",").append(" CurrentYearMonth = ").append("'").append(getCurrentYearMonth()).append("'")
      .append(",").append(" VoucherDate = ").append("'").append(getVoucherDate()).append("'")
      .append(",").append(" SuffixNo = ").append("'").append(getSuffixNo()).append("'")
      .append(",").append(" SequenceNo = ").append("'").append(getSequenceNo()).append("'")
      .append(",").append(" ItemCode = ").append("'").append(getItemCode()).append("'")

      .append(",").append(" F01 = ").append("'").append(getF01()).append("'")
      .append(",").append(" F02 = ").append("'").append(getF02()).append("'")
      .append(",").append(" F03 = ").append("'").append(getF03()).append("'")
      .append(",").append(" F04 = ").append("'").append(getF04()).append("'")
      .append(",").append(" F05 = ").append("'").append(getF05()).append("'")
      .append(",").append(" F06 = ").append("'").append(getF06()).append("'")
      .append(",").append(" F07 = ").append("'").append(getF07()).append("'")
      .append(",").append(" F08 = ").append("'").append(getF08()).append("'")
      .append(",").append(" F09 = ").append("'").append(getF09()).append("'")
      .append(",").append(" F10 = ").append("'").append(getF10()).append("'")
      .append(",").append(" F11 = ").append("'").append(getF11()).append("'")
      .append(",").append(" F12 = ").append("'").append(getF12()).append("'")
      .append(",").append(" F13 = ").append("'").append(getF13()).append("'")
      .append(",").append(" F14 = ").append("'").append(getF14()).append("'")
      .append(",").append(" F15 = ").append("'").append(getF15()).append("'")
      .append(",").append(" F16 = ").append("'").append(getF16()).append("'")
      .append(",").append(" F17 = ").append("'").append(getF17()).append("'")
      .append(",").append(" F18 = ").append("'").append(getF18()).append("'")
      .append(",").append(" F19 = ").append("'").append(getF19()).append("'")
      .append(",").append(" F20 = ").append("'").append(getF20()).append("'")
      .append(",").append(" F21 = ").append("'").append(getF21()).append("'")
      .append(",").append(" F22 = ").append("'").append(getF22()).append("'")
      .append(",").append(" F23 = ").append("'").append(getF23()).append("'")
      .append(",").append(" F24 = ").append("'").append(getF24()).append("'")
      .append(",").append(" F25 = ").append("'").append(getF25()).append("'")
      .append(",").append(" F26 = ").append("'").append(getF26()).append("'")
      .append(",").append(" F27 = ").append("'").append(getF27()).append("'")
      .append(",").append(" F28 = ").append("'").append(getF28()).append("'")
      .append(",").append(" F29 = ").append("'").append(getF29()).append("'")
      .append(",").append(" F30 = ").append("'").append(getF30()).append("'")

      .append(",").append(" DirectionIdx = ").append("'").append(strDirectionIdx).append("'")
      .append(",").append(" DirectionOther = ").append("'").append(strDirectionOther).append("'")
      .append(",").append(" Remark = ").append("'").append(escapeQuote(getRemark())).append("'")
      .append(",").append(" CheckNo = ").append("'").append(getCheckNo()).append("'")
      .append(",").append(" Currency = ").append("'").append(getCurrency()).append("'")
      .append(",").append(" DebitSource = ").append("'").append(getDebitSource()).append("'")
      .append(",").append(" CreditSource = ").append("'").append(getCreditSource()).append("'")
      .append(",").append(" LastBalanceSource = ").append("'").append(getLastBalanceSource()).append("'")
      .append(",").append(" BalanceSource = ").append("'").append(getBalanceSource()).append("'")
      .append(",").append(" DebitDest = ").append("'").append(getDebitDest()).append("'")
      .append(",").append(" CreditDest = ").append("'").append(getCreditDest()).append("'")
      .append(",").append(" LastBalanceDest = ").append("'").append(getLastBalanceDest()).append("'")
      .append(",").append(" BalanceDest = ").append("'").append(getBalanceDest()).append("'")
      .append(",").append(" CheckFlag = ").append("'").append(getCheckFlag()).append("'")
      .append(",").append(" Flag = ").append("'").append(getFlag()).append("'")

      .append(" Where CenterCode = ").append("'").append(getCenterCode()).append("'")
      .append(" And AccBookType = ").append("'").append(getAccBookType()).append("'")
      .append(" And AccBookCode = ").append("'").append(getAccBookCode()).append("'")
      .append(" And YearMonth = ").append("'").append(getYearMonth()).append("'")

      .append(" And VoucherNo = ").append("'").append(getVoucherNo()).append("'")

      .append(" And SuffixNo = ").append("'").append(getSuffixNo()).append("'")
      .toString();
      
    // No row count is checked, so an update that matches nothing ends here without an error from
    // this code.
    dbpool.update(strSQL);
  }

  /**
   * Runs update(dbpool) in its own transaction. It commits on success. On an exception it rolls
   * back, closes the pool and rethrows.
   */
  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strCorrFlag = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strCorrFlag);
    
    try
    {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch(Exception ex)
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
   * Looks up one row by the six key values and copies it into this object. It returns 0 when a row
   * is found and 100 when none is. On 100 every field keeps its earlier value, so callers must
   * check the code before reading fields. If several rows match, only the first the driver returns
   * is loaded.
   */
  public int getInfo(DbPool dbpool, String strCenterCode, String strAccBookType
    , String strAccBookCode, String strYearMonth, String strVoucherNo, String strSuffixNo) throws Exception
  {
    int intResult = 0;
    String strSQL = new StringBuffer(" Select * From AccSubVouHisTrace Where")
      .append(" CenterCode = ").append("'").append(strCenterCode).append("'")
      .append(" And AccBookType = ").append("'").append(strAccBookType).append("'")
      .append(" And AccBookCode = ").append("'").append(strAccBookCode).append("'")
      .append(" And YearMonth = ").append("'").append(strYearMonth).append("'")

      .append(" And VoucherNo = ").append("'").append(strVoucherNo).append("'")

      .append(" And SuffixNo = ").append("'").append(strSuffixNo).append("'")
      .toString();

    ResultSet rs = dbpool.query(strSQL);
    if(rs.next())
    {
      setCenterCode(rs.getString("centerCode"));
      setAccBookType(rs.getString("accBookType"));
      setAccBookCode(rs.getString("accBookCode"));
      setYearMonth(rs.getString("yearMonth"));

      // Appending the getString result means a SQL NULL becomes the text null rather than a Java
      // null.
      setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());

      setCurrentYearMonth(rs.getString("currentYearMonth"));
      // A java.sql.Date prints as yyyy-mm-dd, for example 2020-03-05. A NULL date becomes the text
      // null.
      setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
      // SuffixNo is read as an int, so a NULL column becomes 0, and a stored 07 reads back as 7.
      setSuffixNo(new StringBuffer().append(rs.getInt("suffixNo")).toString());
      setSequenceNo(rs.getString("sequenceNo"));
      setItemCode(rs.getString("itemCode"));
      setF01(rs.getString("f01"));
      setF02(rs.getString("f02"));
      setF03(rs.getString("f03"));
      setF04(rs.getString("f04"));
      setF05(rs.getString("f05"));
      setF06(rs.getString("f06"));
      setF07(rs.getString("f07"));
      setF08(rs.getString("f08"));
      setF09(rs.getString("f09"));
      setF10(rs.getString("f10"));
      setF11(rs.getString("f11"));
      setF12(rs.getString("f12"));
      setF13(rs.getString("f13"));
      setF14(rs.getString("f14"));
      setF15(rs.getString("f15"));
      setF16(rs.getString("f16"));
      setF17(rs.getString("f17"));
      setF18(rs.getString("f18"));
      setF19(rs.getString("f19"));
      setF20(rs.getString("f20"));
      setF21(rs.getString("f21"));
      setF22(rs.getString("f22"));
      setF23(rs.getString("f23"));
      setF24(rs.getString("f24"));
      setF25(rs.getString("f25"));
      setF26(rs.getString("f26"));
      setF27(rs.getString("f27"));
      setF28(rs.getString("f28"));
      setF29(rs.getString("f29"));
      setF30(rs.getString("f30"));

      setDirectionIdx(rs.getString("directionIdx"));
      setDirectionOther(rs.getString("directionOther"));
      setRemark(rs.getString("remark"));
      setCheckNo(rs.getString("checkNo"));
      setCurrency(rs.getString("currency"));
      // Amounts are read as double and turned into text, so a stored 1500 becomes 1500.0 and a
      // NULL becomes 0.0. The same applies to the seven amounts below.
      setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
      setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
      setLastBalanceSource(new StringBuffer().append(rs.getDouble("lastBalanceSource")).toString());
      setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
      setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
      setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
      setLastBalanceDest(new StringBuffer().append(rs.getDouble("lastBalanceDest")).toString());
      setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
      setCheckFlag(rs.getString("checkFlag"));
      setFlag(rs.getString("flag"));

      intResult = 0;
    }
    else
    {
      intResult = 100;
    }

    // The ResultSet is closed here only when the query and the copying finish without an
    // exception.
    rs.close();
    
    return intResult;
  }

  /**
   * Opens its own pool, returns the same 0 or 100 code as the pool-taking getInfo, and closes the
   * pool on both success and failure. No transaction is started because the method only reads.
   */
  public int getInfo(String strCenterCode, String strAccBookType
    , String strAccBookCode, String strYearMonth, String strVoucherNo, String strSuffixNo) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strCorrFlag = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strCorrFlag);
    try
    {
      intResult = getInfo(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth, strVoucherNo, strSuffixNo);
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
   * Empty body: calling it has no effect and uses no pool.
   */
  public void open(String strSQL)
  {
  }

  /**
   * Empty body: calling it has no effect.
   */
  public void fetch(int index)
  {
  }

  /**
   * Empty body: calling it has no effect.
   */
  public void close()
  {
  }

  /**
   * Counts rows that meet a caller-written condition. strWhere is placed after WHERE word for
   * word, so it must be a complete SQL condition, for example CenterCode = '01'. The method
   * returns 0 if the query yields no row.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;

    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccSubVouHisTrace WHERE ").append(strWhere).toString();
    ResultSet rs = dbpool.query(strSQL);
    if(rs.next())
    {
      intCount = rs.getInt(1);
      rs.close();
    }

    return intCount;
  }

  /**
   * Runs getCount(dbpool, strWhere) on a pool it opens itself, then closes the pool whether the
   * count succeeds or throws.
   */
  public int getCount(String strWhere) throws Exception
  {
    int intCount = 0;

    DbPool dbpool = new DbPool();
    String strCorrFlag = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strCorrFlag);

    try
    {
      intCount = getCount(dbpool, strWhere);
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

    return intCount;
  }

  /**
   * Runs a full SELECT statement written by the caller on a pool it opens itself and returns the
   * mapped rows. Only SQLException and NamingException get their own catch blocks. Any other
   * exception still reaches the finally block, which closes the pool.
   */
  public Vector findByConditions(String strSQL)throws Exception,
      java.sql.SQLException, javax.naming.NamingException
  {
    Vector vector = new Vector();

    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);

    try
    {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch(SQLException ex)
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
   * Executes strSQL unchanged and returns one new AccSubVouHisTraceSchema for each row, in the
   * order the ResultSet gives them. A query that matches nothing returns an empty Vector. The
   * SELECT must supply every column read below by name, or getString or getDouble will throw.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws java.sql.SQLException
  , javax.naming.NamingException
  {
    Vector vector = new Vector();
    AccSubVouHisTraceSchema ps = null;

    ResultSet rs = dbpool.query(strSQL);
    while(rs.next())
    {
     // A new schema object is created for each row so that the Vector entries do not share state.
     // These are plain schema objects, not DBAccSubVouHisTrace instances.
     ps = new AccSubVouHisTraceSchema();

      ps.setCenterCode(rs.getString("centerCode"));
      ps.setAccBookType(rs.getString("accBookType"));
      ps.setAccBookCode(rs.getString("accBookCode"));
      ps.setYearMonth(rs.getString("yearMonth"));
      // Conversions match getInfo: NULL text becomes null, SuffixNo goes through int, and each
      // amount goes through double, so 1500 becomes 1500.0.
      ps.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
      ps.setCurrentYearMonth(rs.getString("currentYearMonth"));
      ps.setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
      ps.setSuffixNo(new StringBuffer().append(rs.getInt("suffixNo")).toString());
      ps.setSequenceNo(rs.getString("sequenceNo"));
      ps.setItemCode(rs.getString("itemCode"));
      ps.setF01(rs.getString("f01"));
      ps.setF02(rs.getString("f02"));
      ps.setF03(rs.getString("f03"));
      ps.setF04(rs.getString("f04"));
      ps.setF05(rs.getString("f05"));
      ps.setF06(rs.getString("f06"));
      ps.setF07(rs.getString("f07"));
      ps.setF08(rs.getString("f08"));
      ps.setF09(rs.getString("f09"));
      ps.setF10(rs.getString("f10"));
      ps.setF11(rs.getString("f11"));
      ps.setF12(rs.getString("f12"));
      ps.setF13(rs.getString("f13"));
      ps.setF14(rs.getString("f14"));
      ps.setF15(rs.getString("f15"));
      ps.setF16(rs.getString("f16"));
      ps.setF17(rs.getString("f17"));
      ps.setF18(rs.getString("f18"));
      ps.setF19(rs.getString("f19"));
      ps.setF20(rs.getString("f20"));
      ps.setF21(rs.getString("f21"));
      ps.setF22(rs.getString("f22"));
      ps.setF23(rs.getString("f23"));
      ps.setF24(rs.getString("f24"));
      ps.setF25(rs.getString("f25"));
      ps.setF26(rs.getString("f26"));
      ps.setF27(rs.getString("f27"));
      ps.setF28(rs.getString("f28"));
      ps.setF29(rs.getString("f29"));
      ps.setF30(rs.getString("f30"));
      ps.setDirectionIdx(rs.getString("directionIdx"));
      ps.setDirectionOther(rs.getString("directionOther"));
      ps.setRemark(rs.getString("remark"));
      ps.setCheckNo(rs.getString("checkNo"));
      ps.setCurrency(rs.getString("currency"));
      ps.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
      ps.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
      ps.setLastBalanceSource(new StringBuffer().append(rs.getDouble("lastBalanceSource")).toString());
      ps.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
      ps.setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
      ps.setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
      ps.setLastBalanceDest(new StringBuffer().append(rs.getDouble("lastBalanceDest")).toString());
      ps.setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
      ps.setCheckFlag(rs.getString("checkFlag"));
      ps.setFlag(rs.getString("flag"));

      vector.add(ps);
    }

    // The ResultSet is closed only after every row has been read. If an exception is thrown while
    // reading, this line is skipped.
    rs.close();

    return vector;
  }
}
