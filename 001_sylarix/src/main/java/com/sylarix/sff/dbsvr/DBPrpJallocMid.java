/*
 * Maps rows of the PrpJallocMid table to and from this schema object by building SQL text and
 * passing it to a DbPool. Each operation comes in two forms: one runs on a DbPool the caller
 * already holds, and a no-argument or key-argument form opens its own pool from the DDCCDATASOURCE
 * property and closes it afterwards. Insert and update write every schema field, in table column
 * order. getInfo loads one row into this object, keyed by PolicyNo and SerialNo. findByConditions
 * turns each row of a caller-supplied query into a new PrpJallocMidSchema, and getCount counts the
 * rows that match a caller-supplied condition.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJallocMidSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so the getters and setters it inherits hold the column values that insert and
 * update read and that getInfo fills; findByConditions returns plain schema objects rather than
 * instances of this class.
 */
public class DBPrpJallocMid extends PrpJallocMidSchema {

  public DBPrpJallocMid() {}

  /**
   * Doubles each single quote so that a value can sit inside a quoted SQL literal, for example
   * it's becomes it''s. Because String.valueOf is used, a null field becomes the four-letter text
   * null and is stored as that text rather than as SQL NULL; numbers go through their toString
   * form.
   */
  private static String escapeQuotes(Object value) {
    return String.valueOf(value).replaceAll("'", "''");
  }

