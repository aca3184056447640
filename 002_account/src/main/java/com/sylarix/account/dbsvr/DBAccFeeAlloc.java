/*
 * Maps one AccFeeAlloc table row to the inherited schema fields and back, through insert, update,
 * delete, single-row lookup, count and multi-row query. Each operation comes as a pair: a method
 * taking a DbPool that only prepares, binds and runs its statement, leaving transactions and
 * connection closing to the caller, and a wrapper that opens its own pool on the DDCCDATASOURCE
 * data source, runs the first method and closes the pool. The insert, update and delete wrappers
 * also begin a transaction, commit on success, and roll back before rethrowing on failure. Rows
 * are keyed by seven columns: CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth,
 * Currency and AccClass.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccFeeAllocSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/*
 * <p>ClassName: DBAccFeeAlloc </p>
 * <p>Description: DBSchema class file </p>
 */
public class DBAccFeeAlloc extends AccFeeAllocSchema {

    /**
     * Writes the current field values as one new row using the caller's pool, so it joins whatever
     * transaction the caller has begun and commits nothing itself.
     */
    public void insert(DbPool dbpool)  throws Exception
    {
      String            strSQL = "";
      int               index = 1;

      strSQL = " Insert Into AccFeeAlloc( " +
               " CenterCode, " +
               " BranchCode, " +
               " AccBookType, " +
               " AccBookCode, " +
               " YearMonth, " +
               " Currency, " +
               " AccClass, " +
               " AccClassNo, " +
               " AccClassName, " +
               " Premium, " +
               " PremiumRate1, " +
               " PremiumRate2, " +
               " FeeDirect, " +
               " FeeInDirect1, " +
               " FeeInDirect2, " +
               " FeeSumAlloc, " +
               " Flag) " +
               " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

      dbpool.prepareStatement(strSQL);
      // Placeholders are filled by a running index, so the order of these calls must match the
      // column list above: nine strings, seven doubles, then Flag, for 17 in all.
      dbpool.setString(index++, getCenterCode());
      dbpool.setString(index++, getBranchCode());
      dbpool.setString(index++, getAccBookType());
      dbpool.setString(index++, getAccBookCode());
      dbpool.setString(index++, getYearMonth());
      dbpool.setString(index++, getCurrency());
      dbpool.setString(index++, getAccClass());
      dbpool.setString(index++, getAccClassNo());
      dbpool.setString(index++, getAccClassName());
      dbpool.setDouble(index++, getPremium());
      dbpool.setDouble(index++, getPremiumRate1());
      dbpool.setDouble(index++, getPremiumRate2());
      dbpool.setDouble(index++, getFeeDirect());
      dbpool.setDouble(index++, getFeeInDirect1());
      dbpool.setDouble(index++, getFeeInDirect2());
      dbpool.setDouble(index++, getFeeSumAlloc());
      dbpool.setString(index++, getFlag());
      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
    }

