/*
 * Reads and writes rows of the AccItemArticle table, using the inherited schema fields as the
 * current record. Rows are identified by eight key fields: CenterCode, DirectionIdx, ArticleCode,
 * AccBookType, YearMonth, AccBookCode, ItemCode and ArticleNo. Each operation has a form that
 * takes a caller-supplied DbPool and a form that opens its own pool on the DDCCDATASOURCE data
 * source, closing it on every path. Writes in the self-opened form run in a transaction that is
 * rolled back on failure. All SQL except the caller-written queries is built from quoted literals
 * passed through escapeSql.
 */
package com.sylarix.account.gpic.dbsvr;

import com.sylarix.account.gpic.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * One instance holds one record. insert and update read its fields, and getInfo overwrites them.
 */
public class DBAccItemArticle extends AccItemArticleSchema {

  public DBAccItemArticle() {
  }

  /**
   * 将值中的单引号转义为两个单引号,避免拼接的SQL被篡改;null原样返回
   */
  private static String escapeSql(String value) {
    // Doubling quotes keeps a value inside its literal, e.g. A'1 becomes 'A''1'. A null is
    // returned and then appended by StringBuffer as the text null, so it ends up as the literal
    // 'null'.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * 插入当前的数据库表记录
   */
  public void insert(DbPool dbpool) throws Exception {

    // All ten values, ArticleNo included, are written as quoted strings in the order of the column
    // list, even though getInfo reads ArticleNo back as an integer.
    String strSQL = new StringBuffer(
            " Insert Into AccItemArticle( ItemCode, DirectionIdx, ArticleCode, ArticleNo, YearMonth, AccBookType, AccBookCode, CenterCode, ValidStatus, Flag) values('").append(escapeSql(this
            .getItemCode())).append("'").append(",").append("'").append(
            escapeSql(this.getDirectionIdx())).append("'").append(",").append("'").append(
            escapeSql(this.getArticleCode())).append("'").append(",").append("'").append(
            escapeSql(this.getArticleNo())).append("'").append(",").append("'").append(
            escapeSql(this.getYearMonth())).append("'").append(",").append("'").append(
            escapeSql(this.getAccBookType())).append("'").append(",").append("'").append(
            escapeSql(this.getAccBookCode())).append("'").append(",").append("'").append(
            escapeSql(this.getCenterCode())).append("'").append(",").append("'").append(
            escapeSql(this.getValidStatus())).append("'").append(",").append("'").append(
            escapeSql(this.getFlag())).append("'")

            .append(")").toString();
    // This overload runs no transaction of its own, so the insert belongs to whatever transaction
    // the caller holds on the pool.
    dbpool.insert(strSQL);
  }

  /**
   * Commits on success. On any exception it rolls back and rethrows that same exception, and the
   * pool is closed on every path.
   */
  public void insert() throws Exception {

    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
  }

  /**
   * 按全部键字段删除数据表中的记录
   */

  public void delete(DbPool dbpool, String centerCode, String directionIdx,
                     String articleCode, String accBookType, String yearMonth,
                     String accBookCode, String itemCode, String articleNo) throws
      Exception {

    // A row is deleted only when all eight key columns match. The parameter order (centerCode,
    // directionIdx, articleCode, accBookType, yearMonth, accBookCode, itemCode, articleNo) differs
    // from the insert column order, so callers must pass arguments in this exact order.
    String strSQL = new StringBuffer(
            " Delete From AccItemArticle Where CenterCode = '").
            append(escapeSql(centerCode)).append("'").append(" And DirectionIdx = ").append(
            "'").append(escapeSql(directionIdx)).append("'").append(" And ArticleCode = ").
            append("'").append(escapeSql(articleCode)).append("'").append(" And AccBookType = ").
            append("'").append(escapeSql(accBookType)).append("'").append(
            " And YearMonth = ").append("'").append(escapeSql(yearMonth)).append("'").append(
            " And AccBookCode = ").append("'").append(escapeSql(accBookCode)).append("'").
            append(" And ItemCode = ").append("'").append(escapeSql(itemCode)).append("'").
            append(" And ArticleNo = ").append("'").append(escapeSql(articleNo)).append("'")

            .toString();

    dbpool.delete(strSQL);

  }

  /**
   * Same transactional wrapper as insert(), passing the eight keys through in the same order.
   */
  public void delete(String centerCode, String directionIdx, String articleCode,
                     String accBookType, String yearMonth, String accBookCode,
                     String itemCode, String articleNo) throws Exception {

    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      delete(dbpool, centerCode, directionIdx, articleCode, accBookType,
             yearMonth, accBookCode, itemCode, articleNo);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }

  }