  //新增方法
  public void insert(DbPool db) throws Exception {
    //定义SQL语句
    String strSQL = new StringBuffer(" Insert Into PrpJallocMid( ")
  	.append("RiskCode")  //险种编码
  	.append(", ")
  	.append("PolicyNo")  //保单号
  	.append(", ")
  	.append("AllocNo")  //分出协议号
  	.append(", ")
  	.append("CertiNo")  //保险合同号
  	.append(", ")
  	.append("SerialNo")  //保费记录序号
  	.append(", ")
  	.append("AllocSerialNo")  //批改序号
  	.append(", ")
  	.append("StartDate")  //保险起期
  	.append(", ")
  	.append("EndDate")  //保险止期
  	.append(", ")
  	.append("ComCode")  //机构代码
  	.append(", ")
  	.append("MakeCom")  //管理机构 缴属机构
  	.append(", ")
  	.append("InsuredCode")  //被保险人代码
  	.append(", ")
  	.append("InsuredName")  //被保险人姓名
  	.append(", ")
  	.append("AgentCode")  //代理人代码
  	.append(", ")
  	.append("HandlerCode")  //业务员代码
  	.append(", ")
  	.append("OperatorCode")  //理赔员代码
  	.append(", ")
  	.append("Currency")  //货币(币种)
  	.append(", ")
  	.append("AllocType")  //分安排方式
  	.append(", ")
  	.append("EndorType")  //批改类型
  	.append(", ")
  	.append("LimitYear")  //起至-止 天数
  	.append(", ")
  	.append("PassYear")  //已过天数
  	.append(", ")
  	.append("AllocYear")  //有效-已过。天数
  	.append(", ")
  	.append("SumFee")  //总保费
  	.append(", ")
  	.append("Prefee")  //评估金额
  	.append(", ")
  	.append("AllocFee")  //分出保费
  	.append(", ")
  	.append("ValueFee")  //分出手续费
  	.append(", ")
  	.append("AllocDate")  //分出日期
  	.append(", ")
  	.append("InputDate")  //入账日期
  	.append(", ")
  	.append("OldDate")  //原交费日期
  	.append(", ")
  	.append("DealFlag")  //是否处理过标志
  	.append(", ")
  	.append("Tcol1")  //留用字段1
  	.append(", ")
  	.append("Tcol2")  //留用字段2
  	.append(", ")
  	.append("Tcol3")  //留用字段3
    .append(") values(")
    .append("'").append(escapeQuotes(this.getRiskCode())).append("'")  //险种编码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getPolicyNo())).append("'")  //保单号
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocNo())).append("'")  //分出协议号
  	.append(",")
  	.append("'").append(escapeQuotes(this.getCertiNo())).append("'")  //保险合同号
  	.append(",")
  	.append("'").append(escapeQuotes(this.getSerialNo())).append("'")  //保费记录序号
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocSerialNo())).append("'")  //批改序号
  	.append(",")
  	.append("'").append(escapeQuotes(this.getStartDate())).append("'")  //保险起期
  	.append(",")
  	.append("'").append(escapeQuotes(this.getEndDate())).append("'")  //保险止期
  	.append(",")
  	.append("'").append(escapeQuotes(this.getComCode())).append("'")  //机构代码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getMakeCom())).append("'")  //管理机构 缴属机构
  	.append(",")
  	.append("'").append(escapeQuotes(this.getInsuredCode())).append("'")  //被保险人代码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getInsuredName())).append("'")  //被保险人姓名
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAgentCode())).append("'")  //代理人代码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getHandlerCode())).append("'")  //业务员代码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getOperatorCode())).append("'")  //理赔员代码
  	.append(",")
  	.append("'").append(escapeQuotes(this.getCurrency())).append("'")  //货币(币种)
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocType())).append("'")  //分安排方式
  	.append(",")
  	.append("'").append(escapeQuotes(this.getEndorType())).append("'")  //批改类型
  	.append(",")
  	.append("'").append(escapeQuotes(this.getLimitYear())).append("'")  //起至-止 天数
  	.append(",")
  	.append("'").append(escapeQuotes(this.getPassYear())).append("'")  //已过天数
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocYear())).append("'")  //有效-已过。天数
  	.append(",")
  	.append("'").append(escapeQuotes(this.getSumFee())).append("'")  //总保费
  	.append(",")
  	.append("'").append(escapeQuotes(this.getPrefee())).append("'")  //评估金额
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocFee())).append("'")  //分出保费
  	.append(",")
  	.append("'").append(escapeQuotes(this.getValueFee())).append("'")  //分出手续费
  	.append(",")
  	.append("'").append(escapeQuotes(this.getAllocDate())).append("'")  //分出日期
  	.append(",")
  	.append("'").append(escapeQuotes(this.getInputDate())).append("'")  //入账日期
  	.append(",")
  	.append("'").append(escapeQuotes(this.getOldDate())).append("'")  //原交费日期
  	.append(",")
  	.append("'").append(escapeQuotes(this.getDealFlag())).append("'")  //是否处理过标志
  	.append(",")
  	.append("'").append(escapeQuotes(this.getTcol1())).append("'")  //留用字段1
  	.append(",")
  	.append("'").append(escapeQuotes(this.getTcol2())).append("'")  //留用字段2
  	.append(",")
  	.append("'").append(escapeQuotes(this.getTcol3())).append("'")  //留用字段3
  .append(")")
  .toString();
    //执行SQL
    db.insert(strSQL);
  }

  /**
   * Wraps insert(DbPool) in its own transaction. That overload only builds the INSERT, with every
   * field quoted and escaped, and runs it on the given pool, so callers that pass a pool must
   * begin and commit the transaction themselves.
   */
  public void insert() throws Exception {
    DbPool db = new DbPool();
    // The data source name is read from SysConfig on each call, so every call to this method opens
    // a fresh pool on whatever that property names at the time.
    db.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try {
      // The transaction is begun before the statement and committed after it, so a failed insert
      // leaves nothing behind once the catch block rolls back.
      db.beginTransaction();
      this.insert(db);
      db.commitTransaction();
      db.close();
    } catch (Exception ex) {
      // The rollback comes before the close so the open transaction is undone on the same
      // connection that started it.
      db.rollbackTransaction();
      db.close();
      // The original exception is rethrown after the cleanup, so the caller still sees why the
      // insert failed; the finally block closes the pool on every exit path.
      throw ex;
    } finally{db.close();}
  }

  //删除方法
  public void delete(DbPool db,String strPolicyNo,String strSerialNo) throws Exception {
    //定义SQL语句
    String strSQL = new StringBuffer(" Delete From PrpJallocMid Where PolicyNo = '").append(escapeQuotes(strPolicyNo)).append("'")
    	.append(" And SerialNo = ").append("'").append(escapeQuotes(strSerialNo)).append("'")
    .toString();
    //执行SQL
    db.delete(strSQL);
  }

  /**
   * Deletes the row whose PolicyNo and SerialNo equal the two arguments, inside its own begin,
   * commit or rollback transaction. Both keys are escaped and compared as quoted text; if no row
   * matches, the statement simply affects nothing, as far as this code shows.
   */
  public void delete(String strPolicyNo,String strSerialNo) throws Exception {
    DbPool db = new DbPool();
    db.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try {
      db.beginTransaction();
      // delete(DbPool, ...) runs on the pool opened here, so the DELETE and the commit share one
      // connection.
      this.delete(db,strPolicyNo,strSerialNo);
      db.commitTransaction();
      db.close();
    } catch (Exception ex) {
      // On failure the delete is rolled back and the exception rethrown after the pool is closed.
      db.rollbackTransaction();
      db.close();
      throw ex;
    } finally{db.close();}

  }

  //修改方法
  public void update(DbPool db) throws Exception {
    //定义SQL语句
    String strSQL = new StringBuffer(" Update PrpJallocMid Set ")
    	.append("RiskCode")  //险种编码
  		.append(" = ").append("'").append(escapeQuotes(this.getRiskCode())).append("'")
  		.append(", ")
  		.append("PolicyNo")  //保单号
  		.append(" = ").append("'").append(escapeQuotes(this.getPolicyNo())).append("'")
  		.append(", ")
  		.append("AllocNo")  //分出协议号
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocNo())).append("'")
  		.append(", ")
  		.append("CertiNo")  //保险合同号
  		.append(" = ").append("'").append(escapeQuotes(this.getCertiNo())).append("'")
  		.append(", ")
  		.append("SerialNo")  //保费记录序号
  		.append(" = ").append("'").append(escapeQuotes(this.getSerialNo())).append("'")
  		.append(", ")
  		.append("AllocSerialNo")  //批改序号
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocSerialNo())).append("'")
  		.append(", ")
  		.append("StartDate")  //保险起期
  		.append(" = ").append("'").append(escapeQuotes(this.getStartDate())).append("'")
  		.append(", ")
  		.append("EndDate")  //保险止期
  		.append(" = ").append("'").append(escapeQuotes(this.getEndDate())).append("'")
  		.append(", ")
  		.append("ComCode")  //机构代码
  		.append(" = ").append("'").append(escapeQuotes(this.getComCode())).append("'")
  		.append(", ")
  		.append("MakeCom")  //管理机构 缴属机构
  		.append(" = ").append("'").append(escapeQuotes(this.getMakeCom())).append("'")
  		.append(", ")
  		.append("InsuredCode")  //被保险人代码
  		.append(" = ").append("'").append(escapeQuotes(this.getInsuredCode())).append("'")
  		.append(", ")
  		.append("InsuredName")  //被保险人姓名
  		.append(" = ").append("'").append(escapeQuotes(this.getInsuredName())).append("'")
  		.append(", ")
  		.append("AgentCode")  //代理人代码
  		.append(" = ").append("'").append(escapeQuotes(this.getAgentCode())).append("'")
  		.append(", ")
  		.append("HandlerCode")  //业务员代码
  		.append(" = ").append("'").append(escapeQuotes(this.getHandlerCode())).append("'")
  		.append(", ")
  		.append("OperatorCode")  //理赔员代码
  		.append(" = ").append("'").append(escapeQuotes(this.getOperatorCode())).append("'")
  		.append(", ")
  		.append("Currency")  //货币(币种)
  		.append(" = ").append("'").append(escapeQuotes(this.getCurrency())).append("'")
  		.append(", ")
  		.append("AllocType")  //分安排方式
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocType())).append("'")
  		.append(", ")
  		.append("EndorType")  //批改类型
  		.append(" = ").append("'").append(escapeQuotes(this.getEndorType())).append("'")
  		.append(", ")
  		.append("LimitYear")  //起至-止 天数
  		.append(" = ").append("'").append(escapeQuotes(this.getLimitYear())).append("'")
  		.append(", ")
  		.append("PassYear")  //已过天数
  		.append(" = ").append("'").append(escapeQuotes(this.getPassYear())).append("'")
  		.append(", ")
  		.append("AllocYear")  //有效-已过。天数
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocYear())).append("'")
  		.append(", ")
  		.append("SumFee")  //总保费
  		.append(" = ").append("'").append(escapeQuotes(this.getSumFee())).append("'")
  		.append(", ")
  		.append("Prefee")  //评估金额
  		.append(" = ").append("'").append(escapeQuotes(this.getPrefee())).append("'")
  		.append(", ")
  		.append("AllocFee")  //分出保费
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocFee())).append("'")
  		.append(", ")
  		.append("ValueFee")  //分出手续费
  		.append(" = ").append("'").append(escapeQuotes(this.getValueFee())).append("'")
  		.append(", ")
  		.append("AllocDate")  //分出日期
  		.append(" = ").append("'").append(escapeQuotes(this.getAllocDate())).append("'")
  		.append(", ")
  		.append("InputDate")  //入账日期
  		.append(" = ").append("'").append(escapeQuotes(this.getInputDate())).append("'")
  		.append(", ")
  		.append("OldDate")  //原交费日期
  		.append(" = ").append("'").append(escapeQuotes(this.getOldDate())).append("'")
  		.append(", ")
  		.append("DealFlag")  //是否处理过标志
  		.append(" = ").append("'").append(escapeQuotes(this.getDealFlag())).append("'")
  		.append(", ")
  		.append("Tcol1")  //留用字段1
  		.append(" = ").append("'").append(escapeQuotes(this.getTcol1())).append("'")
  		.append(", ")
  		.append("Tcol2")  //留用字段2
  		.append(" = ").append("'").append(escapeQuotes(this.getTcol2())).append("'")
  		.append(", ")
  		.append("Tcol3")  //留用字段3
  		.append(" = ").append("'").append(escapeQuotes(this.getTcol3())).append("'")
    .append(" Where PolicyNo = ").append("'").append(escapeQuotes(this.getPolicyNo())).append("'")
    	.append(" And SerialNo = ").append("'").append(escapeQuotes(this.getSerialNo())).append("'")
    .toString();
      //执行SQL
      db.update(strSQL);
    }

    /**
     * Runs update(DbPool) in its own transaction. That overload sets every column from this
     * object's fields, and its WHERE clause uses this object's current PolicyNo and SerialNo.
     * Changing either key field therefore makes the UPDATE target a different row, not rename the
     * old one, so moving a row to a new key needs a delete followed by an insert.
     */
    public void update() throws Exception {
      DbPool db = new DbPool();
      db.open(SysConfig.getProperty("DDCCDATASOURCE"));
      try {
        db.beginTransaction();
        // The statement and the commit share the one pool opened above.
        this.update(db);
        db.commitTransaction();
        db.close();
      } catch (Exception ex) {
        // A failed update is rolled back before the pool is closed and the exception is passed on.
        db.rollbackTransaction();
        db.close();
        throw ex;
      } finally{db.close();}
    }

  //通过关键字查询方法
  public int getInfo(DbPool db,String strPolicyNo,String strSerialNo) throws Exception {
    // The result code is 0 when a row was found and 100 when none matched; it is returned as a
    // code rather than thrown.
    int intResult = 0;
    //定义SQL语句
    String strSQL = new StringBuffer(" Select * From PrpJallocMid Where PolicyNo = '").append(escapeQuotes(strPolicyNo)).append("'")
    	.append(" And SerialNo = ").append("'").append(escapeQuotes(strSerialNo)).append("'")
    .toString();
    //执行SQL
    ResultSet rs = db.query(strSQL);
    //利用Get设置结果集,根据是否有结果设置返回值
    if (rs.next()) {
        // Only the first row is read, so if the key were ever duplicated the other rows would be
        // ignored. String columns are copied as returned, so a SQL NULL becomes a Java null field.
        this.setRiskCode(rs.getString("riskCode"));  //险种编码
        this.setPolicyNo(rs.getString("policyNo"));  //保单号
        this.setAllocNo(rs.getString("allocNo"));  //分出协议号
        this.setCertiNo(rs.getString("certiNo"));  //保险合同号
        // Integer columns are read with getInt and turned into text; a stored 3 becomes "3", and a
        // SQL NULL becomes "0" because getInt returns 0 for NULL.
        this.setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).toString());  //保费记录序号
        this.setAllocSerialNo(new StringBuffer().append(rs.getInt("allocSerialNo")).toString());  //批改序号
        // Date columns go through StringBuffer.append(Object), which gives the java.sql.Date
        // yyyy-mm-dd form. A NULL date comes back as null from getDate and is appended as the text
        // null, not left as a null field.
        this.setStartDate(new StringBuffer().append(rs.getDate("startDate")).toString());  //保险起期
        this.setEndDate(new StringBuffer().append(rs.getDate("endDate")).toString());  //保险止期
        this.setComCode(rs.getString("comCode"));  //机构代码
        this.setMakeCom(rs.getString("makeCom"));  //管理机构 缴属机构
        this.setInsuredCode(rs.getString("insuredCode"));  //被保险人代码
        this.setInsuredName(rs.getString("insuredName"));  //被保险人姓名
        this.setAgentCode(rs.getString("agentCode"));  //代理人代码
        this.setHandlerCode(rs.getString("handlerCode"));  //业务员代码
        this.setOperatorCode(rs.getString("operatorCode"));  //理赔员代码
        this.setCurrency(rs.getString("currency"));  //货币(币种)
        this.setAllocType(rs.getString("allocType"));  //分安排方式
        this.setEndorType(rs.getString("endorType"));  //批改类型
        this.setLimitYear(new StringBuffer().append(rs.getInt("limitYear")).toString());  //起至-止 天数
        this.setPassYear(new StringBuffer().append(rs.getInt("passYear")).toString());  //已过天数
        this.setAllocYear(new StringBuffer().append(rs.getInt("allocYear")).toString());  //有效-已过。天数
        // Amount columns are read as doubles, so a stored 1500 becomes "1500.0" and a NULL becomes
        // "0.0". Any precision beyond a double is lost at this step.
        this.setSumFee(new StringBuffer().append(rs.getDouble("sumFee")).toString());  //总保费
        this.setPrefee(new StringBuffer().append(rs.getDouble("prefee")).toString());  //评估金额
        this.setAllocFee(new StringBuffer().append(rs.getDouble("allocFee")).toString());  //分出保费
        this.setValueFee(new StringBuffer().append(rs.getDouble("valueFee")).toString());  //分出手续费
        this.setAllocDate(new StringBuffer().append(rs.getDate("allocDate")).toString());  //分出日期
        this.setInputDate(new StringBuffer().append(rs.getDate("inputDate")).toString());  //入账日期
        this.setOldDate(new StringBuffer().append(rs.getDate("oldDate")).toString());  //原交费日期
        this.setDealFlag(rs.getString("dealFlag"));  //是否处理过标志
        this.setTcol1(rs.getString("tcol1"));  //留用字段1
        // Tcol2 and Tcol3 are read as integers, unlike Tcol1, which is read as a string, so the
        // same NULL and zero rules as the other integer columns apply to them.
        this.setTcol2(new StringBuffer().append(rs.getInt("tcol2")).toString());  //留用字段2
        this.setTcol3(new StringBuffer().append(rs.getInt("tcol3")).toString());  //留用字段3

      // A found row leaves the code at 0, and every field of this object has been overwritten.
      intResult = 0;
    } else {
      // When no row matches, no setter runs, so the fields keep whatever values they held before
      // the call.
      intResult = 100;
    }
    // The result set is closed on both branches before returning; if a getter above throws, this
    // line is skipped and the exception goes to the caller.
    rs.close();
    return intResult;
  }

  /**
   * Read-only lookup on a pool of its own, with no transaction around it. It returns getInfo's 0
   * or 100 code and fills this object the same way.
   */
  public int getInfo(String strPolicyNo,String strSerialNo) throws Exception {
    int intResult=0;
    DbPool pool = new DbPool();
    String strDatasource=SysConfig.getProperty("DDCCDATASOURCE");
    pool.open(strDatasource);
    try {
      // The code is stored before the pool is closed, so the value returned below is the one from
      // the query.
      intResult=this.getInfo(pool,strPolicyNo,strSerialNo) ;
        pool.close();
      } catch (Exception ex) {
        pool.close();
        // A query failure is rethrown after the pool is closed, and intResult is then never
        // returned.
        throw ex;
      } finally{pool.close();}
      return intResult;
    }

  public void open(String strSQL){

  }

  public void fetch(int i){

  }

  public void close(){
  }

  //取得记录总数
  public int getCount(DbPool db,String strWhere) throws Exception {
    // Stays 0 if the COUNT query yields no row at all.
    int intCount = 0;
    //定义SQL语句
    String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJallocMid WHERE ").append(strWhere).toString();
    //执行SQL
    ResultSet rs = db.query(strSQL);
    //利用GET设置结果集,根据是否有结果设置返回值
    if (rs.next( )) {
      // COUNT(*) returns a single column, read by position because it has no column name to ask
      // for.
      intCount = rs.getInt(1);
      rs.close();
    }
    // strWhere is appended after WHERE as given, without escaping, so the caller must pass a
    // complete condition such as PolicyNo = 'P1'. An empty string leaves WHERE with nothing after
    // it, and the database will reject that query.
    return intCount;
  }

  /**
   * Opens its own pool, counts, and closes it; no transaction is begun because the statement only
   * reads.
   */
  public int getCount(String strWhere) throws Exception {
    int intCount= 0;
    DbPool db = new DbPool();
    db.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try {
      // The count is captured before the pool is closed, so the close does not affect the value
      // returned.
      intCount=this.getCount(db,strWhere);
      db.close();
    } catch (Exception ex) {
      db.close();
      throw ex;
    } finally{db.close();}
    return intCount;
  }

  /**
   * Runs a full SQL statement from the caller on a pool of its own and returns the mapped rows.
   * Only SQLException and NamingException are caught and rethrown explicitly; any other exception
   * still passes through the finally block, which closes the pool.
   */
  public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException {
    Vector v = new Vector();
    DbPool db = new DbPool();
    db.open(SysConfig.getProperty("DDCCDATASOURCE"));
    try {
      // The empty Vector created above is replaced by the one the pool-based overload returns, so
      // an empty result set gives an empty Vector, not null.
      v=this.findByConditions(db,strSQL);
      db.close();
    } catch (SQLException ex) {
      db.close();
      throw ex;
    } catch (NamingException ex1) {
      db.close();
      throw ex1;
    } finally{db.close();}
    return v;
  }

  /**
   * strSQL must be a complete query whose columns include every name read below, since getString
   * and getInt look columns up by name; a query selecting fewer columns fails with SQLException on
   * the first row. The rows come back in the order the query returns them.
   */
  public Vector findByConditions(DbPool db,String strSQL) throws SQLException,NamingException {
    Vector vec = new Vector();
    PrpJallocMidSchema mSchema = null;
    //执行传入的完整SQL语句
    ResultSet rs = db.query(strSQL);
    //利用GET设置结果集,根据是否有结果设置返回值
    while (rs.next( )) {
      // A new schema object is made for every row, so each Vector element is a separate object and
      // none of them is this instance.
      mSchema = new PrpJallocMidSchema();
      //开始集体赋值
        mSchema.setRiskCode(rs.getString("riskCode"));  //险种编码
        mSchema.setPolicyNo(rs.getString("policyNo"));  //保单号
        mSchema.setAllocNo(rs.getString("allocNo"));  //分出协议号
        mSchema.setCertiNo(rs.getString("certiNo"));  //保险合同号
        mSchema.setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).toString());  //保费记录序号
        mSchema.setAllocSerialNo(new StringBuffer().append(rs.getInt("allocSerialNo")).toString());  //批改序号
        mSchema.setStartDate(new StringBuffer().append(rs.getDate("startDate")).toString());  //保险起期
        mSchema.setEndDate(new StringBuffer().append(rs.getDate("endDate")).toString());  //保险止期
        mSchema.setComCode(rs.getString("comCode"));  //机构代码
        mSchema.setMakeCom(rs.getString("makeCom"));  //管理机构 缴属机构
        mSchema.setInsuredCode(rs.getString("insuredCode"));  //被保险人代码
        mSchema.setInsuredName(rs.getString("insuredName"));  //被保险人姓名
        mSchema.setAgentCode(rs.getString("agentCode"));  //代理人代码
        mSchema.setHandlerCode(rs.getString("handlerCode"));  //业务员代码
        mSchema.setOperatorCode(rs.getString("operatorCode"));  //理赔员代码
        mSchema.setCurrency(rs.getString("currency"));  //货币(币种)
        mSchema.setAllocType(rs.getString("allocType"));  //分安排方式
        mSchema.setEndorType(rs.getString("endorType"));  //批改类型
        mSchema.setLimitYear(new StringBuffer().append(rs.getInt("limitYear")).toString());  //起至-止 天数
        mSchema.setPassYear(new StringBuffer().append(rs.getInt("passYear")).toString());  //已过天数
        mSchema.setAllocYear(new StringBuffer().append(rs.getInt("allocYear")).toString());  //有效-已过。天数
        mSchema.setSumFee(new StringBuffer().append(rs.getDouble("sumFee")).toString());  //总保费
        mSchema.setPrefee(new StringBuffer().append(rs.getDouble("prefee")).toString());  //评估金额
        mSchema.setAllocFee(new StringBuffer().append(rs.getDouble("allocFee")).toString());  //分出保费
        mSchema.setValueFee(new StringBuffer().append(rs.getDouble("valueFee")).toString());  //分出手续费
        mSchema.setAllocDate(new StringBuffer().append(rs.getDate("allocDate")).toString());  //分出日期
        mSchema.setInputDate(new StringBuffer().append(rs.getDate("inputDate")).toString());  //入账日期
        mSchema.setOldDate(new StringBuffer().append(rs.getDate("oldDate")).toString());  //原交费日期
        mSchema.setDealFlag(rs.getString("dealFlag"));  //是否处理过标志
        mSchema.setTcol1(rs.getString("tcol1"));  //留用字段1
        mSchema.setTcol2(new StringBuffer().append(rs.getInt("tcol2")).toString());  //留用字段2
        mSchema.setTcol3(new StringBuffer().append(rs.getInt("tcol3")).toString());  //留用字段3

      // Rows are added in result-set order, so any ORDER BY in strSQL is kept in the Vector.
      vec.add(mSchema);
    }
    rs.close();
    // The result set is closed before returning; if a getter throws part-way, the exception is
    // passed on and the partly filled Vector is discarded.
    return vec;
  }

  public static void main(String[] args){}
}
