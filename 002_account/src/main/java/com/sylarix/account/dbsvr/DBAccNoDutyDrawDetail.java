/*
 * Stores, loads and computes rows of the AccNoDutyDrawDetail table, which records premium held
 * back for the unexpired part of each policy or endorsement in an accounting month. The inherited
 * schema fields act as one record for the single-row insert, update and getInfo methods, all keyed
 * by PolicyNo. The drawEndorse and drawFEndorse methods read rows from a caller-supplied query and
 * compute a retained premium with either the daily method or the twenty-fourths method. The
 * drawSpecialEndorse and drawFSpecialEndorse methods build reversal rows from summed back-detail
 * amounts. Each public method without a DbPool argument opens its own connection from the
 * DDCCDATASOURCE property, delegates to the DbPool overload and closes the connection again.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.blsvr.BLAccMonthTrace;
import com.sylarix.account.blsvr.BLAccNoDutyBackDetail;
import com.sylarix.account.schema.AccNoDutyBackDetailSchema;
import com.sylarix.account.schema.AccNoDutyDrawDetailSchema;
import com.sylarix.prpall.blsvr.cb.BLPrpCmainOrigin;
import com.sylarix.prpall.blsvr.qry.BLPolicySumQuery;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmainOrigin;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Date;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Table: AccNoDutyDrawDetail - ( 未到期责任准备金提转明细表 ) </p>
 * */
public class DBAccNoDutyDrawDetail extends   AccNoDutyDrawDetailSchema {
  //取得日志控制器
  private static final Log logger = LogFactory.getLog(DBAccNoDutyDrawDetail.class);

  /**
   * Creates an empty record. Fill its fields through the inherited setters, or load them with
   * getInfo, before calling insert or update.
   */
  public DBAccNoDutyDrawDetail() {
  }

  //使用传入的连接，将当前的一条记录Insert到数据库
  public void insert(DbPool dbpool) throws Exception {
    // Lists 29 columns and 29 placeholders. The setter calls below must bind values in exactly
    // this column order, so a new column needs a placeholder and a setter added at the same
    // position.
    String strSQL = " Insert Into AccNoDutyDrawDetail( PolicyNo, EndorseNo, ClassCode, RiskCode, CertiType, DrawWay, StartDate, StartHour, EndDate, EndHour, CurrencySource, ExchRate, CurrencyDest, Premium, RetentionRate, RetentionPremium, NoDutyDays, DailyPremium, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, OperatorCode, OperateDate, MakeCom, Handler1Code, ComCode, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    dbpool.prepareStatement(strSQL);
    // 设置Sql语句里动态传进去的参数
    int index = 1;
    // JDBC parameters are numbered from 1. Index is incremented after each bind, so each call
    // takes the next placeholder.
    dbpool.setString(index++, this.getPolicyNo());
    dbpool.setString(index++, this.getEndorseNo());
    dbpool.setString(index++, this.getClassCode());
    dbpool.setString(index++, this.getRiskCode());
    dbpool.setString(index++, this.getCertiType());
    dbpool.setString(index++, this.getDrawWay());
    // Dates are bound with setDateTime. Hours, rates, amounts and day counts are bound as doubles,
    // the other columns as strings.
    dbpool.setDateTime(index++, this.getStartDate());
    dbpool.setDouble(index++, this.getStartHour());
    dbpool.setDateTime(index++, this.getEndDate());
    dbpool.setDouble(index++, this.getEndHour());
    dbpool.setString(index++, this.getCurrencySource());
    dbpool.setDouble(index++, this.getExchRate());
    dbpool.setString(index++, this.getCurrencyDest());
    dbpool.setDouble(index++, this.getPremium());
    dbpool.setDouble(index++, this.getRetentionRate());
    dbpool.setDouble(index++, this.getRetentionPremium());
    dbpool.setDouble(index++, this.getNoDutyDays());
    dbpool.setDouble(index++, this.getDailyPremium());
    dbpool.setString(index++, this.getCenterCode());
    dbpool.setString(index++, this.getBranchCode());
    dbpool.setString(index++, this.getYearMonth());
    dbpool.setString(index++, this.getAccBookType());
    dbpool.setString(index++, this.getAccBookCode());
    dbpool.setString(index++, this.getOperatorCode());
    dbpool.setDateTime(index++, this.getOperateDate());
    dbpool.setString(index++, this.getMakeCom());
    dbpool.setString(index++, this.getHandler1Code());
    dbpool.setString(index++, this.getComCode());
    dbpool.setString(index++, this.getFlag());

    //Sql语句执行
    dbpool.executePreparedUpdate();
    //关闭Statement
    dbpool.closePreparedStatement();
  }

