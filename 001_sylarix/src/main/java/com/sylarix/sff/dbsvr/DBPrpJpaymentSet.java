/*
 * Maps rows of the PrpJpaymentSet table onto this object's inherited fields and back, by building
 * SQL text from those fields or from key arguments. Each operation comes in two forms: one that
 * runs on a caller's DbPool and leaves transaction control to the caller, and one that opens its
 * own pool from the DDCCDATASOURCE property. The self-opening form wraps the pool form and closes
 * the pool. Writes use a rows key of UnitType, UnitCode and SettingCode. getInfo fills this
 * instance from one row, while findByConditions returns new schema objects for every row a query
 * yields.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpaymentSetSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the twelve column fields and their accessors from the schema class, so one instance
 * serves both as the record written by insert and update and as the target filled by getInfo.
 */
public class DBPrpJpaymentSet extends PrpJpaymentSetSchema{

  /**
   * 针对数据库的直接插入记录操作。数据由外面传入。
   * @param dbpool DbPool 连接池
   * @throws Exception
   */
  public void insert(DbPool dbpool) throws Exception {
    // The column list and the values list must stay in the same order. Every value, SettingDate
    // included, is sent as a quoted string after passing through literal.
    String strSQL = new StringBuffer(" Insert Into PrpJpaymentSet")
                    .append("( UnitType, UnitCode, ComCode, SettingCode, SettingName, SettingDate, ValueType, CodeValue, DefaultValue, MaxValue, ValidStatus, Remark)")
                    .append(" values('").append(literal(this.getUnitType())).append("'").append(",").append("'").append(literal(this.getUnitCode())).append("'")
                    .append(",").append("'").append(literal(this.getComCode())).append("'").append(",").append("'").append(literal(this.getSettingCode())).append("'")
                    .append(",").append("'").append(literal(this.getSettingName())).append("'").append(",").append("'").append(literal(this.getSettingDate())).append("'")
                    .append(",").append("'").append(literal(this.getValueType())).append("'").append(",").append("'").append(literal(this.getCodeValue())).append("'")
                    .append(",").append("'").append(literal(this.getDefaultValue())).append("'").append(",").append("'").append(literal(this.getMaxValue())).append("'")
                    .append(",").append("'").append(literal(this.getValidStatus())).append("'").append(",").append("'").append(literal(this.getRemark())).append("'")
                    .append(")").toString();
    // Runs on the caller's pool without committing, so the caller's transaction decides whether
    // the row is kept.
    dbpool.insert(strSQL);
  }

