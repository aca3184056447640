/*
 * Persists one AccVoucherArticle row held in the inherited schema fields, and loads rows back into
 * schema objects, by building SQL text with each value wrapped in single quotes. insert, delete,
 * update, getInfo, getCount and findByConditions each come in two forms. One form takes a DbPool
 * and runs a single statement inside whatever transaction the caller holds. The other opens its
 * own pool from the DDCCDATASOURCE property, delegates to the first, and for writes commits or
 * rolls back. Rows are matched on seven key columns (CenterCode, AccBookType, AccBookCode,
 * YearMonth, VoucherNo, SuffixNo and ArticleCode), while ItemCode, DirectionIdx and Flag are never
 * part of a match.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBAccVoucherArticle </p>
 * <p>Description: DB数据层 </p>
 */
public class DBAccVoucherArticle extends AccVoucherArticleSchema
{


  /**
   * Writes all ten current field values as one new row. The caller owns the pool and the
   * transaction, so nothing is committed or closed here. A null field reaches StringBuffer.append
   * as null and is written as the quoted text null, not as SQL NULL.
   */
  public void insert(DbPool cpool) throws Exception
  {
    String SQL = new StringBuffer(256)
        .append(" Insert Into AccVoucherArticle")
        .append("(")
        .append(" CenterCode")
        .append(", AccBookType")
        .append(", AccBookCode")
        .append(", YearMonth")
        .append(", VoucherNo")
        .append(", SuffixNo")
        .append(", ItemCode")
        .append(", DirectionIdx")
        .append(", ArticleCode")
        .append(", Flag")
        .append(")")
        .append(" values")
        .append("(")
        .append("'").append(sqlValue(getCenterCode())).append("'")
        .append(",").append("'").append(sqlValue(getAccBookType())).append("'")
        .append(",").append("'").append(sqlValue(getAccBookCode())).append("'")
        .append(",").append("'").append(sqlValue(getYearMonth())).append("'")
        .append(",").append("'").append(sqlValue(getVoucherNo())).append("'")
        .append(",").append("'").append(sqlValue(getSuffixNo())).append("'")
        .append(",").append("'").append(sqlValue(getItemCode())).append("'")
        .append(",").append("'").append(sqlValue(getDirectionIdx())).append("'")
        .append(",").append("'").append(sqlValue(getArticleCode())).append("'")
        .append(",").append("'").append(sqlValue(getFlag())).append("'")
        .append(")")
        .toString();

    cpool.insert(SQL);
  }

