/*
 * Maps rows of the PrpJpremAlloc table onto this object's inherited fields, keyed by PolicyNo and
 * SerialNo, by building SQL text from the fields or from key arguments. Each operation has a form
 * that runs on a caller-supplied DbPool, leaving transactions to the caller. A paired form opens
 * its own pool from the DDCCDATASOURCE property, which is looked up through SysConfig. getInfo
 * loads one row into this instance, while findByConditions turns every row of a caller-written
 * query into a new schema object. Numeric and date columns are read with typed getters and stored
 * back as strings.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpremAllocSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the seventeen column fields and their accessors from the schema class. The same
 * instance carries the values that insert and update write and receives what getInfo reads.
 */
public class DBPrpJpremAlloc extends PrpJpremAllocSchema  {

  /**
   * 针对数据库的直接插入记录操作。数据由外面传入。
   * @param dbpool DbPool 连接池
   * @throws Exception
   */
  public void insert(DbPool dbpool) throws Exception {
    // Values follow the column list position by position, and every one, including amounts and
    // dates, goes in as a quoted string passed through literal. A new column must be added to both
    // lists at the same position.
    String strSQL = new StringBuffer(" Insert Into PrpJpremAlloc")
                    .append("( RiskCode, AllocNo, PolicyNo, SerialNo, PayReason, Currency, SumPremium, PrePremium, AllocPremium, AllocFee, AllocDate, TransFlag, ComCode, MakeCom, OperatorCode, InputDate, Flag)")
                    .append(" values('").append(literal(this.getRiskCode())).append("'").append(",").append("'").append(literal(this.getAllocNo())).append("'")
                    .append(",").append("'").append(literal(this.getPolicyNo())).append("'").append(",").append("'").append(literal(this.getSerialNo())).append("'")
                    .append(",").append("'").append(literal(this.getPayReason())).append("'").append(",").append("'").append(literal(this.getCurrency())).append("'")
                    .append(",").append("'").append(literal(this.getSumPremium())).append("'").append(",").append("'").append(literal(this.getPrePremium())).append("'")
                    .append(",").append("'").append(literal(this.getAllocPremium())).append("'").append(",").append("'").append(literal(this.getAllocFee())).append("'")
                    .append(",").append("'").append(literal(this.getAllocDate())).append("'").append(",").append("'").append(literal(this.getTransFlag())).append("'")
                    .append(",").append("'").append(literal(this.getComCode())).append("'").append(",").append("'").append(literal(this.getMakeCom())).append("'")
                    .append(",").append("'").append(literal(this.getOperatorCode())).append("'").append(",").append("'").append(literal(this.getInputDate())).append("'")
                    .append(",").append("'").append(literal(this.getFlag())).append("'")
                    .append(")").toString();
    // Runs on the caller's pool without committing, so the row becomes permanent only when the
    // caller commits.
    dbpool.insert(strSQL);
  }

