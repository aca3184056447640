/*
 * Maps rows of the AccReportMain table onto the inherited schema fields and moves them to and from
 * the database by building SQL text with each value quoted. Each operation comes in two forms: one
 * runs on a caller's DbPool, so several statements can share that caller's transaction. The other
 * opens its own pool from the data source named by the DDCCDATASOURCE property, runs the first
 * form and closes the pool. Writes are wrapped in begin and commit, with a rollback before
 * rethrowing on any exception, while reads run without a transaction. Rows are looked up, replaced
 * and deleted by BranchCode.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportMainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccReportMain extends AccReportMainSchema{
  public DBAccReportMain(){

  }

  /**
   * 转义SQL字符串字面量中的单引号
   * @param value Object
   * @return String
   */
  private static String escape( Object value ){
    // Doubles each single quote so the value stays inside its quoted literal, e.g. O'Brien becomes
    // O''Brien; because String.valueOf is used, a null field is written as the text null rather
    // than SQL NULL.
    return String.valueOf(value).replace("'", "''");
  }

  public void insert( DbPool dbpool ) throws Exception{
    // The column list must stay in the same order as the values that follow; all twelve values,
    // including cycle, widths and highs, are sent as quoted strings.
    String strSQL = new StringBuffer(" Insert Into AccReportMain( BranchCode, ReportCode, ReportName, "
      +" ReportType, ReportVersion, ReportCycle, Widths, Highs, Remark, Flag, FilePath, FileName) values('"
      +escape(this.getBranchCode())+"'"+","+"'"+escape(this.getReportCode())+"'"
      +","+"'"+escape(this.getReportName())+"'"
      +","+"'"+escape(this.getReportType())+"'"
      +","+"'"+escape(this.getReportVersion())+"'"
      +","+"'"+escape(this.getReportCycle())+"'"
      +","+"'"+escape(this.getWidths())+"'"
      +","+"'"+escape(this.getHighs())+"'"
      +","+"'"+escape(this.getRemark())+"'"
      +","+"'"+escape(this.getFlag())+"'"
      +","+"'"+escape(this.getFilePath())+"'"+","+"'"+escape(this.getFileName())+"'"+")").toString();
    // Runs on the caller's pool without committing, so the caller decides when the transaction
    // ends.
    dbpool.insert(strSQL);
  }

  public void insert() throws Exception{
    DbPool dbPool = new DbPool();
    String strDDCCDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbPool.open(strDDCCDataSource);
    try{
      // The transaction spans only this single insert; an exception from the statement reaches the
      // catch, which rolls back before the pool is closed and the error is rethrown.
      dbPool.beginTransaction();
      this.insert(dbPool);
      dbPool.commitTransaction();
      dbPool.close();
    }catch(java.lang.Exception e){
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    }finally{
      dbPool.close();
    }
  }
  /**
   * 按机构代码删除机构报表信息
   * @param dbpool DbPool
   * @param branchCode String
   * @throws Exception
   */
  public void delete( DbPool dbpool, String branchCode ) throws Exception{
    // Removes every row carrying this branch code, not just one.
    String strSQL = new StringBuffer(" Delete From AccReportMain Where BranchCode = '"
      +escape(branchCode)+"'").toString();
    dbpool.delete(strSQL);
  }

  /**
   * Uses the same open, begin, commit or rollback, and close sequence as insert, around the branch
   * delete.
   */
  public void delete( String branchCode ) throws Exception{
    DbPool dbPool = new DbPool();
    String strDDCCDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbPool.open(strDDCCDataSource);
    try{
      dbPool.beginTransaction();
      this.delete(dbPool, branchCode);
      dbPool.commitTransaction();
      dbPool.close();
    }catch(java.lang.Exception e){
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    }finally{
      dbPool.close();
    }
  }

  public void update( DbPool dbpool ) throws Exception{
    // The WHERE clause matches on the object's own BranchCode, so the branch code is set to itself
    // and every row of that branch receives the other eleven values.
    String strSQL = new StringBuffer(" Update AccReportMain Set BranchCode = '"+escape(this.getBranchCode())+"'"
      +","+" ReportCode = "+"'"+escape(this.getReportCode())+"'"
      +","+" ReportName = "+"'"+escape(this.getReportName())+"'"
      +","+" ReportType = "+"'"+escape(this.getReportType())+"'"
      +","+" ReportVersion = "+"'"+escape(this.getReportVersion())+"'"
      +","+" ReportCycle = "+"'"+escape(this.getReportCycle())+"'"
      +","+" Widths = "+"'"+escape(this.getWidths())+"'"
      +","+" Highs = "+"'"+escape(this.getHighs())+"'"
      +","+" Remark = "+"'"+escape(this.getRemark())+"'"
      +","+" Flag = "+"'"+escape(this.getFlag())+"'"
      +","+" FilePath = "+"'"+escape(this.getFilePath())+"'"
      +","+" FileName = "+"'"+escape(this.getFileName())+"'"
      +" Where BranchCode = "+"'"+escape(this.getBranchCode())+"'").toString();
    dbpool.update(strSQL);
  }

  public void update() throws Exception{
    DbPool dbPool = new DbPool();
    String strDDCCDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbPool.open(strDDCCDataSource);
    try{
      dbPool.beginTransaction();
      this.update(dbPool);
      dbPool.commitTransaction();
      dbPool.close();
    }catch(java.lang.Exception e){
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    }finally{
      dbPool.close();
    }
  }

  /**
   * Fills this object from the first row of the branch and returns 0; when no row matches it
   * returns 100 and leaves the fields as they were, and any further rows are ignored.
   */
  public int getInfo( DbPool dbpool, String branchCode) throws Exception{
    ResultSet resultSet = null;
    int intResult = 0;
    String strSQL = new StringBuffer(" Select * From AccReportMain Where BranchCode = '"
      +escape(branchCode)+"'").toString();
    resultSet = dbpool.query(strSQL);
    if(resultSet.next()){
      this.setBranchCode(resultSet.getString("branchCode"));
      this.setReportCode(resultSet.getString("reportCode"));
      this.setReportName(resultSet.getString("reportName"));
      this.setReportType(resultSet.getString("reportType"));
      this.setReportVersion(resultSet.getString("reportVersion"));
      // Cycle, widths and highs are read as int and stored back as text, so 120 becomes "120" and
      // a SQL NULL becomes "0" because getInt yields 0 for it.
      this.setReportCycle(new StringBuffer().append(resultSet.getInt("reportCycle")).toString());
      this.setWidths(new StringBuffer().append(resultSet.getInt("widths")).toString());
      this.setHighs(new StringBuffer().append(resultSet.getInt("highs")).toString());
      this.setRemark(resultSet.getString("remark"));
      this.setFlag(resultSet.getString("flag"));
      this.setFilePath(resultSet.getString("filePath"));
      this.setFileName(resultSet.getString("fileName"));
      intResult=0;
    }
    else
  	  intResult=100;
    resultSet.close();
    return intResult;
  }

  /**
   * Reads on its own pool with no transaction, since nothing is written.
   */
  public int getInfo( String branchCode) throws Exception{
    int intResult = 0;
    DbPool dbPool = new DbPool();
    String strDDCCDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbPool.open(strDDCCDataSource);
    try{
      intResult = this.getInfo(dbPool, branchCode);
      dbPool.close();
    }catch(java.lang.Exception e){
      dbPool.close();
      throw e;
    }finally{
      dbPool.close();
    }
    return intResult;
  }

  public void open(String SQL){
  }

  public void fetch(int FIRST){
  }

  public void close(){
  }

  /**
   * @param dbpool DbPool
   * @param strWhere String
   * @return int
   * @throws Exception
   * 获得查询结果集中纪录的数量
   */
  public int getCount( DbPool dbpool, String strWhere ) throws Exception
  {
    int intCount = 0;
    // The caller's condition is appended as-is after WHERE, so it must be a complete SQL condition
    // with its own quoting; e.g. Flag = '1' yields SELECT COUNT(*) FROM AccReportMain WHERE Flag =
    // '1'.
    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccReportMain WHERE ")
      .append(strWhere)
      .toString();
    ResultSet resultSet = dbpool.query(strSQL);
    // Reads the single count column; if the query returns no row, the method returns 0.
    if(resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  public int getCount( String strWhere ) throws Exception{
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      intCount = this.getCount(dbpool, strWhere);
      dbpool.close();
    }catch(java.lang.Exception e){
      dbpool.close();
      throw e;
    }
    finally{
      dbpool.close();
	}
    return intCount;
  }

  /**
   * Runs the caller's complete query on its own pool and returns the vector the pool-based form
   * builds; SQL and naming errors close the pool and are rethrown, and other exceptions pass up
   * after the finally block.
   */
  public Vector findByConditions(String strSQL ) throws SQLException,Exception,NamingException{
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      vector = this.findByConditions(dbpool,strSQL);
      dbpool.close();
    }catch (SQLException ex) {
      dbpool.close();
      throw ex;
    }catch (NamingException ex) {
      dbpool.close();
      throw ex;
    }finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * strSQL is a whole statement, not a condition; its result must contain every column read below
   * by name, otherwise getString or getInt throws SQLException.
   */
  public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException, NamingException{
    Vector vector = new Vector();
    ResultSet resultSet = null;
    AccReportMainSchema accReportMainSchema = null;
    resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
      // Creates a fresh plain schema object for each row, so the vector holds separate value
      // objects rather than DB accessors; an empty result gives an empty vector.
      accReportMainSchema = new AccReportMainSchema();
      accReportMainSchema.setBranchCode(resultSet.getString("branchCode"));
      accReportMainSchema.setReportCode(resultSet.getString("reportCode"));
      accReportMainSchema.setReportName(resultSet.getString("reportName"));
      accReportMainSchema.setReportType(resultSet.getString("reportType"));
      accReportMainSchema.setReportVersion(resultSet.getString("reportVersion"));
      accReportMainSchema.setReportCycle(new StringBuffer().append(resultSet.getInt("reportCycle")).toString());
      accReportMainSchema.setWidths(new StringBuffer().append(resultSet.getInt("widths")).toString());
      accReportMainSchema.setHighs(new StringBuffer().append(resultSet.getInt("highs")).toString());
      accReportMainSchema.setRemark(resultSet.getString("remark"));
      accReportMainSchema.setFlag(resultSet.getString("flag"));
      accReportMainSchema.setFilePath(resultSet.getString("filePath"));
      accReportMainSchema.setFileName(resultSet.getString("fileName"));
      vector.add(accReportMainSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * 测试main方法
   * @param args String[]
   */
  public static void main(String[] args){
  }
}