  /**
   * Opens its own pool so the insert is committed on its own. On any exception the transaction is
   * rolled back before the exception is rethrown, and the pool is closed on every path.
   */
  public void insert() throws Exception
  {
    DbPool pool = new DbPool();
    pool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      pool.beginTransaction() ;
      insert(pool);
      pool.commitTransaction() ;
      pool.close();
    }
    catch (Exception eD) {
      pool.rollbackTransaction() ;
      pool.close();
      throw eD;
    }
    finally
    {
      pool.close();
    }
  }


  /**
   * The arguments, not this object's fields, choose the row to remove, and all seven must match.
   */
  public void delete(DbPool cpool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo, String ArticleCode) throws Exception
  {
    String SQL = new StringBuffer(256)
        .append(" Delete From AccVoucherArticle")
        .append(" Where CenterCode = ").append("'").append(sqlValue(CenterCode)).append("'")
        .append(" And AccBookType = ").append("'").append(sqlValue(AccBookType)).append("'")
        .append(" And AccBookCode = ").append("'").append(sqlValue(AccBookCode)).append("'")
        .append(" And YearMonth = ").append("'").append(sqlValue(YearMonth)).append("'")
        .append(" And VoucherNo = ").append("'").append(sqlValue(VoucherNo)).append("'")
        .append(" And SuffixNo = ").append("'").append(sqlValue(SuffixNo)).append("'")
        .append(" And ArticleCode = ").append("'").append(sqlValue(ArticleCode)).append("'")
        .toString();

    cpool.delete(SQL);
  }

  /**
   * Runs the pool form inside a transaction of its own, committed on success and rolled back
   * before rethrowing if the delete fails.
   */
  public void delete(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo, String ArticleCode) throws Exception
  {
    DbPool pool = new DbPool();
    pool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      pool.beginTransaction() ;
      delete(pool,CenterCode,AccBookType,AccBookCode,YearMonth,VoucherNo,SuffixNo,ArticleCode);
      pool.commitTransaction() ;
      pool.close();
    }
    catch (Exception eD) {
      pool.rollbackTransaction() ;
      pool.close();
      throw eD;
    }
    finally
    {
      pool.close();
    }
  }

  /**
   * Rewrites the row whose seven key columns equal this object's current values. SET also lists
   * the key columns, but with the same getters as the WHERE clause, so they receive their existing
   * values. Only ItemCode, DirectionIdx and Flag can change, and a row cannot be moved to a new
   * key through this method.
   */
  public void update(DbPool cpool) throws Exception
  {
    String SQL = new StringBuffer(256)
        .append(" Update AccVoucherArticle Set")
        .append(" CenterCode = ").append("'").append(sqlValue(getCenterCode())).append("'")
        .append(",").append(" AccBookType = ").append("'").append(sqlValue(getAccBookType())).append("'")
        .append(",").append(" AccBookCode = ").append("'").append(sqlValue(getAccBookCode())).append("'")
        .append(",").append(" YearMonth = ").append("'").append(sqlValue(getYearMonth())).append("'")
        .append(",").append(" VoucherNo = ").append("'").append(sqlValue(getVoucherNo())).append("'")
        .append(",").append(" SuffixNo = ").append("'").append(sqlValue(getSuffixNo())).append("'")
        .append(",").append(" ItemCode = ").append("'").append(sqlValue(getItemCode())).append("'")
        .append(",").append(" DirectionIdx = ").append("'").append(sqlValue(getDirectionIdx())).append("'")
        .append(",").append(" ArticleCode = ").append("'").append(sqlValue(getArticleCode())).append("'")
        .append(",").append(" Flag = ").append("'").append(sqlValue(getFlag())).append("'")
        .append(" Where CenterCode = ").append("'").append(sqlValue(getCenterCode())).append("'")
        .append(" And AccBookType = ").append("'").append(sqlValue(getAccBookType())).append("'")
        .append(" And AccBookCode = ").append("'").append(sqlValue(getAccBookCode())).append("'")
        .append(" And YearMonth = ").append("'").append(sqlValue(getYearMonth())).append("'")
        .append(" And VoucherNo = ").append("'").append(sqlValue(getVoucherNo())).append("'")
        .append(" And SuffixNo = ").append("'").append(sqlValue(getSuffixNo())).append("'")
        .append(" And ArticleCode = ").append("'").append(sqlValue(getArticleCode())).append("'")
        .toString();

    cpool.update(SQL);
  }

  /**
   * Commits the update in its own transaction, rolling back and rethrowing if it throws.
   */
  public void update() throws Exception
  {
    DbPool pool = new DbPool();
    pool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      pool.beginTransaction() ;
      update(pool);
      pool.commitTransaction() ;
      pool.close();
    }
    catch (Exception eD) {
      pool.rollbackTransaction() ;
      pool.close();
      throw eD;
    }
    finally
    {
      pool.close();
    }
  }

  //成功则返回:       0
  //查询不到数据返回：100
  public int getInfo(DbPool cPool,     String CenterCode, String AccBookType,
                     String AccBookCode, String YearMonth,  String VoucherNo,
                     String SuffixNo,    String ArticleCode) throws Exception
  {
    int         iR = 0;
    String      SQL = new StringBuffer(256)
        .append(" Select * From AccVoucherArticle")
        .append(" Where CenterCode = ").append("'").append(sqlValue(CenterCode)).append("'")
        .append(" And AccBookType = ").append("'").append(sqlValue(AccBookType)).append("'")
        .append(" And AccBookCode = ").append("'").append(sqlValue(AccBookCode)).append("'")
        .append(" And YearMonth = ").append("'").append(sqlValue(YearMonth)).append("'")
        .append(" And VoucherNo = ").append("'").append(sqlValue(VoucherNo)).append("'")
        .append(" And SuffixNo = ").append("'").append(sqlValue(SuffixNo)).append("'")
        .append(" And ArticleCode = ").append("'").append(sqlValue(ArticleCode)).append("'")
        .toString();

    // Only the first row of the result is copied into this object's fields, and any further rows
    // are ignored.
    ResultSet mResultsset = cPool.query(SQL);
    if (mResultsset.next()) {
        setCenterCode(mResultsset.getString("centerCode"));
        setAccBookType(mResultsset.getString("accBookType"));
        setAccBookCode(mResultsset.getString("accBookCode"));
        setYearMonth(mResultsset.getString("yearMonth"));
        // Appending through a StringBuffer turns a null voucherNo into the text null rather than
        // leaving the field null.
        setVoucherNo(new StringBuffer().append(mResultsset.getString("voucherNo")).toString());
        // SuffixNo is read as an int and turned back into text. A stored 3 becomes "3", and a SQL
        // NULL becomes "0" because getInt returns 0 for NULL.
        setSuffixNo(new StringBuffer().append(mResultsset.getInt("suffixNo")).toString());
        setItemCode(mResultsset.getString("itemCode"));
        setDirectionIdx(mResultsset.getString("directionIdx"));
        setArticleCode(mResultsset.getString("articleCode"));
        setFlag(mResultsset.getString("flag"));
      iR = 0;
    }
    else iR = 100;
    mResultsset.close();
    return iR;
  }

  //成功则返回:       0
  //查询不到数据返回：100
  public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo, String ArticleCode) throws Exception
  {
    // Opens a pool without a transaction because the lookup only reads. The pool is closed whether
    // the lookup returns or throws.
    DbPool pool = new DbPool();
    String drivername = SysConst.getProperty("DDCCDATASOURCE");
    pool.open(drivername);
    int iR = 0;
    try {
      iR = getInfo(pool,CenterCode,AccBookType,AccBookCode,YearMonth,VoucherNo,SuffixNo,ArticleCode);
      pool.close();
    }
    catch (Exception eD) {
      pool.close();
      throw eD;
    }
    finally
    {
      pool.close();
    }
    return iR;
  }


  public void open(String sWhereClause) {}
  public void fetch(int amount) {}
  public void close() {}



  /**
   * WhereClause is appended after WHERE exactly as given, with no escaping. The caller passes
   * complete condition text without the keyword, such as CenterCode = '01', and quotes its own
   * values. The result is the first column of the COUNT row, and 0 is kept if no row comes back.
   */
  public int getCount(DbPool cConnection,String WhereClause) throws Exception
  {
    int iR = 0;
    String SQL=new StringBuffer(256)
        .append(" SELECT COUNT(*) FROM AccVoucherArticle")
        .append( " WHERE ")
        .append(WhereClause)
        .toString();
    ResultSet mResultset = cConnection.query(SQL);
    if (mResultset.next()) {
      iR = mResultset.getInt(1);
      mResultset.close();
    }

    return iR;
  }

  /**
   * Counts on a pool opened and closed here, with no transaction.
   */
  public int getCount(String WhereClause) throws Exception
  {
    DbPool cPool = new DbPool();
    int iR = 0;
    cPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      iR = getCount(cPool,WhereClause);
      cPool.close();
    }
    catch (Exception eD) {
      cPool.close();
      throw eD;
    }
    finally
    {
      cPool.close();
    }
    return iR;
  }

  /**
   * Runs strSQL on a pool opened here and returns one schema object per row, or an empty Vector
   * when nothing matches. Only SQLException and NamingException have their own catch blocks. Any
   * other exception still propagates, and the finally block closes the pool.
   */
  public Vector findByConditions(String strSQL)
      throws Exception, SQLException, NamingException
  {
    Vector vData = new Vector();
    DbPool cPool = new DbPool();
    cPool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vData = findByConditions(cPool,strSQL);
      cPool.close();
    }
    catch (SQLException ex) {
      cPool.close();
      throw ex;
    }
    catch (NamingException ex) {
      cPool.close();
      throw ex;
    }
    finally
    {
      cPool.close();
    }
    return vData;
  }

  // strSQL is a complete query, run as given
  public Vector findByConditions(DbPool cConnection,String strSQL) throws SQLException, NamingException
  {
    // Each row becomes a fresh AccVoucherArticleSchema, leaving this object's own fields
    // untouched. Columns are read by name, so strSQL must return all ten of them, for example by
    // selecting *.
    Vector vDBSchema = new Vector();
    AccVoucherArticleSchema tSchema = null;
    ResultSet mResultset = null;
    mResultset = cConnection.query(strSQL);
    while (mResultset.next()) {
      tSchema = new AccVoucherArticleSchema();
        tSchema.setCenterCode(mResultset.getString("centerCode"));
        tSchema.setAccBookType(mResultset.getString("accBookType"));
        tSchema.setAccBookCode(mResultset.getString("accBookCode"));
        tSchema.setYearMonth(mResultset.getString("yearMonth"));
        tSchema.setVoucherNo(new StringBuffer().append(mResultset.getString("voucherNo")).toString());
        // As in getInfo, suffixNo passes through getInt, so a NULL is stored as "0".
        tSchema.setSuffixNo(new StringBuffer().append(mResultset.getInt("suffixNo")).toString());
        tSchema.setItemCode(mResultset.getString("itemCode"));
        tSchema.setDirectionIdx(mResultset.getString("directionIdx"));
        tSchema.setArticleCode(mResultset.getString("articleCode"));
        tSchema.setFlag(mResultset.getString("flag"));
      vDBSchema.add(tSchema);
    }
    mResultset.close();
    return vDBSchema;
  }

  /**
   * Doubles each single quote so a value like a'b becomes a''b and stays inside its quoted
   * literal. Null passes through unchanged and is later appended as the text null.
   */
  private static String sqlValue(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  public static void main(String[] args) {
  }

}