  /**
   * 直接插入记录操作。
   * @throws Exception
   */
  public void insert() throws Exception {
    // Opens a dedicated pool, so the insert commits on its own, apart from any other open
    // transaction.
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      this.insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }catch(Exception e){
      // On any failure the insert is rolled back before the exception is rethrown. The finally
      // block then repeats the close.
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**
   * 针对数据库的直接删除记录操作。数据由外面传入。
   * @param dbpool DbPool 连接池
   * @throws Exception
   */
  public void delete(DbPool dbpool,String policyNo, String serialNo) throws Exception {
    // Rows are chosen only by PolicyNo and SerialNo. Every row sharing that pair is removed,
    // whatever its AllocNo or RiskCode.
    String strSQL = new StringBuffer(" Delete From PrpJpremAlloc")
                    .append(" Where PolicyNo = ").append("'").append(literal(policyNo)).append("'")
                    .append(" And SerialNo = ").append("'").append(literal(serialNo)).append("'")
                    .toString();
    dbpool.delete(strSQL);
  }

  /**
   * 直接删除记录操作。主键由参数传入。
   * @throws Exception
   */
  public void delete(String policyNo, String serialNo) throws Exception {
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try{
      // The delete and its commit form one transaction on this private pool. A failure rolls back
      // and rethrows.
      dbpool.beginTransaction();
      this.delete(dbpool,policyNo, serialNo);
      dbpool.commitTransaction();
      dbpool.close();
    }catch(Exception e){
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**
   * 直接更新记录操作。由数据库和数据共同传入。
   * @param dbpool DbPool 连接池
   * @throws Exception
   */
  public void update(DbPool dbpool) throws Exception {
    // Every column, the two key columns included, is rewritten from this instance's fields.
    // Because the WHERE clause reads the same PolicyNo and SerialNo getters, the key values never
    // change through update.
    String strSQL = new StringBuffer(" Update PrpJpremAlloc Set")
                    .append(" RiskCode = ").append("'").append(literal(this.getRiskCode())).append("'")
                    .append(",").append(" AllocNo = ").append("'").append(literal(this.getAllocNo())).append("'")
                    .append(",").append(" PolicyNo = ").append("'").append(literal(this.getPolicyNo())).append("'")
                    .append(",").append(" SerialNo = ").append("'").append(literal(this.getSerialNo())).append("'")
                    .append(",").append(" PayReason = ").append("'").append(literal(this.getPayReason())).append("'")
                    .append(",").append(" Currency = ").append("'").append(literal(this.getCurrency())).append("'")
                    .append(",").append(" SumPremium = ").append("'").append(literal(this.getSumPremium())).append("'")
                    .append(",").append(" PrePremium = ").append("'").append(literal(this.getPrePremium())).append("'")
                    .append(",").append(" AllocPremium = ").append("'").append(literal(this.getAllocPremium())).append("'")
                    .append(",").append(" AllocFee = ").append("'").append(literal(this.getAllocFee())).append("'")
                    .append(",").append(" AllocDate = ").append("'").append(literal(this.getAllocDate())).append("'")
                    .append(",").append(" TransFlag = ").append("'").append(literal(this.getTransFlag())).append("'")
                    .append(",").append(" ComCode = ").append("'").append(literal(this.getComCode())).append("'")
                    .append(",").append(" MakeCom = ").append("'").append(literal(this.getMakeCom())).append("'")
                    .append(",").append(" OperatorCode = ").append("'").append(literal(this.getOperatorCode())).append("'")
                    .append(",").append(" InputDate = ").append("'").append(literal(this.getInputDate())).append("'")
                    .append(",").append(" Flag = ").append("'").append(literal(this.getFlag())).append("'")
                    .append(" Where PolicyNo = ").append("'").append(literal(this.getPolicyNo())).append("'")
                    .append(" And SerialNo = ").append("'").append(literal(this.getSerialNo())).append("'")
                    .toString();
    dbpool.update(strSQL);
  }

  /**
   * 直接更新记录操作。数据库和数据由类本身传入。
   * @throws Exception
   */
  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      this.update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }catch(Exception e){
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**<p>
   * 从数据库查询对象<br>
   * 使用外面传入的数据库。
   * @param dbpool DbPool 外面传入的数据库
   * @return 0 找到记录 / 100 未找到记录
   * @throws Exception
   */
  public int getInfo(DbPool dbpool,String policyNo, String serialNo) throws Exception {
    int intResult;

    intResult = 0;

    String strSQL = new StringBuffer(" Select * From PrpJpremAlloc")
                    .append(" Where PolicyNo = ").append("'").append(literal(policyNo)).append("'")
                    .append(" And SerialNo = ").append("'").append(literal(serialNo)).append("'")
                    .toString();
    // Reads at most the first matching row. If none matches, the fields are left untouched and 100
    // is returned.
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()){
      this.setRiskCode(resultSet.getString("riskCode"));
      this.setAllocNo(resultSet.getString("allocNo"));
      this.setPolicyNo(resultSet.getString("policyNo"));
      // serialNo is read as an int and turned back into text, so an SQL NULL becomes "0".
      this.setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
      this.setPayReason(resultSet.getString("payReason"));
      this.setCurrency(resultSet.getString("currency"));
      // Amounts are read as double, so a stored 1500 becomes "1500.0" and an SQL NULL becomes
      // "0.0". The other premium and fee columns below follow the same rule.
      this.setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
      this.setPrePremium(new StringBuffer().append(resultSet.getDouble("prePremium")).toString());
      this.setAllocPremium(new StringBuffer().append(resultSet.getDouble("allocPremium")).toString());
      this.setAllocFee(new StringBuffer().append(resultSet.getDouble("allocFee")).toString());
      // A java.sql.Date appends as yyyy-mm-dd, while an SQL NULL date appends as the text "null".
      // InputDate below is converted the same way.
      this.setAllocDate(new StringBuffer().append(resultSet.getDate("allocDate")).toString());
      this.setTransFlag(resultSet.getString("transFlag"));
      this.setComCode(resultSet.getString("comCode"));
      this.setMakeCom(resultSet.getString("makeCom"));
      this.setOperatorCode(resultSet.getString("operatorCode"));
      this.setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());
      this.setFlag(resultSet.getString("flag"));
      intResult = 0;
    }else{
      intResult = 100;
    }
    resultSet.close();
    return intResult;
  }

  /**
   * 从数据库查询对象<br>
   * 自行打开数据源。
   * @return 0 找到记录 / 100 未找到记录
   * @throws Exception
   */
  public int getInfo(String policyNo, String serialNo) throws Exception {
    int intResult;
    intResult = 0;

    // Lookups open a pool without starting a transaction and close it whether getInfo returns or
    // throws.
    DbPool dbpool = new DbPool();

    //打开并设置相应的数据源
    String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try{
      intResult = this.getInfo(dbpool, policyNo, serialNo);
      dbpool.close();
    }catch(Exception e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return intResult;
  }

  /**
   * open方法，当前为空实现
   * @param strSQL String 查询语句
   */
  public void open(String strSQL){
  }

  /**
   * fetch方法，当前为空实现
   * @param number int 要取出的条数
   */
  public void fetch(int number){
  }

  /**
   * close方法，当前为空实现
   */
  public void close(){
  }

  //取记录总数
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
      int iCount = 0;
      // Whatever strWhere holds is appended verbatim after WHERE, so it must be a complete
      // condition. For example, "PolicyNo = 'P1'" yields " SELECT COUNT(*) FROM PrpJpremAlloc
      // WHERE PolicyNo = 'P1'".
      String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJpremAlloc WHERE ")
                      .append(strWhere).toString();
      ResultSet rs = dbpool.query(strSQL);
      // COUNT(*) normally returns one row. If none comes back, the count stays 0.
      if(rs.next()){
        iCount = rs.getInt(1);
        rs.close();
      }
   return iCount;
  }

  //取记录总数
  public int getCount(String strWhere) throws Exception
  {
    int iCount = 0;
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try{
      iCount = this.getCount(dbpool, strWhere);
      dbpool.close();
    }catch(Exception e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return iCount;
  }

  /**
   * Runs a statement written entirely by the caller. SQLException and NamingException are caught
   * to close the pool and rethrow, while other exceptions reach the finally block, which also
   * closes it.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
  {
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try{
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    }catch(SQLException e){
      dbpool.close();
      throw e;
    }catch(NamingException e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return vector;
  }

  /**
   * Each result row becomes a new PrpJpremAllocSchema rather than a DB object, added in query
   * order. A query with no rows returns an empty Vector, never null.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException
  {
    Vector vector = new Vector();
    PrpJpremAllocSchema prpJpremAllocSchema = null;

    ResultSet resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
      prpJpremAllocSchema = new PrpJpremAllocSchema();
      prpJpremAllocSchema.setRiskCode(resultSet.getString("riskCode"));
      prpJpremAllocSchema.setAllocNo(resultSet.getString("allocNo"));
      prpJpremAllocSchema.setPolicyNo(resultSet.getString("policyNo"));
      // The typed reads here match getInfo: an SQL NULL serial gives "0", NULL amounts give "0.0",
      // and NULL dates give "null".
      prpJpremAllocSchema.setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
      prpJpremAllocSchema.setPayReason(resultSet.getString("payReason"));
      prpJpremAllocSchema.setCurrency(resultSet.getString("currency"));
      prpJpremAllocSchema.setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
      prpJpremAllocSchema.setPrePremium(new StringBuffer().append(resultSet.getDouble("prePremium")).toString());
      prpJpremAllocSchema.setAllocPremium(new StringBuffer().append(resultSet.getDouble("allocPremium")).toString());
      prpJpremAllocSchema.setAllocFee(new StringBuffer().append(resultSet.getDouble("allocFee")).toString());
      prpJpremAllocSchema.setAllocDate(new StringBuffer().append(resultSet.getDate("allocDate")).toString());
      prpJpremAllocSchema.setTransFlag(resultSet.getString("transFlag"));
      prpJpremAllocSchema.setComCode(resultSet.getString("comCode"));
      prpJpremAllocSchema.setMakeCom(resultSet.getString("makeCom"));
      prpJpremAllocSchema.setOperatorCode(resultSet.getString("operatorCode"));
      prpJpremAllocSchema.setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());
      prpJpremAllocSchema.setFlag(resultSet.getString("flag"));
      vector.add(prpJpremAllocSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * Doubles every single quote so the value cannot end its SQL string early, for example Lee's
   * becomes Lee''s. A null field is written as the text null because String.valueOf(null) returns
   * "null".
   */
  private static String literal(Object value) {
    return String.valueOf(value).replace("'", "''");
  }

  public static void main(String[] args) {
  }
}