  /**
   * 直接插入记录操作。
   * @throws Exception
   */
  public void insert() throws Exception {
    // Opens a private pool for a single-row transaction, so this call cannot join work already
    // running on another pool.
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      this.insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }catch(Exception e){
      // Any exception from the insert undoes the transaction before it is rethrown. The finally
      // block then calls close again after the close already done on either path.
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
  public void delete(DbPool dbpool,String unitType, String unitCode, String settingCode) throws Exception {
    // Only the three key columns select the row, so ComCode and the other fields of this instance
    // play no part in which rows are removed.
    String strSQL = new StringBuffer(" Delete From PrpJpaymentSet")
                    .append(" Where UnitType = ").append("'").append(literal(unitType)).append("'")
                    .append(" And UnitCode = ").append("'").append(literal(unitCode)).append("'")
                    .append(" And SettingCode = ").append("'").append(literal(settingCode)).append("'")
                    .toString();
    dbpool.delete(strSQL);
  }

  /**
   * 直接删除记录操作。主键由参数传入。
   * @throws Exception
   */
  public void delete(String unitType, String unitCode, String settingCode) throws Exception {
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      this.delete(dbpool,unitType, unitCode, settingCode);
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
    // The WHERE clause reads the same getters as the SET list, so the three key columns are set to
    // the values they were matched on. Changing a key therefore takes a delete followed by an
    // insert.
    String strSQL = new StringBuffer(" Update PrpJpaymentSet Set")
                    .append(" UnitType = ").append("'").append(literal(this.getUnitType())).append("'")
                    .append(",").append(" UnitCode = ").append("'").append(literal(this.getUnitCode())).append("'")
                    .append(",").append(" ComCode = ").append("'").append(literal(this.getComCode())).append("'")
                    .append(",").append(" SettingCode = ").append("'").append(literal(this.getSettingCode())).append("'")
                    .append(",").append(" SettingName = ").append("'").append(literal(this.getSettingName())).append("'")
                    .append(",").append(" SettingDate = ").append("'").append(literal(this.getSettingDate())).append("'")
                    .append(",").append(" ValueType = ").append("'").append(literal(this.getValueType())).append("'")
                    .append(",").append(" CodeValue = ").append("'").append(literal(this.getCodeValue())).append("'")
                    .append(",").append(" DefaultValue = ").append("'").append(literal(this.getDefaultValue())).append("'")
                    .append(",").append(" MaxValue = ").append("'").append(literal(this.getMaxValue())).append("'")
                    .append(",").append(" ValidStatus = ").append("'").append(literal(this.getValidStatus())).append("'")
                    .append(",").append(" Remark = ").append("'").append(literal(this.getRemark())).append("'")
                    .append(" Where UnitType = ").append("'").append(literal(this.getUnitType())).append("'")
                    .append(" And UnitCode = ").append("'").append(literal(this.getUnitCode())).append("'")
                    .append(" And SettingCode = ").append("'").append(literal(this.getSettingCode())).append("'")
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
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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

  /**
   * 从数据库查询对象<br>
   * 使用外面传入的数据库。
   * @param dbpool DbPool 外面传入的数据库
   * @return 0 找到记录 / 100 未找到记录
   * @throws Exception
   */
  public int getInfo(DbPool dbpool,String unitType, String unitCode, String settingCode) throws Exception {
    int intResult;

    intResult = 0;

    // Selects by the full three-column key and reads at most the first returned row.
    String strSQL = new StringBuffer(" Select * From PrpJpaymentSet")
                    .append(" Where UnitType = ").append("'").append(literal(unitType)).append("'")
                    .append(" And UnitCode = ").append("'").append(literal(unitCode)).append("'")
                    .append(" And SettingCode = ").append("'").append(literal(settingCode)).append("'")
                    .toString();
    ResultSet resultSet = dbpool.query(strSQL);
    // Fields are overwritten only on a hit. On a miss the method returns 100 and the instance
    // keeps its earlier values.
    if (resultSet.next()){
    	this.setUnitType(resultSet.getString("unitType"));
      this.setUnitCode(resultSet.getString("unitCode"));
      this.setComCode(resultSet.getString("comCode"));
      this.setSettingCode(resultSet.getString("settingCode"));
      this.setSettingName(resultSet.getString("settingName"));
      // Appending the java.sql.Date gives its yyyy-mm-dd form, or the text "null" when the column
      // is SQL NULL.
      this.setSettingDate(new StringBuffer().append(resultSet.getDate("settingDate")).toString());
      this.setValueType(resultSet.getString("valueType"));
      this.setCodeValue(resultSet.getString("codeValue"));
      this.setDefaultValue(resultSet.getString("defaultValue"));
      this.setMaxValue(resultSet.getString("maxValue"));
      this.setValidStatus(resultSet.getString("validStatus"));
      this.setRemark(resultSet.getString("remark"));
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
  public int getInfo(String unitType, String unitCode, String settingCode) throws Exception {
    int intResult;
    intResult = 0;

    // Lookups run without beginTransaction, and the pool is closed on both the normal path and the
    // error path.
    DbPool dbpool = new DbPool();

    //打开并设置相应的数据源
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try{
      intResult = this.getInfo(dbpool, unitType, unitCode, settingCode);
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
      // strWhere is appended verbatim and must be a non-empty condition. For example, "ValidStatus
      // = '1'" yields " SELECT COUNT(*) FROM PrpJpaymentSet WHERE ValidStatus = '1'".
      String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJpaymentSet WHERE ")
                      .append(strWhere).toString();
      ResultSet rs = dbpool.query(strSQL);
      // When the query yields no row, iCount stays 0.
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
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
   * The caller supplies the whole statement. Only SQLException and NamingException are caught
   * here, but the finally block still closes the pool when any other exception passes through.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
  {
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    //打开并设置相应的数据源
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
   * Builds a new plain schema object per row, in the order the query returns them. An empty Vector
   * means no rows matched.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException
  {
    Vector vector = new Vector();
    PrpJpaymentSetSchema prpJpaymentSetSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
    	prpJpaymentSetSchema = new PrpJpaymentSetSchema();
    	prpJpaymentSetSchema.setUnitType(resultSet.getString("unitType"));
      prpJpaymentSetSchema.setUnitCode(resultSet.getString("unitCode"));
      prpJpaymentSetSchema.setComCode(resultSet.getString("comCode"));
      prpJpaymentSetSchema.setSettingCode(resultSet.getString("settingCode"));
      prpJpaymentSetSchema.setSettingName(resultSet.getString("settingName"));
      // Same date conversion as in getInfo: yyyy-mm-dd, or "null" for SQL NULL.
      prpJpaymentSetSchema.setSettingDate(new StringBuffer().append(resultSet.getDate("settingDate")).toString());
      prpJpaymentSetSchema.setValueType(resultSet.getString("valueType"));
      prpJpaymentSetSchema.setCodeValue(resultSet.getString("codeValue"));
      prpJpaymentSetSchema.setDefaultValue(resultSet.getString("defaultValue"));
      prpJpaymentSetSchema.setMaxValue(resultSet.getString("maxValue"));
      prpJpaymentSetSchema.setValidStatus(resultSet.getString("validStatus"));
      prpJpaymentSetSchema.setRemark(resultSet.getString("remark"));
      vector.add(prpJpaymentSetSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * Doubles single quotes so a value stays inside its quoted SQL literal, for example O'Brien
   * becomes O''Brien. A null value becomes the four-character text null by way of String.valueOf.
   */
  private static String literal(Object value) {
    return String.valueOf(value).replace("'", "''");
  }

  public static void main(String[] args) {
  }
}