  /**
   * 按当前记录的全部键字段更新数据表中的记录
   */
  public void update(DbPool dbpool) throws Exception {

    // The WHERE clause uses the same eight getters that feed the SET list, so the key columns are
    // only rewritten with their own values. Only ValidStatus and Flag can actually change. For
    // example, a record whose Flag changes from 0 to 1 updates the one row matching its eight
    // current keys.
    String strSQL = new StringBuffer(
            " Update AccItemArticle Set ItemCode = '").
            append(escapeSql(getItemCode())).append("'").append(",").append(
            " DirectionIdx = ").append("'").append(escapeSql(getDirectionIdx())).append(
            "'").append(",").append(" ArticleCode = ").append("'").append(
            escapeSql(getArticleCode())).append("'").append(",").append(" ArticleNo = ").
            append("'").append(escapeSql(getArticleNo())).append("'").append(",").append(
            " YearMonth = ").append("'").append(escapeSql(getYearMonth())).append("'").
            append(",").append(" AccBookType = ").append("'").append(
            escapeSql(getAccBookType())).append("'").append(",").append(" AccBookCode = ").
            append("'").append(escapeSql(getAccBookCode())).append("'").append(",").append(
            " CenterCode = ").append("'").append(escapeSql(getCenterCode())).append("'").
            append(",").append(" ValidStatus = ").append("'").append(
            escapeSql(getValidStatus())).append("'").append(",").append(" Flag = ").append(
            "'").append(escapeSql(getFlag())).append("'")

            .append(" Where CenterCode = ").append("'").append(escapeSql(getCenterCode())).
            append("'").append(" And DirectionIdx = ").append("'").append(
            escapeSql(getDirectionIdx())).append("'").append(" And ArticleCode = ").append(
            "'").append(escapeSql(getArticleCode())).append("'").append(" And AccBookType = ").
            append("'").append(escapeSql(getAccBookType())).append("'").append(
            " And YearMonth = ").append("'").append(escapeSql(getYearMonth())).append("'").
            append(" And AccBookCode = ").append("'").append(escapeSql(getAccBookCode())).
            append("'").append(" And ItemCode = ").append("'").append(
            escapeSql(getItemCode())).append("'").append(" And ArticleNo = ").append("'").
            append(escapeSql(getArticleNo())).append("'")

            .toString();
    dbpool.update(strSQL);
  }

