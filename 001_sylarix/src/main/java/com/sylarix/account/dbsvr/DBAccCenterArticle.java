/*
 * Reads and writes rows of the AccCenterArticle table, using the inherited schema fields as the
 * current record. Each operation comes in two forms. The first takes a caller-supplied DbPool and
 * runs only its SQL. The second opens its own pool on the data source named by the DDCCDATASOURCE
 * property, wraps any write in a transaction, and closes the pool on every path. insert, delete,
 * update, getInfo and getCount build SQL text from single-quoted values passed through escapeSql.
 * insertAll and findByConditionsFT bind values to placeholders instead.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * One instance holds one record at a time: insert and update read its fields, and getInfo
 * overwrites them with the row it finds.
 */
public class DBAccCenterArticle extends AccCenterArticleSchema {

  public DBAccCenterArticle() {
  }

  /**
   * 将值中的单引号转义为两个单引号,避免拼接的SQL被篡改;null原样返回
   */
  private static String escapeSql(String value) {
    // Doubling quotes keeps a value inside its literal, e.g. O'Neil becomes 'O''Neil'. A null
    // passed on to StringBuffer.append becomes the text null, so a null field is stored and
    // compared as the quoted string 'null', not SQL NULL.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * 插入当前的数据库表记录
   */
  public void insert(DbPool dbpool) throws Exception {

    // The values follow the same order as the eleven-column list. StartDate and EndDate are
    // written as quoted strings like the other columns.
    String strSQL = new StringBuffer(
            " Insert Into AccCenterArticle( ArticleCode, CenterCode, ArticleName, ArticleSeg, EndFlag, FlowDirection, ValidStatus, AdjustFlag, Flag, StartDate, EndDate) values('").append(escapeSql(this
            .getArticleCode())).append("'").append(",").append("'").append(
            escapeSql(this.getCenterCode())).append("'").append(",").append("'").append(
            escapeSql(this.getArticleName())).append("'").append(",").append("'").append(
            escapeSql(this.getArticleSeg())).append("'").append(",").append("'").append(
            escapeSql(this.getEndFlag())).append("'").append(",").append("'").append(
            escapeSql(this.getFlowDirection())).append("'").append(",").append("'").append(
            escapeSql(this.getValidStatus())).append("'").append(",").append("'").append(
            escapeSql(this.getAdjustFlag())).append("'").append(",").append("'").append(
            escapeSql(this.getFlag())).append("'").append(",").append("'").append(
            escapeSql(this.getStartDate())).append("'").append(",").append("'").append(
            escapeSql(this.getEndDate())).append("'")

            .append(")").toString();
    // This overload neither begins nor commits a transaction, so the row joins whatever
    // transaction the caller has open on the pool.
    dbpool.insert(strSQL);
  }

  /**
   * Runs the insert in its own transaction and commits it. On any exception it rolls back and
   * rethrows the same exception, so the caller sees the original failure. The finally block closes
   * the pool even on paths the catch does not cover.
   */
  public void insert() throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      // The transaction is begun before the insert so that the rollback in the catch block can
      // undo it.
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
   * 按中心代码和科目代码删除数据表中的记录
   */

  public void delete(DbPool dbpool, String centerCode, String articleCode) throws
      Exception {

    // A row is removed only when both codes match. A null argument becomes the text 'null' and
    // matches only a row holding that literal text.
    String strSQL = new StringBuffer(
            " Delete From AccCenterArticle Where CenterCode = '").
            append(escapeSql(centerCode)).append("'").append(" And ArticleCode = ").append(
            "'").append(escapeSql(articleCode)).append("'")

            .toString();
    dbpool.delete(strSQL);
  }

  /**
   * Same open, transaction, commit or rollback, rethrow and close sequence as insert().
   */
  public void delete(String centerCode, String articleCode) throws Exception {

    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      delete(dbpool, centerCode, articleCode);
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
   * 按当前记录的中心代码和科目代码更新数据表中的记录
   */
  public void update(DbPool dbpool) throws Exception {

    // The WHERE clause uses the same getters as the SET list, so CenterCode and ArticleCode act as
    // the key and are only rewritten with their own values. For example, a record with CenterCode
    // C1 and ArticleCode A1 updates only the row where CenterCode = 'C1' And ArticleCode = 'A1'.
    // StartDate and EndDate are not in the SET list, so their stored values stay unchanged.
    String strSQL = new StringBuffer(
            " Update AccCenterArticle Set ArticleCode = '").
            append(escapeSql(getArticleCode())).append("'").append(",").append(
            " CenterCode = ").append("'").append(escapeSql(getCenterCode())).append("'").
            append(",").append(" ArticleName = ").append("'").append(escapeSql(getArticleName())).
            append("'").append(",").append(" ArticleSeg = ").append("'").append(
            escapeSql(getArticleSeg())).append("'").append(",").append(" EndFlag = ").append(
            "'").append(escapeSql(getEndFlag())).append("'").append(",").append(
            " FlowDirection = ").append("'").append(escapeSql(getFlowDirection())).append(
            "'").append(",").append(" ValidStatus = ").append("'").append(
            escapeSql(getValidStatus())).append("'").append(",").append(" AdjustFlag = ").
            append("'").append(escapeSql(getAdjustFlag())).append("'").append(",").append(
            " Flag = ").append("'").append(escapeSql(getFlag())).append("'")

            .append(" Where CenterCode = ").append("'").append(escapeSql(getCenterCode())).
            append("'").append(" And ArticleCode = ").append("'").append(
            escapeSql(getArticleCode())).append("'")

            .toString();
    dbpool.update(strSQL);
  }

  /**
   * Same transactional wrapper as insert(): commit on success, rollback and rethrow on failure.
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
   * 按中心代码和科目代码得到数据表中的某一条记录,找到返回0,否则返回100
   */
  public int getInfo(DbPool dbpool, String centerCode, String articleCode) throws
      Exception {

    int intResult = 0;
    // Only the first matching row is read. JDBC matches column labels without regard to case, so
    // the lower-case names find the mixed-case columns.
    String strSQL = new StringBuffer(
            " Select * From AccCenterArticle Where CenterCode = '").
            append(escapeSql(centerCode)).append("'").append(" And ArticleCode = ").append(
            "'").append(escapeSql(articleCode)).append("'")

            .toString();
    ResultSet RS = dbpool.query(strSQL);

    // On a miss no setter runs and this object keeps its earlier field values, so callers must
    // check for the result 100 before reading them.
    if (RS.next()) {
      setArticleCode(RS.getString("articleCode"));
      setCenterCode(RS.getString("centerCode"));
      setArticleName(RS.getString("articleName"));
      setArticleSeg(RS.getString("articleSeg"));
      setEndFlag(RS.getString("endFlag"));
      setFlowDirection(RS.getString("flowDirection"));
      setValidStatus(RS.getString("validStatus"));
      setAdjustFlag(RS.getString("adjustFlag"));
      setFlag(RS.getString("flag"));
      setStartDate(RS.getString("startDate"));
      setEndDate(RS.getString("endDate"));
      intResult = 0;
    } else {
      intResult = 100;
    }
    RS.close();
    return intResult;

  }

  /**
   * This read needs no transaction. It closes the pool before rethrowing any exception from the
   * query.
   */
  public int getInfo(String centerCode, String articleCode) throws Exception {

    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult = getInfo(dbpool, centerCode, articleCode);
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
   * open, fetch and close have empty bodies. In particular this close releases no DbPool.
   */
  public void open(String strSQL) {
  }

  public void fetch(int intPageNum) {
  }

  public void close() {
  }

  /**
   * strWhere is appended after WHERE with no escaping, so it must be a complete, non-empty
   * condition. For example, "CenterCode = 'C1'" gives " SELECT COUNT(*) FROM AccCenterArticle
   * WHERE CenterCode = 'C1'".
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccCenterArticle WHERE ").
            append(strWhere).toString();
    ResultSet RS = dbpool.query(strSQL);
    // If the query yields no row, the count stays at its initial 0.
    if (RS.next()) {
      intCount = RS.getInt(1);
      RS.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool with no transaction and closes it on every path.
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
   * strSQL is run exactly as given and must select the eleven columns by these names. Only
   * SQLException and NamingException have their own catch blocks. Any other exception still passes
   * through the finally block, which closes the pool.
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
   * Each row becomes a new schema object, and this object's own fields are not touched. A query
   * with no rows returns an empty Vector.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
      NamingException {
    Vector vTemp = new Vector();
    AccCenterArticleSchema tAccCenterArticleSchema = null;

    ResultSet RS = dbpool.query(strSQL);
    while (RS.next()) {
      tAccCenterArticleSchema = new AccCenterArticleSchema();
      tAccCenterArticleSchema.setArticleCode(RS.getString("articleCode"));
      tAccCenterArticleSchema.setCenterCode(RS.getString("centerCode"));
      tAccCenterArticleSchema.setArticleName(RS.getString("articleName"));
      tAccCenterArticleSchema.setArticleSeg(RS.getString("articleSeg"));
      tAccCenterArticleSchema.setEndFlag(RS.getString("endFlag"));
      tAccCenterArticleSchema.setFlowDirection(RS.getString("flowDirection"));
      tAccCenterArticleSchema.setValidStatus(RS.getString("validStatus"));
      tAccCenterArticleSchema.setAdjustFlag(RS.getString("adjustFlag"));
      tAccCenterArticleSchema.setFlag(RS.getString("flag"));
      tAccCenterArticleSchema.setStartDate(RS.getString("startDate"));
      tAccCenterArticleSchema.setEndDate(RS.getString("endDate"));
      vTemp.add(tAccCenterArticleSchema);
    }
    RS.close();
    return vTemp;
  }

  /**
   * 批量插入核算中心专项,每个元素是一个AccCenterArticleSchema
   */
  public void insertAll(DbPool dbpool, List iList) throws Exception {
    // Every element must be an AccCenterArticleSchema, or the cast in the loop throws
    // ClassCastException. Values are bound to placeholders, so escapeSql is not needed here. The
    // two dates go through setDateTime rather than setString.
    String strSQL = new StringBuffer(
            " Insert Into AccCenterArticle( ArticleCode, CenterCode, ArticleName, ArticleSeg, EndFlag, FlowDirection, ValidStatus, AdjustFlag, Flag, StartDate, EndDate)").
            append(" values(?,?,?,?,?,?,?,?,?,?,?)").toString();
    dbpool.prepareStatement(strSQL);
    // index restarts at 1 for each element, and the eleven set calls follow the column order of
    // the statement. An empty list adds nothing to the batch before it is executed.
    for (int i = 0; i < iList.size(); i++) {
      AccCenterArticleSchema schema = (AccCenterArticleSchema) iList.get(i);
      int index = 1;
      dbpool.setString(index++, schema.getArticleCode());
      dbpool.setString(index++, schema.getCenterCode());
      dbpool.setString(index++, schema.getArticleName());
      dbpool.setString(index++, schema.getArticleSeg());
      dbpool.setString(index++, schema.getEndFlag());
      dbpool.setString(index++, schema.getFlowDirection());
      dbpool.setString(index++, schema.getValidStatus());
      dbpool.setString(index++, schema.getAdjustFlag());
      dbpool.setString(index++, schema.getFlag());
      dbpool.setDateTime(index++, schema.getStartDate());
      dbpool.setDateTime(index++, schema.getEndDate());
      dbpool.addBatch();
    }
    // All rows go to the database in one batch. Under the insertAll(List) wrapper they are
    // committed together or rolled back together.
    dbpool.executePreparedUpdateBatch();
    dbpool.closePreparedStatement();
  }

  /**
   * Uses the same transaction pattern as insert(), so a failure in any row rolls back the whole
   * list.
   */
  public void insertAll(List iList) throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      insertAll(dbpool, iList);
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
   * 按条件统计数据表中的记录数
   */
  public int getCountSort(String strWhere) throws Exception {
    // Gives exactly the same result as getCount(strWhere).
    return getCount(strWhere);
  }

  /**
   * 按条件及核算中心查询核算中心专项
   */
  public Vector findByConditionsFT(String strSQL, String centerCode) throws Exception {
    // strSQL must already end in a WHERE condition, because " And CenterCode = ?" is appended to
    // it. For example, "Select * From AccCenterArticle Where ValidStatus = '1'" becomes "... Where
    // ValidStatus = '1' And CenterCode = ?". centerCode is bound as a parameter rather than
    // concatenated. No transaction is opened.
    Vector vTemp = new Vector();
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.prepareStatement(new StringBuffer(strSQL).append(" And CenterCode = ?").toString());
      dbpool.setString(1, centerCode);
      // Rows are mapped to new schema objects field by field, just as in findByConditions(DbPool,
      // String).
      ResultSet RS = dbpool.executePreparedQuery();
      while (RS.next()) {
        AccCenterArticleSchema tAccCenterArticleSchema = new AccCenterArticleSchema();
        tAccCenterArticleSchema.setArticleCode(RS.getString("articleCode"));
        tAccCenterArticleSchema.setCenterCode(RS.getString("centerCode"));
        tAccCenterArticleSchema.setArticleName(RS.getString("articleName"));
        tAccCenterArticleSchema.setArticleSeg(RS.getString("articleSeg"));
        tAccCenterArticleSchema.setEndFlag(RS.getString("endFlag"));
        tAccCenterArticleSchema.setFlowDirection(RS.getString("flowDirection"));
        tAccCenterArticleSchema.setValidStatus(RS.getString("validStatus"));
        tAccCenterArticleSchema.setAdjustFlag(RS.getString("adjustFlag"));
        tAccCenterArticleSchema.setFlag(RS.getString("flag"));
        tAccCenterArticleSchema.setStartDate(RS.getString("startDate"));
        tAccCenterArticleSchema.setEndDate(RS.getString("endDate"));
        vTemp.add(tAccCenterArticleSchema);
      }
      RS.close();
      dbpool.closePreparedStatement();
    } catch (Exception e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
    return vTemp;
  }

  public static void main(String[] args) {

  }
}