    /**
    * 向数据库中插入一条记录.
    */
    public void insert() throws Exception
    {
      // Runs the pool-taking insert in its own transaction on a freshly opened pool; a failure
      // rolls back, and the finally block closes the pool whichever way the method ends.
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
   * Removes the rows whose seven key columns all equal the given values; a row that differs in any
   * one of them, say only Currency, is left in place. The caller's transaction governs the change.
   */
  public void delete(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String currency, String accClass) throws Exception
  {
    String          strSQL = "";
    int             index = 1;

    strSQL = " Delete From AccFeeAlloc Where " +
             " CenterCode = ? " +
             " And BranchCode = ? " +
             " And AccBookType = ? " +
             " And AccBookCode = ? " +
             " And YearMonth = ? " +
             " And Currency = ? " +
             " And AccClass = ? ";

    dbpool.prepareStatement(strSQL);
    dbpool.setString(index++, centerCode);
    dbpool.setString(index++, branchCode);
    dbpool.setString(index++, accBookType);
    dbpool.setString(index++, accBookCode);
    dbpool.setString(index++, yearMonth);
    dbpool.setString(index++, currency);
    dbpool.setString(index++, accClass);

    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Wraps the pool-taking delete in its own transaction, rolling back and rethrowing on failure.
   */
  public void delete(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String currency, String accClass) throws Exception
  {
    DbPool  dbpool = new DbPool();

    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();

      delete(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth, currency, accClass);

      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception e)
    {
      dbpool.rollbackTransaction();
      dbpool.close();

      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }



  /**
   * Rewrites every column of the rows matching this object's seven key values. Because the same
   * getters feed both the SET list and the WHERE clause, the key columns are set to the values
   * they already hold, so this method cannot move a row to a new key; that takes a delete and an
   * insert.
   */
  public void update(DbPool dbpool) throws Exception
  {
      String            strSQL = "";
      int               index = 1;

      strSQL = " Update AccFeeAlloc Set " +
               " CenterCode = ?, " +
               " BranchCode = ?, " +
               " AccBookType =?, " +
               " AccBookCode =?, " +
               " YearMonth =  ?, " +
               " Currency =?, " +
               " AccClass =?, " +
               " AccClassNo = ?, " +
               " AccClassName =  ?, " +
               " Premium = ?, " +
               " PremiumRate1 =  ?, " +
               " PremiumRate2 =  ?, " +
               " FeeDirect =  ?, " +
               " FeeInDirect1 =  ?, " +
               " FeeInDirect2 =  ?, " +
               " FeeSumAlloc =?, " +
               " Flag = ? " +
               " Where CenterCode = ? " +
               " And BranchCode =  ? " +
               " And AccBookType = ? " +
               " And AccBookCode = ? " +
               " And YearMonth =  ? " +
               " And Currency = ? " +
               " And AccClass = ?";     

      dbpool.prepareStatement(strSQL);
      dbpool.setString(index++, getCenterCode());
      dbpool.setString(index++, getBranchCode());
      dbpool.setString(index++, getAccBookType());
      dbpool.setString(index++, getAccBookCode());
      dbpool.setString(index++, getYearMonth());
      dbpool.setString(index++, getCurrency());
      dbpool.setString(index++, getAccClass());
      dbpool.setString(index++, getAccClassNo());
      dbpool.setString(index++, getAccClassName());
      dbpool.setDouble(index++, getPremium());
      dbpool.setDouble(index++, getPremiumRate1());
      dbpool.setDouble(index++, getPremiumRate2());
      dbpool.setDouble(index++, getFeeDirect());
      dbpool.setDouble(index++, getFeeInDirect1());
      dbpool.setDouble(index++, getFeeInDirect2());
      dbpool.setDouble(index++, getFeeSumAlloc());
      dbpool.setString(index++, getFlag());
      // The second pass over the key getters fills the WHERE placeholders 18 to 24, after the 17
      // SET values.
      dbpool.setString(index++, getCenterCode());
      dbpool.setString(index++, getBranchCode());
      dbpool.setString(index++, getAccBookType());
      dbpool.setString(index++, getAccBookCode());
      dbpool.setString(index++, getYearMonth());
      dbpool.setString(index++, getCurrency());
      dbpool.setString(index++, getAccClass());

      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
  }

  /**
   * Same transaction handling as the insert wrapper, around the pool-taking update.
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

//Returns 0 when a record was found, 100 to indicate an
//end-of-file.
  public int getInfo(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String currency, String accClass) throws Exception {
    // Fills this object's fields from the matching row and leaves them untouched when nothing
    // matches.
    int intResult = 0;
    String strSQL = "";
    int index = 1;
    strSQL =
        " Select * From AccFeeAlloc Where "
        + " CenterCode = ? "
        + " And BranchCode = ? "
        + " And AccBookType = ? "
        + " And AccBookCode = ? "
        + " And YearMonth = ? "
        + " And Currency = ? "
        + " And AccClass = ? ";

    dbpool.prepareStatement(strSQL);
    dbpool.setString(index++, centerCode);
    dbpool.setString(index++, branchCode);
    dbpool.setString(index++, accBookType);
    dbpool.setString(index++, accBookCode);
    dbpool.setString(index++, yearMonth);
    dbpool.setString(index++, currency);
    dbpool.setString(index++, accClass);

    ResultSet resultSet = dbpool.executePreparedQuery();

    // Only the first row is read; any further matches are ignored.
    if (resultSet.next()) {
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setAccBookType(resultSet.getString("accBookType"));
      setAccBookCode(resultSet.getString("accBookCode"));
      setYearMonth(resultSet.getString("yearMonth"));
      setCurrency(resultSet.getString("currency"));
      setAccClass(resultSet.getString("accClass"));
      setAccClassNo(resultSet.getString("accClassNo"));
      setAccClassName(resultSet.getString("accClassName"));
      // The numeric columns are fetched as strings and passed to the schema's string setters,
      // unlike insert and update, which read them back through double getters.
      setPremium(resultSet.getString("premium"));
      setPremiumRate1(resultSet.getString("premiumRate1"));
      setPremiumRate2(resultSet.getString("premiumRate2"));
      setFeeDirect(resultSet.getString("feeDirect"));
      setFeeInDirect1(resultSet.getString("feeInDirect1"));
      setFeeInDirect2(resultSet.getString("feeInDirect2"));
      setFeeSumAlloc(resultSet.getString("feeSumAlloc"));
      setFlag(resultSet.getString("flag"));
      intResult = 0;
    }
    else {
      intResult = 100; //end-of-file
    }

    resultSet.close();
    dbpool.closePreparedStatement();

    return intResult;
  }

  /**
   * Looks up one row on its own pool without a transaction and passes through the 0 or 100 result
   * of the pool-taking lookup.
   */
  public int getInfo(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String currency, String accClass) throws Exception {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);

    try {
      intResult = getInfo(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth, currency, accClass);
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return intResult;
  }

  /**
   * These three hooks have empty bodies, so calling them has no effect.
   */
  public void open(String msql) {}

  public void fetch(int amax) {}

  public void close() {}


  /**
   * Counts rows satisfying the caller's condition, which is appended verbatim after WHERE. It must
   * therefore be a non-empty SQL condition such as Flag = '1'. Returns 0 when the query yields no
   * row.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    String strSQL = " SELECT COUNT(*) FROM AccFeeAlloc WHERE " + strWhere;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Counts on its own pool and closes it on every path.
   */
  public int getCount(String strWhere) throws Exception {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      intCount = getCount(dbpool, strWhere);
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return intCount;
  }

  /**
   * Despite the parameter name, the string is handed on as the whole statement to run, not
   * appended to a WHERE clause, so it must be a complete SELECT returning the AccFeeAlloc columns.
   * Only SQL and naming exceptions are caught here; others still pass through the finally block,
   * which closes the pool.
   */
  public Vector findByConditions(String strWhere) throws Exception, java.sql.SQLException, javax.naming.NamingException {
    Vector vct = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vct = findByConditions(dbpool, strWhere);
      dbpool.close();
    }
    catch (java.sql.SQLException sqlex) {
      dbpool.close();
      throw sqlex;
    }
    catch (javax.naming.NamingException nex) {
      dbpool.close();
      throw nex;
    }
    finally {
      dbpool.close();
    }
    return vct;
  }

  /**
   * Runs the given SQL as is and builds one new schema object per result row, in the order the
   * database returns them; an empty result gives an empty vector. Columns are read by name, so the
   * query must return all seventeen fields, as Select * From AccFeeAlloc does.
   */
  public Vector findByConditions(DbPool dbpool, String strSql) throws java.sql.SQLException, javax.naming.NamingException {
   Vector vct = new Vector();
   String strSQL = strSql;
   com.sylarix.account.schema.AccFeeAllocSchema schema = null;
   ResultSet resultSet = dbpool.query(strSQL);

   while (resultSet.next()) {
     // A fresh object on each pass keeps the vector entries from sharing one instance.
     schema = new AccFeeAllocSchema();

     schema.setCenterCode(resultSet.getString("centerCode"));
     schema.setBranchCode(resultSet.getString("branchCode"));
     schema.setAccBookType(resultSet.getString("accBookType"));
     schema.setAccBookCode(resultSet.getString("accBookCode"));
     schema.setYearMonth(resultSet.getString("yearMonth"));
     schema.setCurrency(resultSet.getString("currency"));
     schema.setAccClass(resultSet.getString("accClass"));
     schema.setAccClassNo(resultSet.getString("accClassNo"));
     schema.setAccClassName(resultSet.getString("accClassName"));
     schema.setPremium(resultSet.getString("premium"));
     schema.setPremiumRate1(resultSet.getString("premiumRate1"));
     schema.setPremiumRate2(resultSet.getString("premiumRate2"));
     schema.setFeeDirect(resultSet.getString("feeDirect"));
     schema.setFeeInDirect1(resultSet.getString("feeInDirect1"));
     schema.setFeeInDirect2(resultSet.getString("feeInDirect2"));
     schema.setFeeSumAlloc(resultSet.getString("feeSumAlloc"));
     schema.setFlag(resultSet.getString("flag"));

     vct.add(schema);
   }
   resultSet.close();
   return vct;
 }
  public static void main(String[] args) {
  }
}