  /**
   * Commits the update, or rolls back and rethrows the original exception, then closes the pool.
   */
  public void update() throws Exception {

    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }

  }

  /**
   * 按全部键字段得到数据表中的某一条记录,找到返回0,否则返回100
   */
  public int getInfo(DbPool dbpool, String centerCode, String directionIdx,
                     String articleCode,
                     String accBookType, String yearMonth, String accBookCode,
                     String itemCode, String articleNo) throws Exception {

    int intResult = 0;
    // Only the first row matching all eight keys is read. Column labels are matched by JDBC
    // without regard to case.
    String strSQL = new StringBuffer(
            " Select * From AccItemArticle Where CenterCode = '").
            append(escapeSql(centerCode)).append("'").append(" And DirectionIdx = ").append(
            "'").append(escapeSql(directionIdx)).append("'").append(" And ArticleCode = ").
            append("'").append(escapeSql(articleCode)).append("'").append(" And AccBookType = ").
            append("'").append(escapeSql(accBookType)).append("'").append(
            " And YearMonth = ").append("'").append(escapeSql(yearMonth)).append("'").append(
            " And AccBookCode = ").append("'").append(escapeSql(accBookCode)).append("'").
            append(" And ItemCode = ").append("'").append(escapeSql(itemCode)).append("'").
            append(" And ArticleNo = ").append("'").append(escapeSql(articleNo)).append("'")

            .toString();
    ResultSet RS = dbpool.query(strSQL);

    if (RS.next()) {
      setItemCode(RS.getString("itemCode"));
      setDirectionIdx(RS.getString("directionIdx"));
      setArticleCode(RS.getString("articleCode"));
      // ArticleNo is read as an int and turned into text, e.g. 12 becomes "12". A SQL NULL reads
      // as 0 under JDBC getInt and so becomes "0".
      setArticleNo(new StringBuffer().append(RS.getInt("articleNo")).toString());
      setYearMonth(RS.getString("yearMonth"));
      setAccBookType(RS.getString("accBookType"));
      setAccBookCode(RS.getString("accBookCode"));
      setCenterCode(RS.getString("centerCode"));
      setValidStatus(RS.getString("validStatus"));
      setFlag(RS.getString("flag"));
      intResult = 0;
    } else {
      intResult = 100;
    }
    RS.close();
    return intResult;

  }

  /**
   * Read-only, so no transaction is opened. The pool is closed before any exception is rethrown.
   */
  public int getInfo(String centerCode, String directionIdx, String articleCode,
                     String accBookType, String yearMonth, String accBookCode,
                     String itemCode, String articleNo) throws Exception {

    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult = getInfo(dbpool, centerCode, directionIdx, articleCode,
                          accBookType, yearMonth, accBookCode, itemCode,
                          articleNo);
      dbpool.close();
    } catch (Exception e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
    return intResult;
  }

  /**
   * open, fetch and close have empty bodies and close no DbPool.
   */
  public void open(String strSQL) {
  }

  public void fetch(int intPageNum) {
  }

  public void close() {
  }

  /**
   * strWhere follows WHERE unescaped, so it must be a complete, non-empty condition such as
   * "CenterCode = 'C1' And YearMonth = '202001'".
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccItemArticle WHERE ").
            append(strWhere).toString();
    ResultSet RS = dbpool.query(strSQL);
    // If no row comes back, the count stays at 0.
    if (RS.next()) {
      intCount = RS.getInt(1);
      RS.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool with no transaction and closes it on every path before returning the count.
   */
  public int getCount(String strWhere) throws Exception {

    int intCount = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intCount = getCount(dbpool, strWhere);
      dbpool.close();
    } catch (Exception e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
    return intCount;
  }

  /**
   * The caller's statement runs as written and must select the ten columns by these names.
   * Exceptions other than SQLException and NamingException skip the catch blocks but still reach
   * the closing finally block.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException,
      NamingException {
    Vector vTemp = new Vector();
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      vTemp = findByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    } catch (NamingException ne) {
      dbpool.close();
      throw ne;
    } finally {
      dbpool.close();
    }
    return vTemp;
  }

  /**
   * Builds a new schema object per row, leaving this object unchanged. No rows gives an empty
   * Vector.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
      NamingException {
    Vector vTemp = new Vector();
    AccItemArticleSchema tAccItemArticleSchema = null;

    ResultSet RS = dbpool.query(strSQL);
    while (RS.next()) {
      tAccItemArticleSchema = new AccItemArticleSchema();
      tAccItemArticleSchema.setItemCode(RS.getString("itemCode"));
      tAccItemArticleSchema.setDirectionIdx(RS.getString("directionIdx"));
      tAccItemArticleSchema.setArticleCode(RS.getString("articleCode"));
      // ArticleNo gets the same int-to-text conversion as in getInfo, so a SQL NULL appears as
      // "0".
      tAccItemArticleSchema.setArticleNo(new StringBuffer().append(RS.getInt(
              "articleNo")).toString());
      tAccItemArticleSchema.setYearMonth(RS.getString("yearMonth"));
      tAccItemArticleSchema.setAccBookType(RS.getString("accBookType"));
      tAccItemArticleSchema.setAccBookCode(RS.getString("accBookCode"));
      tAccItemArticleSchema.setCenterCode(RS.getString("centerCode"));
      tAccItemArticleSchema.setValidStatus(RS.getString("validStatus"));
      tAccItemArticleSchema.setFlag(RS.getString("flag"));
      vTemp.add(tAccItemArticleSchema);
    }
    RS.close();
    return vTemp;

  }

  public static void main(String[] args) {

  }
}