  //连接一个新数据库并执行Insert,然后关闭连接
  public void insert() throws Exception {
    // Uses a private connection and its own transaction, so the row is committed on its own. Use
    // insert(DbPool) to make the insert part of a larger unit of work that the caller commits.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex) {
      // Rolls back before closing so that no partial work is committed, then rethrows the original
      // exception to the caller.
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      // The finally block runs on both the success path and the failure path, so the connection is
      // closed either way.
      dbpool.close();
    }
  }

  //使用传入的连接，按保单号Delete数据库中的记录
  public void delete(DbPool dbpool, String policyNo) throws Exception {
    // Matches on PolicyNo only, so every row for that policy is removed, whatever its EndorseNo or
    // YearMonth.
    String strSQL = " Delete From AccNoDutyDrawDetail Where PolicyNo = ? ";
    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, policyNo);
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  //连接一个新数据库并执行Delete,然后关闭连接
  public void delete(String policyNo) throws Exception {
    // Runs the delete in its own transaction on a fresh connection and rolls back if the delete
    // throws.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.delete(dbpool,policyNo);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  //使用传入的连接，将当前的一条记录Update到数据库
  public void update(DbPool dbpool) throws Exception {
    // The WHERE clause uses PolicyNo alone, so every row for that policy receives this object's
    // values. The statement has 30 placeholders: 29 for the SET list and one for the key.
    String strSQL = " Update AccNoDutyDrawDetail Set PolicyNo =?, EndorseNo = ?, ClassCode = ?, RiskCode =?, CertiType = ?, DrawWay = ?, StartDate = ?, StartHour = ?, EndDate = ?, EndHour = ?, CurrencySource =?, ExchRate =?, CurrencyDest =?, Premium = ?, RetentionRate = ?, RetentionPremium =?, NoDutyDays =?, DailyPremium =?, CenterCode =?, BranchCode =?, YearMonth = ?, AccBookType = ?, AccBookCode = ?, OperatorCode =?, OperateDate = ?, MakeCom = ?, Handler1Code =?, ComCode = ?, Flag =? Where PolicyNo =?";
    dbpool.prepareStatement(strSQL);
    // 设置Sql语句里动态传进去的参数
    int index = 1;
    dbpool.setString(index++, this.getPolicyNo());
    dbpool.setString(index++, this.getEndorseNo());
    dbpool.setString(index++, this.getClassCode());
    dbpool.setString(index++, this.getRiskCode());
    dbpool.setString(index++, this.getCertiType());
    dbpool.setString(index++, this.getDrawWay());
    dbpool.setDateTime(index++, this.getStartDate());
    dbpool.setDouble(index++, this.getStartHour());
    dbpool.setDateTime(index++, this.getEndDate());
    dbpool.setDouble(index++, this.getEndHour());
    dbpool.setString(index++, this.getCurrencySource());
    dbpool.setDouble(index++, this.getExchRate());
    dbpool.setString(index++, this.getCurrencyDest());
    dbpool.setDouble(index++, this.getPremium());
    dbpool.setDouble(index++, this.getRetentionRate());
    dbpool.setDouble(index++, this.getRetentionPremium());
    dbpool.setDouble(index++, this.getNoDutyDays());
    dbpool.setDouble(index++, this.getDailyPremium());
    dbpool.setString(index++, this.getCenterCode());
    dbpool.setString(index++, this.getBranchCode());
    dbpool.setString(index++, this.getYearMonth());
    dbpool.setString(index++, this.getAccBookType());
    dbpool.setString(index++, this.getAccBookCode());
    dbpool.setString(index++, this.getOperatorCode());
    dbpool.setDateTime(index++, this.getOperateDate());
    dbpool.setString(index++, this.getMakeCom());
    dbpool.setString(index++, this.getHandler1Code());
    dbpool.setString(index++, this.getComCode());
    dbpool.setString(index++, this.getFlag());
    // Binds the 30th placeholder, the WHERE key. It takes the same getPolicyNo value as the first
    // SET column, so this method cannot change a row's policy number.
    dbpool.setString(index++, this.getPolicyNo());
    //Sql语句执行
    dbpool.executePreparedUpdate();
    //关闭Statement
    dbpool.closePreparedStatement();
  }

  //连接一个新数据库并执行Update,然后关闭连接
  public void update() throws Exception {
    // Wraps update(DbPool) in its own connection and transaction, with rollback on failure.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  //使用传入的连接，按保单号查询并将结果存入当前对象，找不到时返回100
  public int getInfo(DbPool dbpool, String policyNo) throws Exception{
    // Returns 0 when a row was loaded into this object and 100 when no row matches. The query is
    // built with a bound parameter, so policyNo needs no escaping.
    int intResult=0;
    String strSQL = " Select * From AccNoDutyDrawDetail Where PolicyNo = ?";
    dbpool.prepareStatement(strSQL);
    int index=1;
    dbpool.setString(index++, policyNo);
    //Sql语句执行
    ResultSet resultSet = dbpool.executePreparedQuery();
    // Only the first row is read. When several rows share the PolicyNo, the query has no ORDER BY,
    // so which row is loaded is not fixed.
    if (resultSet.next()) {
      this.setPolicyNo(resultSet.getString("policyNo"));
      this.setEndorseNo(resultSet.getString("endorseNo"));
      this.setClassCode(resultSet.getString("classCode"));
      this.setRiskCode(resultSet.getString("riskCode"));
      this.setCertiType(resultSet.getString("certiType"));
      this.setDrawWay(resultSet.getString("drawWay"));
      // Concatenating with "" turns a NULL date into the text "null". For numeric columns, getInt
      // and getDouble return 0 on SQL NULL.
      this.setStartDate("" + resultSet.getDate("startDate"));
      this.setStartHour("" + resultSet.getInt("startHour"));
      this.setEndDate("" + resultSet.getDate("endDate"));
      this.setEndHour("" + resultSet.getInt("endHour"));
      this.setCurrencySource(resultSet.getString("currencySource"));
      this.setExchRate(resultSet.getString("exchRate"));
      this.setCurrencyDest(resultSet.getString("currencyDest"));
      this.setPremium(resultSet.getString("premium"));
      this.setRetentionRate(""+resultSet.getDouble("retentionRate"));
      this.setRetentionPremium(resultSet.getString("retentionPremium"));
      this.setNoDutyDays(""+resultSet.getInt("noDutyDays"));
      this.setDailyPremium(resultSet.getString("dailyPremium"));
      this.setCenterCode(resultSet.getString("centerCode"));
      this.setBranchCode(resultSet.getString("branchCode"));
      this.setYearMonth(resultSet.getString("yearMonth"));
      this.setAccBookType(resultSet.getString("accBookType"));
      this.setAccBookCode(resultSet.getString("accBookCode"));
      this.setOperatorCode(resultSet.getString("operatorCode"));
      this.setOperateDate(""+resultSet.getDate("operateDate"));
      this.setMakeCom(resultSet.getString("makeCom"));
      this.setHandler1Code(resultSet.getString("handler1Code"));
      this.setComCode(resultSet.getString("comCode"));
      this.setFlag(resultSet.getString("flag"));
      intResult=0;
    }
    else {
      // On a miss, the fields of this object are left exactly as they were before the call.
      intResult=100;
    }
    resultSet.close();
    //关闭Statement
    dbpool.closePreparedStatement();
    return intResult;
  }

  //连接一个新数据库并执行Select,然后关闭连接
  public int getInfo(String policyNo) throws Exception {
    // Read-only, so no transaction is opened. The connection is still closed on both success and
    // failure.
    int intResult=0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult=this.getInfo(dbpool,policyNo);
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

  public void open(String strSQL) {
  }

  public void fetch(int index) {
  }

  public void close() {
  }

  /**
   * 获取数据库表AccNoDutyDrawDetail当前纪录数
   * @param dbpool
   * @param strWhere
   * @return
   * @throws Exception
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    // strWhere is appended verbatim, so the caller is responsible for its syntax and quoting. An
    // empty strWhere leaves a bare WHERE, and the statement then fails.
    String strSQL = " SELECT COUNT(*) FROM AccNoDutyDrawDetail WHERE " + strWhere;
    
    ResultSet resultSet = dbpool.query(strSQL);
    // COUNT(*) returns exactly one row, so intCount receives the count, which is 0 when nothing
    // matches.
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * 获取数据库表AccNoDutyDrawDetail当前纪录数
   * @param strWhere
   * @return
   * @throws Exception
   */
  public int getCount(String strWhere) throws Exception {
    // Counts on a private connection without a transaction and returns the same value as
    // getCount(DbPool, String).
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

  /** 连接一个新数据库,执行查询语句并返回多条记录,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放查询结果(AccNoDutyDrawDetailSchema)
   */
  public Vector findByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    // Only SQLException and NamingException are caught by name. Any other exception still passes
    // through the finally block, which closes the connection.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * 执行查询语句并返回多条记录
   * @param dbpool
   * @param strSQL
   * @return
   * @throws SQLException
   * @throws NamingException
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    
    // strSQL must be a complete SELECT. Columns are read by name, so the query must return every
    // one of the 29 names read below.
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
      accNoDutyDrawDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
      accNoDutyDrawDetailSchema.setEndorseNo(resultSet.getString("endorseNo"));
      accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
      accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
      accNoDutyDrawDetailSchema.setCertiType(resultSet.getString("certiType"));
      accNoDutyDrawDetailSchema.setDrawWay(resultSet.getString("drawWay"));
      // Same conversions as getInfo: a NULL date becomes "null", and a NULL hour or day count
      // becomes "0".
      accNoDutyDrawDetailSchema.setStartDate("" + resultSet.getDate("startDate"));
      accNoDutyDrawDetailSchema.setStartHour("" + resultSet.getInt("startHour"));
      accNoDutyDrawDetailSchema.setEndDate("" + resultSet.getDate("endDate"));
      accNoDutyDrawDetailSchema.setEndHour("" + resultSet.getInt("endHour"));
      accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString("currencySource"));
      accNoDutyDrawDetailSchema.setExchRate(resultSet.getString("exchRate"));
      accNoDutyDrawDetailSchema.setCurrencyDest(resultSet.getString("currencyDest"));
      accNoDutyDrawDetailSchema.setPremium(resultSet.getString("premium"));
      accNoDutyDrawDetailSchema.setRetentionRate("" + resultSet.getDouble("retentionRate"));
      accNoDutyDrawDetailSchema.setRetentionPremium(resultSet.getString("retentionPremium"));
      accNoDutyDrawDetailSchema.setNoDutyDays("" + resultSet.getInt("noDutyDays"));
      accNoDutyDrawDetailSchema.setDailyPremium(resultSet.getString("dailyPremium"));
      accNoDutyDrawDetailSchema.setCenterCode(resultSet.getString("centerCode"));
      accNoDutyDrawDetailSchema.setBranchCode(resultSet.getString("branchCode"));
      accNoDutyDrawDetailSchema.setYearMonth(resultSet.getString("yearMonth"));
      accNoDutyDrawDetailSchema.setAccBookType(resultSet.getString("accBookType"));
      accNoDutyDrawDetailSchema.setAccBookCode(resultSet.getString("accBookCode"));
      accNoDutyDrawDetailSchema.setOperatorCode(resultSet.getString("operatorCode"));
      accNoDutyDrawDetailSchema.setOperateDate("" + resultSet.getDate("operateDate"));
      accNoDutyDrawDetailSchema.setMakeCom(resultSet.getString("makeCom"));
      accNoDutyDrawDetailSchema.setHandler1Code(resultSet.getString("handler1Code"));
      accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
      accNoDutyDrawDetailSchema.setFlag(resultSet.getString("flag"));
      vector.add(accNoDutyDrawDetailSchema);
    }
    resultSet.close();
    return vector;
  }

  /** 连接一个新数据库,按查询语句计算未到期责任准备金提转明细,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放计算结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawEndorse(String strSQL, String strCenterCode,
                            String strBranchCode, String strYearMonth,
                            String strAccBookType, String strAccBookCode ,
                            String strUserCode,String strComCode,String strDrawWay) throws
      Exception, SQLException, NamingException {
    // Opens a connection, computes the type-1 rows, closes the connection and returns the list.
    // Nothing is written to the table here.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = drawEndorse(dbpool, strSQL, strCenterCode, strBranchCode,
                           strYearMonth, strAccBookType, strAccBookCode,
                           strUserCode,strComCode,strDrawWay);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }


  /** 按查询语句计算未到期责任准备金提转明细(单证类型1)
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放计算结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawEndorse(DbPool dbpool, String strSQL, String strCenterCode,
                            String strBranchCode, String strYearMonth,
                            String strAccBookType, String strAccBookCode,
                            String strUserCode,String strComCode,String strDrawWay) throws
      SQLException, NamingException {
    // Today's date in yyyy-MM-dd form is stamped as OperateDate on every row this call produces.
    ChgDate chgDate = new ChgDate();
    String strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");
    DBPrpCmainOrigin dbPrpCmainOriginTable = new DBPrpCmainOrigin();
    BLPrpCmainOrigin blpPrpCmainOrigin = new BLPrpCmainOrigin();
    PrpCmainOriginSchema PrpCmainOriginSchema = new PrpCmainOriginSchema();
    PrpCmainSchema PrpCmainSchema = new PrpCmainSchema();
    BLPolicySumQuery blPolicySumQuery = new BLPolicySumQuery();
    // A share rate of 1 means the full premium is retained. It is replaced only when a
    // PrpCmainOrigin record exists for the policy.
    double dblShareRate = 1;
    double dblRetentionPremium = 0;
    double dblDailyPremium = 0;
    int intSumDays = 0;
    int intNoDutyDays = 0;
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    Vector vector = new Vector();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    
    // The query runs before the try block, so a failure here propagates as SQLException instead of
    // being logged.
    ResultSet resultSet = dbpool.query(strSQL);
    try {
      while (resultSet.next()) {
		accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
		accNoDutyDrawDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
		accNoDutyDrawDetailSchema.setEndorseNo(resultSet.getString("endorseNo"));
		accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
		accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
		// Type-1 rows always carry CertiType "1", an exchange rate of "1" and the same currency as
		// both source and destination.
		accNoDutyDrawDetailSchema.setCertiType("1");
		accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
		accNoDutyDrawDetailSchema.setStartDate("" + resultSet.getDate("validDate"));
		accNoDutyDrawDetailSchema.setStartHour("" + resultSet.getInt("validHour"));
		accNoDutyDrawDetailSchema.setEndDate("" + resultSet.getDate("endDate"));
		accNoDutyDrawDetailSchema.setEndHour("" + resultSet.getInt("endHour"));
		accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString("currency"));
		accNoDutyDrawDetailSchema.setExchRate("1");
		accNoDutyDrawDetailSchema.setCurrencyDest(resultSet.getString("currency"));
		accNoDutyDrawDetailSchema.setPremium(resultSet.getString("chgPremium"));

		// chgPremium is parsed without a null guard. A NULL value throws inside the try block,
		// which is then handled by the catch block below.
		double dblStandardFee = Double.parseDouble(resultSet.getString("chgPremium")); //标准保费
		//根据PolicyNo取得PrpCmainOrigin对象
		String strPolicyNo = resultSet.getString("policyNo");
		// Looks the policy up in PrpCmainOrigin. Single quotes in the policy number are doubled by
		// escapeSql so the literal stays intact.
		blpPrpCmainOrigin.query("PolicyNo='" + escapeSql(strPolicyNo) + "'");
		//计算可出单保费(要根据可出单比例来算)
		if (blpPrpCmainOrigin.getSize() > 0) {
		  PrpCmainOriginSchema = blpPrpCmainOrigin.getArr(0);
		  PrpCmainSchema = blpPrpCmainOrigin.evaluateToC(PrpCmainOriginSchema);
		  // getShareRate is divided by 100 to give a fraction, so a returned 80 becomes a rate of
		  // 0.8.
		  dblShareRate = blPolicySumQuery.getShareRate(PrpCmainSchema) / 100;
		}
		// Retained premium starts as change premium times share rate, for example 1000 × 0.8 =
		// 800.
		dblRetentionPremium = Double.parseDouble(ChgData.chgStrZero(resultSet.getString("chgPremium"))) *
			dblShareRate;

		//计算出日保费及余下的天数
        Date ValidDate = new Date(""+resultSet.getDate("validDate"));
        Date endDate = new Date(""+resultSet.getDate("endDate"));
        // Total term in days, counted by PubTools.getDayMinus from hour 0 of the valid date to
        // hour 24 of the end date.
        intSumDays = PubTools.getDayMinus(ValidDate, 0, endDate, 24);
        // Unexpired days are the term minus the days from the valid date to the date returned by
        // getMonthEndDay for strYearMonth. For example, 365 − 120 = 245.
        intNoDutyDays = intSumDays -
                        PubTools.getDayMinus(ValidDate, 0,
                                             new Date(blAccMonthTrace.
            getMonthEndDay(strYearMonth)), 24);
        // A row is kept only when both counts are positive. A row whose elapsed span reaches or
        // passes its own end date yields no detail row.
        if (intSumDays>0&&intNoDutyDays>0) {
          // DrawWay "0" spreads the premium per day. DrawWay "1" multiplies by (2m − 1)/24, where
          // m is characters 4–5 of strYearMonth; month 03 gives 5/24, so 800 × 5/24 rounds to
          // 166.67. Any other value keeps the share-adjusted premium unchanged. strYearMonth
          // shorter than six characters throws, which stops the loop.
          if (strDrawWay.equals("0")) {
            //直接法
            if (intSumDays > 0) {
              // Daily method example: Str.round(800 / 365, 2) = 2.19, and then Str.round(2.19 ×
              // 245, 2) = 536.55.
              dblDailyPremium = Str.round(dblRetentionPremium / intSumDays, 2);
              dblRetentionPremium = Str.round(dblDailyPremium * intNoDutyDays,
                                              2);
            }
          }
          else if (strDrawWay.equals("1")) {
            //二十四分之一法
            //yearMonth year month 1:1/24 2:3/24 3:5/24....
            dblRetentionPremium = Str.round(dblRetentionPremium *
                (Integer.parseInt(strYearMonth.substring(4, 6)) * 2 - 1) / 24,
                                            2);
          }
          // RetentionRate stores the share fraction that was applied. DailyPremium is computed
          // only by the direct method, not by the twenty-fourths method.
          accNoDutyDrawDetailSchema.setRetentionRate(String.valueOf(dblShareRate));
          accNoDutyDrawDetailSchema.setRetentionPremium(String.valueOf(
              dblRetentionPremium));
          accNoDutyDrawDetailSchema.setNoDutyDays(String.valueOf(intNoDutyDays));
          accNoDutyDrawDetailSchema.setDailyPremium(String.valueOf(
              dblDailyPremium));
          // Centre, branch, period, account book, operator and making company come from the
          // caller's arguments and are the same on every row.
          accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
          accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
          accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
          accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
          accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
          accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
          accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
          accNoDutyDrawDetailSchema.setMakeCom(strComCode);
          accNoDutyDrawDetailSchema.setHandler1Code(resultSet.getString("handler1Code"));
          accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
          // Flag starts as an empty string on every computed row.
          accNoDutyDrawDetailSchema.setFlag("");
          vector.add(accNoDutyDrawDetailSchema);
        }
      }
      resultSet.close();
	}
	catch (Exception e) {
		// Any exception inside the loop is logged here and ends processing. The rows collected so
		// far are returned, so the caller gets a shorter list with no exception.
		logger.error("drawEndorse(DbPool, String, String, String, String, String, String, String, String, String)",e);
    }
    return vector;
  }

  /** 连接一个新数据库,按查询语句计算未到期责任准备金提转明细,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放计算结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawFEndorse(String strSQL, String strCenterCode,
                             String strBranchCode, String strYearMonth,
                             String strAccBookType, String strAccBookCode,
                             String strUserCode,String strComCode,String strDrawWay) throws
      Exception, SQLException, NamingException {
    // Opens a connection, computes the type-4 rows and closes the connection. Nothing is written
    // to the table.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = drawFEndorse(dbpool, strSQL, strCenterCode, strBranchCode,
                            strYearMonth, strAccBookType, strAccBookCode,
                            strUserCode,strComCode,strDrawWay);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }


  /** 按查询语句计算未到期责任准备金提转明细(单证类型4)
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放计算结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawFEndorse(DbPool dbpool, String strSQL, String strCenterCode,
                             String strBranchCode, String strYearMonth,
                             String strAccBookType, String strAccBookCode,
                             String strUserCode,String strComCode,String strDrawWay) throws
      SQLException, NamingException {
    ChgDate chgDate = new ChgDate();
    String strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");
    double dblRetentionPremium = 0;
    double dblDailyPremium = 0;
    int intSumDays = 0;
    int intNoDutyDays = 0;
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    Vector vector = new Vector();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
     try {
      while (resultSet.next()) {
		accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
		// Type-4 rows read repolicyNo, reendorNo and handlerCode instead of policyNo, endorseNo
		// and handler1Code, so the supplied query must return those column names.
		accNoDutyDrawDetailSchema.setPolicyNo(resultSet.getString("repolicyNo"));
		accNoDutyDrawDetailSchema.setEndorseNo(resultSet.getString("reendorNo"));
		accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
		accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
		accNoDutyDrawDetailSchema.setCertiType("4");
		accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
		accNoDutyDrawDetailSchema.setStartDate("" + resultSet.getDate("validDate"));
		// Start and end hours are fixed at 0 and 24 instead of being read from the query.
		accNoDutyDrawDetailSchema.setStartHour("0");
		accNoDutyDrawDetailSchema.setEndDate("" + resultSet.getDate("endDate"));
		accNoDutyDrawDetailSchema.setEndHour("24");
		accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString("currency"));
		accNoDutyDrawDetailSchema.setExchRate("1");
		accNoDutyDrawDetailSchema.setCurrencyDest(resultSet.getString("currency"));
		// Premium is taken from premiumChg, but the base for the retained amount is repremiumChg,
		// used with no share-rate lookup. A NULL repremiumChg throws, which ends the loop through
		// the catch block.
		accNoDutyDrawDetailSchema.setPremium(resultSet.getString("premiumChg"));
		dblRetentionPremium = Double.parseDouble(resultSet.getString(
			"repremiumChg"));
		//计算出日保费及余下的天数
        Date ValidDate = new Date(""+resultSet.getDate("validDate"));
        Date endDate = new Date(""+resultSet.getDate("endDate"));
        // The day counts follow the same rule as in drawEndorse: total term minus the days elapsed
        // up to the date returned by getMonthEndDay.
        intSumDays = PubTools.getDayMinus(ValidDate, 0, endDate, 24);
        intNoDutyDays = intSumDays -
                        PubTools.getDayMinus(ValidDate, 0,
                                             new Date(blAccMonthTrace.
            getMonthEndDay(strYearMonth)), 24);
        // Rows without positive unexpired and total days are skipped, just as in drawEndorse.
        if (intNoDutyDays > 0&&intSumDays>0) {
          if (strDrawWay.equals("0")) {
            //直接法
            if (intSumDays > 0) {
              dblDailyPremium = Str.round(dblRetentionPremium / intSumDays, 2);
              dblRetentionPremium = Str.round(dblDailyPremium * intNoDutyDays,
                                              2);
            }

          }
          else if (strDrawWay.equals("1")) {
            //二十四分之一法
            //yearMonth year month 1:1/24 2:3/24 3:5/24....
            dblRetentionPremium = Str.round(dblRetentionPremium *
                (Integer.parseInt(strYearMonth.substring(4, 6)) * 2 - 1) / 24,
                                            2);
          }
          // RetentionRate is copied as text from the selfShare column instead of being computed.
          accNoDutyDrawDetailSchema.setRetentionRate(resultSet.getString("selfShare"));
          accNoDutyDrawDetailSchema.setRetentionPremium(String.valueOf(
              dblRetentionPremium));
          accNoDutyDrawDetailSchema.setNoDutyDays(String.valueOf(intNoDutyDays));
          accNoDutyDrawDetailSchema.setDailyPremium(String.valueOf(
              dblDailyPremium));
          accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
          accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
          accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
          accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
          accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
          accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
          accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
          accNoDutyDrawDetailSchema.setMakeCom(strComCode);
          accNoDutyDrawDetailSchema.setHandler1Code(resultSet.getString("handlerCode"));
          accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
          accNoDutyDrawDetailSchema.setFlag("");
          vector.add(accNoDutyDrawDetailSchema);
        }

      }
      resultSet.close();
      
    }
	catch (Exception e) {
		// Errors are logged and the partial list is returned. No exception reaches the caller.
		logger.error("drawFEndorse(DbPool, String, String, String, String, String, String, String, String, String)",e);
    }
    return vector;
  }
  

  /** 连接一个新数据库,按查询语句生成冲回的提转明细,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawSpecialEndorse(String strSQL, String strCenterCode,
                                   String strBranchCode, String strYearMonth,
                                   String strAccBookType,
                                   String strAccBookCode,
                                   String strUserCode,String strComCode,String strDrawWay) throws
      Exception, SQLException, NamingException {
    // Opens a connection, builds the type-1 reversal rows and closes the connection.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = drawSpecialEndorse(dbpool, strSQL, strCenterCode, strBranchCode,
                                  strYearMonth, strAccBookType, strAccBookCode,
                                  strUserCode,strComCode,strDrawWay);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }


  /** 按查询语句生成冲回的提转明细(单证类型1),提转保费取已冲回保费合计的负数
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawSpecialEndorse(DbPool dbpool, String strSQL,
                                   String strCenterCode,
                                   String strBranchCode, String strYearMonth,
                                   String strAccBookType,
                                   String strAccBookCode,
                                   String strUserCode,String strComCode,String strDrawWay) throws
      SQLException, NamingException {
    ChgDate chgDate = new ChgDate();
    String strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");
    Vector vector = new Vector();
    BLAccNoDutyBackDetail blAccNoDutyBackDetail=new BLAccNoDutyBackDetail();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    DBAccNoDutyBackDetail dbAccNoDutyBackDetail = null;
    ResultSet resultSet = dbpool.query(strSQL);
    String strWherePart = "";
    // Built once per call, this filter limits the summed back details to one period and one set of
    // centre, branch and account book, and groups by PolicyNo. Every value passes through
    // escapeSql.
    String strWhereAdd = " And YearMonth='" + escapeSql(strYearMonth) + "' And CenterCode='" +
        escapeSql(strCenterCode) + "'And BranchCode='" + escapeSql(strBranchCode) +
        "' And AccBookType='" + escapeSql(strAccBookType) +
        "' And AccBookCode='" + escapeSql(strAccBookCode) + "' Group By PolicyNo ";
    Vector vectorTemp = new Vector();
    String strDailyPremium = "";
    try {
      while (resultSet.next()) {
		accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
		accNoDutyDrawDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
		// Per-row statement text for findSumNoDutyPremium. It sums DailyPremium × BackedSumDays
		// for this policy, so a row with 2.19 per day over 30 days contributes 65.70.
		strWherePart = "Select Sum(DailyPremium*BackedSumDays) As DailyPremium Where";
		strWherePart += " PolicyNo='" + escapeSql(resultSet.getString("policyNo")) + "'" +
			strWhereAdd;

		//逆预核销
		dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
		// updateBackFlag runs before the sum is read. It runs for every queried row, including
		// rows that later produce no output.
		dbAccNoDutyBackDetail.updateBackFlag(resultSet.getString("policyNo"));
		vectorTemp.clear();
		vectorTemp = dbAccNoDutyBackDetail.findSumNoDutyPremium(strWherePart);
		// When no summed row comes back, the schema built for this row is dropped and nothing is
		// added.
		if (vectorTemp.size()>0){
      
		  strDailyPremium = ( (AccNoDutyBackDetailSchema) vectorTemp.get(0)).
			  getDailyPremium();
		  // The summed amount is negated, so 536.55 becomes "-536.55". chgStrZero is applied to
		  // the value before it is parsed.
		  strDailyPremium = String.valueOf( -1 *
										   Double.parseDouble(ChgData.chgStrZero(strDailyPremium)));
		  accNoDutyDrawDetailSchema.setEndorseNo(resultSet.getString("endorseNo"));
		  accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
		  accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
		  accNoDutyDrawDetailSchema.setCertiType("1");
		  accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
		  accNoDutyDrawDetailSchema.setStartDate("" + resultSet.getDate("validDate"));
		  accNoDutyDrawDetailSchema.setStartHour("" + resultSet.getInt("validHour"));
		  accNoDutyDrawDetailSchema.setEndDate("" + resultSet.getDate("endDate"));
		  accNoDutyDrawDetailSchema.setEndHour("" + resultSet.getInt("endHour"));
		  accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString("currency"));
		  accNoDutyDrawDetailSchema.setExchRate("1");
		  accNoDutyDrawDetailSchema.setCurrencyDest(resultSet.getString("currency"));
		  // Reversal rows copy Premium from chgPremium. RetentionRate, NoDutyDays and DailyPremium
		  // are not set here.
		  accNoDutyDrawDetailSchema.setPremium(resultSet.getString("chgPremium"));
		  //额外参数
		  accNoDutyDrawDetailSchema.setRetentionPremium(strDailyPremium);
		  accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
		  accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
		  accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
		  accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
		  accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
		  accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
		  accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
		  accNoDutyDrawDetailSchema.setMakeCom(strComCode);
		  accNoDutyDrawDetailSchema.setHandler1Code(resultSet.getString("handler1Code"));
		  accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
		  accNoDutyDrawDetailSchema.setFlag("");
		  vector.add(accNoDutyDrawDetailSchema); 
      }	
	 } 
      resultSet.close();
     
    }
	catch (Exception e) {
		// Errors are logged, and the rows built before the failure are returned.
		logger.error("drawSpecialEndorse(DbPool, String, String, String, String, String, String, String, String, String)",e);
    }
    return vector;
  }

  /** 连接一个新数据库,按查询语句生成冲回的提转明细,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawFSpecialEndorse(String strSQL, String strCenterCode,
                                    String strBranchCode, String strYearMonth,
                                    String strAccBookType,
                                    String strAccBookCode,
                                    String strUserCode,String strComCode,String strDrawWay) throws
      Exception, SQLException, NamingException {
    // Opens a connection, builds the type-4 reversal rows and closes the connection.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = drawFSpecialEndorse(dbpool, strSQL, strCenterCode, strBranchCode,
                                   strYearMonth, strAccBookType, strAccBookCode,
                                   strUserCode,strComCode,strDrawWay);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }


  /** 按查询语句生成冲回的提转明细(单证类型4),提转保费取已冲回保费合计的负数
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放结果(AccNoDutyDrawDetailSchema)
   */
  public Vector drawFSpecialEndorse(DbPool dbpool, String strSQL,
                                    String strCenterCode,
                                    String strBranchCode, String strYearMonth,
                                    String strAccBookType,
                                    String strAccBookCode,
                                    String strUserCode,String strComCode,String strDrawWay) throws
      SQLException, NamingException {
    ChgDate chgDate = new ChgDate();
    String strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");
    Vector vector = new Vector();
    BLAccNoDutyBackDetail blAccNoDutyBackDetail=new BLAccNoDutyBackDetail();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    DBAccNoDutyBackDetail dbAccNoDutyBackDetail = null;
    ResultSet resultSet = dbpool.query(strSQL);
    String strWherePart = "";
    String strWhereAdd = " And YearMonth='" + escapeSql(strYearMonth) + "' And CenterCode='" +
        escapeSql(strCenterCode) + "'And BranchCode='" + escapeSql(strBranchCode) +
        "' And AccBookType='" + escapeSql(strAccBookType) +
        "' And AccBookCode='" + escapeSql(strAccBookCode) + "' Group By PolicyNo ";
    Vector vectorTemp = new Vector();
    String strDailyPremium = "";
     try {
      while (resultSet.next()) {
		accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
		// Type-4 reversal rows are keyed by repolicyNo, which is also the value used in the
		// summary query and in updateBackFlag.
		accNoDutyDrawDetailSchema.setPolicyNo(resultSet.getString("repolicyNo"));
		strWherePart = "Select Sum(DailyPremium*BackedSumDays) As DailyPremium Where";
		strWherePart += " PolicyNo='" + escapeSql(resultSet.getString("repolicyNo")) + "'" +
			strWhereAdd;

		//逆预核销
		dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
		// The back-detail update runs before the summary query, in the same order as in
		// drawSpecialEndorse.
		dbAccNoDutyBackDetail.updateBackFlag(resultSet.getString("repolicyNo"));
		vectorTemp.clear();
		vectorTemp = dbAccNoDutyBackDetail.findSumNoDutyPremium(strWherePart);
		if (vectorTemp.size()>0){
		  strDailyPremium = ( (AccNoDutyBackDetailSchema) vectorTemp.get(0)).
			  getDailyPremium();
		  // The negated sum becomes the retained premium, so the reversal offsets amounts already
		  // drawn back.
		  strDailyPremium = String.valueOf( -1 *
										   Double.parseDouble(ChgData.chgStrZero(strDailyPremium)));
		  accNoDutyDrawDetailSchema.setEndorseNo(resultSet.getString("reendorNo"));
		  accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
		  accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
		  accNoDutyDrawDetailSchema.setCertiType("4");
		  accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
		  accNoDutyDrawDetailSchema.setStartDate("" + resultSet.getDate("validDate"));
		  // Hours are fixed at 0 and 24, as in drawFEndorse.
		  accNoDutyDrawDetailSchema.setStartHour("0");
		  accNoDutyDrawDetailSchema.setEndDate("" + resultSet.getDate("endDate"));
		  accNoDutyDrawDetailSchema.setEndHour("24");
		  accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString("currency"));
		  accNoDutyDrawDetailSchema.setExchRate("1");
		  accNoDutyDrawDetailSchema.setCurrencyDest(resultSet.getString("currency"));
		  accNoDutyDrawDetailSchema.setPremium(resultSet.getString("premiumChg"));

		  //额外参数
		  accNoDutyDrawDetailSchema.setRetentionPremium(strDailyPremium);
		  accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
		  accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
		  accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
		  accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
		  accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
		  accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
		  accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
		  accNoDutyDrawDetailSchema.setMakeCom(strComCode);
		  accNoDutyDrawDetailSchema.setHandler1Code(resultSet.getString("handlerCode"));
		  accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
		  accNoDutyDrawDetailSchema.setFlag("");
		  vector.add(accNoDutyDrawDetailSchema);
		}  
      }
      resultSet.close();
      
    }
	catch (Exception e) {
		// Errors are logged, and the partial list is returned without an exception.
		logger.error("drawFSpecialEndorse(DbPool, String, String, String, String, String, String, String, String, String)",e);
    }
    return vector;
  }

  /** 连接一个新数据库,执行汇总查询语句,然后关闭连接
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放汇总结果(AccNoDutyDrawDetailSchema)
   */
  public Vector findSumByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    // Runs the summary query on a private connection and closes it on every path.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findSumByConditions(dbpool, strSQL);
      dbpool.close();
    }
    catch (SQLException sqle) {
      dbpool.close();
      throw sqle;
    }
    catch (NamingException ne) {
      dbpool.close();
      throw ne;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }

  /** 执行汇总查询语句
   *  @param  strSQL 完整的查询语句
   *  @return Vector 存放汇总结果(AccNoDutyDrawDetailSchema)
   */
  public Vector findSumByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector();
    AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
    
    // The summary query must return classCode, riskCode, currencySource, retentionPremium and
    // comCode. No other column is read.
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
      accNoDutyDrawDetailSchema.setClassCode(resultSet.getString("classCode"));
      accNoDutyDrawDetailSchema.setRiskCode(resultSet.getString("riskCode"));
      // Every summary row gets DrawWay "1" whatever the source rows held. Fields not set here keep
      // the schema defaults.
      accNoDutyDrawDetailSchema.setDrawWay("1");
      accNoDutyDrawDetailSchema.setCurrencySource(resultSet.getString(
          "currencySource"));
      accNoDutyDrawDetailSchema.setRetentionPremium(resultSet.getString(
          "retentionPremium"));
      accNoDutyDrawDetailSchema.setComCode(resultSet.getString("comCode"));
      vector.add(accNoDutyDrawDetailSchema);
    }
    resultSet.close();
    return vector;
  }

  //执行传入的删除语句
  public void deleteByConditions(DbPool dbpool, String strSQL) throws Exception {
    // strSQL must be a complete DELETE statement. It is handed to dbpool.delete unchanged.
    dbpool.delete(strSQL);
  }

  public void deleteByConditions(String strSQL) throws Exception {
    // Runs the delete in its own transaction, rolls back on failure and rethrows the exception.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.deleteByConditions(dbpool,strSQL);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  //将值中的单引号转义后用于SQL字符串常量
  private static String escapeSql(String value) {
    // Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil becomes
    // O''Neil. Null is returned as null, and string concatenation then writes it as the text null.
    return value == null ? null : value.replace("'", "''");
  }

  public static void main(String[] args) {

  }



}
