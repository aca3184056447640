/*
 * Holds a list of PrpJplanFee rows and offers many ways to fill it, read it, save it and turn it
 * into accounting vouchers. Most query methods build SQL text from caller-supplied condition
 * fragments, run it through DbPool or DBPrpJplanFee, and replace the shared schemas list with the
 * mapped rows; callers then read results with getSize and getArr. The transAccount family walks
 * each account-book pairing of a branch, loads rows into that same list, converts amounts to CNY,
 * hands this object to IntfVoucherCreate and writes the voucher keys back to the rows. Because
 * most methods reset schemas, call order matters: a later query discards what an earlier one
 * loaded, and voucher creation reads whatever the list holds at that moment. Vouchers created
 * through one instance accumulate in blAccMainVoucher, which no method here clears.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.prpall.dbsvr.cb.DBPrpallPolicy;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.interf.gpic.IntfVoucherCreate;
import com.sylarix.sff.interf.PrpTransSff;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.log.Log;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Bussiness logic: PrpJplanFee存储处理(应收保费表)
 */

public class BLPrpJplanFee {

  /**
   * The single result list shared by the query, transfer and save methods; most query methods swap
   * in a new Vector, and voucher creation passes this whole object to IntfVoucherCreate, so the
   * list's contents at call time decide which rows are posted.
   */
  private Vector schemas = new Vector();

  /**
   * Collects each voucher schema created through this instance, in creation order; nothing resets
   * it, so index 0 stays the first voucher this instance produced.
   */
  private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

  /**
   * Six-space prefix placed before the message text of each log line that transAccount writes
   * after its timestamp.
   */
  public static String SPASE_LOG = "      ";

  //初始化已查询出数据的集合对象
  public void initArr() throws Exception{
    // Assigns a fresh Vector rather than clearing the old one, so a Vector a caller obtained
    // earlier is left unchanged.
    schemas = new Vector();
  }

  //添加一条记录到集合
  public void setArr(PrpJplanFeeSchema iPrpJplanFeeSchema) throws Exception{
    try{
      // Appends at the end; Vector.add performs no check, so duplicates and null are accepted.
      schemas.add(iPrpJplanFeeSchema);
    }catch(Exception e){
      throw e;
    }
  }

  //获得下标为index的值
  public PrpJplanFeeSchema getArr(int index) throws Exception{
    PrpJplanFeeSchema prpJplanFeeSchema = null;
    try{
      // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and the
      // cast fails if the list holds an element of another type.
      prpJplanFeeSchema = (PrpJplanFeeSchema)schemas.get(index);
      return (prpJplanFeeSchema);
    }catch(Exception e){
      throw e;
    }
  }

  //移去Index位置上的对象
  public void remove(int index) throws Exception{
    try{
      // Later elements shift down one place, which is why the removal loops in transAccount and
      // accsupply step their index back after each remove.
      schemas.remove(index);
    }catch(Exception e){
      throw e;
    }
  }

  //得到该已查询得到的结果集大小
  public int getSize() throws Exception{
    return schemas.size();
  }

  /**
   * Starts with an empty result list and an empty voucher holder; no connection is opened until a
   * method needs one.
   */
  public BLPrpJplanFee(){
  }

  /**
   * Takes the row limit from the QUERY_LIMIT_COUNT setting; Integer.parseInt throws
   * NumberFormatException if the trimmed value is not an integer.
   */
  public void query(String iWherePart) throws UserException,Exception{
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  //Simple Sql query
  public void query(String iWherePart,int iLimitCount) throws UserException,Exception{

    // iWherePart is pasted after WHERE as raw SQL, so it must be a complete condition. A limit of
    // zero or below skips the count; otherwise more matching rows than iLimitCount raise
    // UserException before initArr runs, so the previous list is kept.
    String strSqlStatement = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJplanFee.query","查询结果个数超过系统限制");
      }
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    // findByConditions replaces the list outright, so the empty Vector from initArr remains only
    // if this call throws.
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
  }

/**
 * Totals planned fees and matched payment-reference amounts per currency, company, agent and
 * handler. iDateWhere filters PrpJpayRefRec before the join, iWherePart filters the joined rows,
 * and iOrderBy is appended after ORDER BY as given.
 */
public void queryPremiumRef(String iWherePart, String iOrderBy,String iDateWhere) throws Exception{
    // The (+) markers make this an Oracle outer join on four keys, so plan fee rows with no
    // matching record still appear; decode turns the missing payreffee into 0 and otherwise
    // divides it by exchangerate, e.g. 710 at rate 7.1 contributes 100.
    String strSqlStatement = new StringBuffer("select prpjplanfee.Currency1,prpjplanfee.comcode,")
      .append("prpjplanfee.agentcode, prpjplanfee.handler1code, sum(prpjplanfee.planfee) as PlanFee, ")
    .append("sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b ")
    .append(" where prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart)
    .append(" group by prpjplanfee.Currency1,prpjplanfee.comcode,prpjplanfee.agentcode,")
    .append("prpjplanfee.handler1code ").toString();

    //Order By
    strSqlStatement = new StringBuffer(strSqlStatement).append(" order by ").append(iOrderBy).toString();
    // Clears the list before connecting, so a failure below leaves it empty rather than holding an
    // earlier result.
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        // The aggregate methods in this class read from the datasource named by the
        // PAYMENTDATASOURCE setting.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        // Only the four grouping columns and the two sums are set; every other schema field keeps
        // its default.
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setComCode(resultSet.getString("ComCode"));
           prpJplanFeeSchema.setAgentCode(resultSet.getString("AgentCode"));
           prpJplanFeeSchema.setHandler1Code(resultSet.getString("Handler1Code"));
           // Sums are read through getDouble, so a NULL sum becomes 0.0, and the amount is stored
           // as the double's text form, e.g. 100.0.
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        // close also sits in finally, so the pool is closed on every exit path, including after a
        // rethrown exception.
        dbpool.close();
      }
  }

  //查询清单
  public void queryPremiumRefList(String iWherePart,String iDateWhere) throws Exception{
    // Row-level counterpart of queryPremiumRef: the same outer join and amount conversion, no
    // grouping, one output row per plan fee row and matching record, sorted by policy, pay number,
    // certificate and start date.
    String strSqlStatement = new StringBuffer("select prpjplanfee.certitype,prpjplanfee.certino, ")
    .append("prpjplanfee.policyno,prpjplanfee.payno,prpjplanfee.startdate, prpjplanfee.serialno,")
    .append("prpjplanfee.payrefreason, prpjplanfee.riskcode,prpjplanfee.insuredname,prpjplanfee.currency1, ")
      .append("prpjplanfee.planfee as PlanFee, ")
    .append("decode(b.payreffee,null,0,b.payreffee/b.exchangerate) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b ")
    .append(" where prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart).toString();
    //Order By
    strSqlStatement = new StringBuffer(strSqlStatement).append(" order by prpjplanfee.policyno,prpjplanfee.payno,prpjplanfee.certitype,prpjplanfee.certino,prpjplanfee.startdate ").toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCertiType(resultSet.getString("CertiType"));
           prpJplanFeeSchema.setCertiNo(resultSet.getString("CertiNo"));
           prpJplanFeeSchema.setPolicyNo(resultSet.getString("PolicyNo"));
           prpJplanFeeSchema.setPayNo(resultSet.getString("PayNo"));
           prpJplanFeeSchema.setSerialNo(resultSet.getString("SerialNo"));
           prpJplanFeeSchema.setPayRefReason(resultSet.getString("PayRefReason"));
           prpJplanFeeSchema.setRiskCode(resultSet.getString("RiskCode"));
           prpJplanFeeSchema.setInsuredName(resultSet.getString("InsuredName"));
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           // getDate returns a java.sql.Date whose text form is yyyy-mm-dd; a NULL start date is
           // appended as the text null.
           prpJplanFeeSchema.setStartDate(new StringBuffer().append(resultSet.getDate("StartDate")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  //非本部保单
  public void queryPremiumRefOff(String iWherePart, String iOrderBy,String iDateWhere) throws Exception{
    // Same totals as queryPremiumRef but inner-joined to prpcmain and kept only where the fourth
    // othflag character is not 1; an othflag shorter than four characters gives NULL from substr
    // and the row is dropped. No ORDER BY is appended, so row order is whatever the database
    // returns.
    String strSqlStatement = new StringBuffer("select prpjplanfee.Currency1,prpjplanfee.comcode,  ")
    .append("prpjplanfee.agentcode,  prpjplanfee.handler1code,")
    .append("sum(prpjplanfee.planfee) as planfee,  ").append("sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b,prpcmain ")
    .append(" where prpjplanfee.policyno=prpcmain.policyno ")
    .append(" and substr(prpcmain.othflag,4,1)!='1' ")
    .append(" and prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart)
    .append(" group by prpjplanfee.Currency1,prpjplanfee.comcode,prpjplanfee.agentcode,")
    .append(" prpjplanfee.handler1code ").toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setComCode(resultSet.getString("ComCode"));
           prpJplanFeeSchema.setAgentCode(resultSet.getString("AgentCode"));
           prpJplanFeeSchema.setHandler1Code(resultSet.getString("Handler1Code"));
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
            dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }


  /**
   * Leaves one schema in the list with only PlanFee set, because the aggregate without GROUP BY
   * returns a single row; when nothing matches the NULL sum is read as 0.0.
   */
  public void querySum(String iWherePart) throws Exception{

    String strSqlStatement = new StringBuffer(" SELECT sum(PlanFee) as PlanFee FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  /**
   * Same as querySum but on the caller's open pool, which it neither opens nor closes; only the
   * ResultSet is closed here.
   */
  public void querySum(DbPool dbpool,String iWherePart) throws Exception{

    String strSQL = new StringBuffer(" SELECT SUM(PlanFee) AS PlanFee FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    initArr();
    //数据查询
    PrpJplanFeeSchema prpJplanFeeSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
       prpJplanFeeSchema = new PrpJplanFeeSchema();
       prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
       setArr(prpJplanFeeSchema);
    }
    //关闭数据连接
    resultSet.close();
  }

  /**
   * Returns true when the RealPayRefFee total for iWherePart is zero, including when nothing
   * matches and the NULL sum reads as 0.0, and false otherwise; the list is cleared and left
   * empty.
   */
  public boolean querySumT(DbPool dbpool,String iWherePart) throws Exception{

    String strSQL = new StringBuffer(" SELECT SUM(RealPayRefFee) AS PlanFee FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    double reapPayRefFee = 0.00;
    boolean isT = true;
    initArr();

    //数据查询
    ResultSet resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
      // The sum is aliased PlanFee, so it is read under that name although it totals
      // RealPayRefFee.
      reapPayRefFee = resultSet.getDouble("PlanFee");
    }
    // Exact comparison with 0.00: a total such as 0.001 counts as nonzero and yields false.
    if(reapPayRefFee != 0.00){
       isT = false;
    }
    //关闭数据连接
    resultSet.close();
    return isT;
  }

  /**
   * Returns the RealPayRefFee total as a number instead of a flag and leaves the result list
   * untouched; the caller's pool stays open.
   */
  public double queryPayRefFeeSum(DbPool dbpool,String iWherePart) throws Exception{

    double realPayRefFee = 0.00;
    String strSQL = new StringBuffer(" SELECT SUM(RealPayRefFee) AS PlanFee FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    //数据查询
    ResultSet resultSet = dbpool.query(strSQL);
    if(resultSet.next()){
       //无匹配记录时SUM为NULL,按0处理
       realPayRefFee = resultSet.getDouble(1);
    }
    //关闭数据连接
    resultSet.close();
    return realPayRefFee;
  }


/**
 * Runs the same grouped outer-join SQL as queryPremiumRef and maps the same six fields, so both
 * methods fill the list identically for the same arguments.
 */
public void queryRef(String iWherePart, String iOrderBy,String iDateWhere) throws Exception{
    String strSqlStatement = new StringBuffer("select prpjplanfee.Currency1,prpjplanfee.comcode,")
      .append("prpjplanfee.agentcode, prpjplanfee.handler1code, sum(prpjplanfee.planfee) as PlanFee, ")
    .append("sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b ")
    .append(" where prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart)
    .append(" group by prpjplanfee.Currency1,prpjplanfee.comcode,prpjplanfee.agentcode,")
    .append("prpjplanfee.handler1code ").toString();
    //Order By
    strSqlStatement = new StringBuffer(strSqlStatement).append(" order by ").append(iOrderBy).toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setComCode(resultSet.getString("ComCode"));
           prpJplanFeeSchema.setAgentCode(resultSet.getString("AgentCode"));
           prpJplanFeeSchema.setHandler1Code(resultSet.getString("Handler1Code"));
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  /**
   * Same SQL and mapping as queryPremiumRef and queryRef; the three give the same list for the
   * same arguments.
   */
  public void queryPay(String iWherePart, String iOrderBy,String iDateWhere) throws Exception{
    String strSqlStatement = new StringBuffer("select prpjplanfee.Currency1,prpjplanfee.comcode,")
      .append("prpjplanfee.agentcode, prpjplanfee.handler1code, sum(prpjplanfee.planfee) as PlanFee, ")
    .append("sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b ")
    .append(" where prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart)
    .append(" group by prpjplanfee.Currency1,prpjplanfee.comcode,prpjplanfee.agentcode,")
    .append("prpjplanfee.handler1code ").toString();
    //Order By
    strSqlStatement = new StringBuffer(strSqlStatement).append(" order by ").append(iOrderBy).toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setComCode(resultSet.getString("ComCode"));
           prpJplanFeeSchema.setAgentCode(resultSet.getString("AgentCode"));
           prpJplanFeeSchema.setHandler1Code(resultSet.getString("Handler1Code"));
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  /**
   * Same SQL and mapping as queryPremiumRefOff, including the othflag test and the absence of
   * ORDER BY.
   */
  public void queryRefOff(String iWherePart, String iOrderBy,String iDateWhere) throws Exception{
    String strSqlStatement = new StringBuffer("select prpjplanfee.Currency1,prpjplanfee.comcode,  ")
    .append("prpjplanfee.agentcode,prpjplanfee.handler1code,  ")
    .append("sum(prpjplanfee.planfee) as planfee,  ").append("sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  ")
    .append("from prpjplanfee ,(select * from prpjpayrefrec where ").append(iDateWhere).append(") b,prpcmain ")
    .append(" where prpjplanfee.policyno=prpcmain.policyno ")
    .append(" and substr(prpcmain.othflag,4,1)!='1' ")
    .append(" and prpjplanfee.certitype=b.certitype(+) ")
    .append(" and prpjplanfee.certino=b.certino(+) ")
    .append(" and prpjplanfee.serialno=b.serialno(+) ")
    .append(" and prpjplanfee.payrefreason=b.payrefreason(+) ")
    .append(" and ").append(iWherePart)
    .append(" group by prpjplanfee.Currency1,prpjplanfee.comcode,prpjplanfee.agentcode,")
    .append(" prpjplanfee.handler1code ").toString();
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //数据查询
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        ResultSet resultSet = dbpool.query(strSqlStatement);
        while(resultSet.next()){
           prpJplanFeeSchema = new PrpJplanFeeSchema();
           prpJplanFeeSchema.setCurrency1(resultSet.getString("Currency1"));
           prpJplanFeeSchema.setComCode(resultSet.getString("ComCode"));
           prpJplanFeeSchema.setAgentCode(resultSet.getString("AgentCode"));
           prpJplanFeeSchema.setHandler1Code(resultSet.getString("Handler1Code"));
           prpJplanFeeSchema.setPlanFee(new StringBuffer().append(resultSet.getDouble("PlanFee")).toString());
           prpJplanFeeSchema.setRealPayRefFee(new StringBuffer().append(resultSet.getDouble("RealPayRefFee")).toString());
           setArr(prpJplanFeeSchema);
        }
        //关闭数据连接
        resultSet.close();
        dbpool.close();
      }catch(SQLException sqlException){
        dbpool.close();
        throw sqlException;
      }catch(NamingException namingException){
        dbpool.close();
        throw namingException;
      }catch(Exception e){
        dbpool.close();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  /**
   * Loads distinct PrpJplanFee rows under alias A that share CertiNo, PolicyNo and SerialNo with
   * some row under alias B, so iWherePart may test either alias, for example one certificate type
   * on A and another on B. The limit check counts iWherePart against PrpJplanFee alone, not
   * against this self-join.
   */
  public void queryWithSelf(String iWherePart,int iLimitCount) throws UserException,Exception{

    String strSqlStatement = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJpayRefMain.queryWithSelf");
      }
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT distinct A.* FROM PrpJplanFee A,PrpJplanFee B WHERE A.CertiNo=B.CertiNo ").append("and A.PolicyNo=B.PolicyNo and A.SerialNo=B.SerialNo AND ").append(iWherePart).toString();
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
  }

  /**
   * Loads distinct plan fee rows that have at least one PrpJpayRefRec row with the same CertiType,
   * CertiNo, SerialNo and PayRefReason; the inner join drops rows without such a record, and
   * DISTINCT collapses the repeats caused by several records.
   */
  public void queryWithRec(String iWherePart,int iLimitCount) throws UserException,Exception{

    String strSqlStatement = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJpayRefMain.queryWithRec");
      }
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT distinct PrpJplanFee.* FROM PrpJplanFee ,PrpJpayRefRec WHERE PrpJplanFee.CertiType=PrpJpayRefRec.CertiType ")
    .append(" and PrpJplanFee.CertiNo=PrpJpayRefRec.CertiNo ")
    .append(" and PrpJplanFee.SerialNo=PrpJpayRefRec.SerialNo ")
    .append(" and PrpJplanFee.PayRefReason=PrpJpayRefRec.PayRefReason and ")
    .append(iWherePart).toString();
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
  }

  /**
   * After the plain query, lowers each row's PlanFee by whichever of RealPayRefFee and PayRefFee
   * is larger in absolute value, taking RealPayRefFee on a tie. Example: PlanFee 1000, PayRefFee
   * 800, RealPayRefFee 300 gives 1000 - 800 = 200; with RealPayRefFee 900 it gives 100. The new
   * value is held in memory only.
   */
  public void queryPrint(String iWherePart,int iLimitCount) throws UserException,Exception{

    query(iWherePart,iLimitCount);
    for(int i=0 ; i<getSize() ; i++){
      //如果已摊回保费>=应摊回保费
      //实际收费=实际收费-已摊回保费
      if(Math.abs(Double.parseDouble(getArr(i).getRealPayRefFee())) >= Math.abs(Double.parseDouble(getArr(i).getPayRefFee()))){
      getArr(i).setPlanFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPlanFee())-
          Double.parseDouble(getArr(i).getRealPayRefFee())).toString());
      }else{
      //否则，实际收费=实际收费-应摊回保费
      getArr(i).setPlanFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPlanFee())-
            Double.parseDouble(getArr(i).getPayRefFee())).toString());
      }
    }
  }

  /**
   * Applies the same larger-magnitude subtraction as queryPrint, except that a tie subtracts
   * PayRefFee, then fills DeliqueFee for rows whose adjusted PlanFee falls below zero. Example:
   * PlanFee 500, PayRefFee 800, RealPayRefFee 300 gives -300, so that row gets a DeliqueFee.
   */
  public void querySff(String iWherePart,int iLimitCount) throws UserException,Exception{

    query(iWherePart,iLimitCount);
    DBPrpallPolicy dbPrpallPolicy = new DBPrpallPolicy();
    for(int i=0 ; i<getSize() ; i++){
      //如果应摊回保费>=已摊回保费
      //实际收费=实际收费-应摊回保费
      if(Math.abs(Double.parseDouble(getArr(i).getPayRefFee())) >= Math.abs(Double.parseDouble(getArr(i).getRealPayRefFee()))){
      getArr(i).setPlanFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPlanFee())-
          Double.parseDouble(getArr(i).getPayRefFee())).toString());
      }else{
      //否则，实际收费=实际收费-已摊回保费
      getArr(i).setPlanFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPlanFee())-
            Double.parseDouble(getArr(i).getRealPayRefFee())).toString());
      }
      if(Double.parseDouble(getArr(i).getPlanFee()) < 0){
         // getInfo loads dbPrpallPolicy for this row's policy; a result of 0 sets DeliqueFee to
         // LastSumPremium minus RealPremium, e.g. 1200 - 900 = 300, any other result sets 0.00,
         // and rows at zero or above keep their DeliqueFee as loaded.
         int result = dbPrpallPolicy.getInfo(getArr(i).getPolicyNo());
         if(result==0){
          getArr(i).setDeliqueFee(new StringBuffer().append(Double.parseDouble(dbPrpallPolicy.getLastSumPremium())-
               Double.parseDouble(dbPrpallPolicy.getRealPremium())).toString()); //欠款金额=提单表的被保险人付现-实收保费
         }else{
             getArr(i).setDeliqueFee("0.00");
         }
      }
    }
  }

  /**
   * 查询专用清单(有关联)
   * @param iWherePart String
   * @param iLimitCount int
   * @throws UserException
   * @throws Exception
   */
  public void queryComm(String iWherePart,int iLimitCount) throws UserException,Exception{
    // Opens a payment-datasource pool for one queryComm call and closes it in finally after the
    // pooled overload returns or throws.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
      queryComm(dbpool,iWherePart,iLimitCount);
    }catch(UserException ue){
      throw ue;
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**
   * 同上
   * @param dbpool DbPool
   * @param iWherePart String
   * @param iLimitCount int
   * @throws UserException
   * @throws Exception
   */
  public void queryComm(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception{

    // Loads one row per plan fee entry joined to a B row of type P or E with nonzero
    // RealPayRefFee, the same CertiNo and SerialNo, and the same third PayRefReason character,
    // then keeps only rows whose remaining fee is not zero. The count guard runs on the caller's
    // pool against iWherePart alone.
    String strSQL = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(dbpool,iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJplanFee.query");
      }
    }
    initArr();

    // B's PlanFee and RealPayRefFee come back under the names PlanFeeCNY and ExchangeRate and are
    // stored in those schema fields, so for rows from this method those two fields hold B's
    // amounts, not a CNY amount and a rate.
    strSQL = new StringBuffer("SELECT DISTINCT PrpJplanFee.CertiType,PrpJplanFee.CertiNo,PrpJplanFee.PolicyNo,")
    .append("PrpJplanFee.SerialNo,PrpJplanFee.PayRefReason,PrpJplanFee.BusinessNature,")
    .append("PrpJplanFee.AgentCode,PrpJplanFee.RiskCode,PrpJplanFee.AppliName,")
    .append("PrpJplanFee.Handler1Code,PrpJplanFee.StartDate,PrpJplanFee.PayNo,")
    .append("PrpJplanFee.ContractNo,PrpJplanFee.Currency1,PrpJplanFee.PlanFee,")
    .append("PrpJplanFee.PayRefFee,PrpJplanFee.RealPayRefFee,PrpJplanFee.OthFlag,")
    .append("PrpJplanFee.CoinsFlag,PrpJplanFee.CoinsName,")
    .append("B.PlanFee AS PlanFeeCNY,B.RealPayRefFee AS ExchangeRate ")
    .append("FROM PrpJplanFee,PrpJplanFee B ")
    .append("WHERE PrpJplanFee.CertiNo=B.CertiNo ")
    .append("AND PrpJplanFee.SerialNo=B.SerialNo ")
    .append("AND SUBSTR(PrpJplanFee.Payrefreason,3,1)=SUBSTR(B.Payrefreason,3,1)  ")
    .append("AND B.CertiType IN ('P','E') AND B.RealPayRefFee!=0  ")
    .append("AND ").append(iWherePart)
    .toString();

    //查询数据
    ResultSet rs = dbpool.query(strSQL);
    //封装结果集
    PrpJplanFeeSchema schema = null;
    double dblThisFee = 0.00;
    while(rs.next()){
      schema = new PrpJplanFeeSchema();
      schema.setCertiType(rs.getString("CertiType"));
      schema.setCertiNo(rs.getString("CertiNo"));
      schema.setPolicyNo(rs.getString("PolicyNo"));
      // getInt turns a NULL SerialNo or PayNo into 0, stored as the text 0.
      schema.setSerialNo(new StringBuffer().append(rs.getInt("SerialNo")).toString());
      schema.setPayRefReason(rs.getString("PayRefReason"));
      schema.setBusinessNature(rs.getString("BusinessNature"));
      schema.setAgentCode(rs.getString("AgentCode"));
      schema.setRiskCode(rs.getString("RiskCode"));
      schema.setAppliName(rs.getString("AppliName"));
      schema.setHandler1Code(rs.getString("Handler1Code"));
      schema.setStartDate(new StringBuffer().append(rs.getDate("StartDate")).toString());
      schema.setPayNo(new StringBuffer().append(rs.getInt("PayNo")).toString());
      schema.setContractNo(rs.getString("ContractNo"));
      schema.setCurrency1(rs.getString("Currency1"));
      schema.setPlanFee(new StringBuffer().append(rs.getDouble("PlanFee")).toString());
      schema.setPayRefFee(new StringBuffer().append(rs.getDouble("PayRefFee")).toString());
      schema.setRealPayRefFee(new StringBuffer().append(rs.getDouble("RealPayRefFee")).toString());
      schema.setOthFlag(rs.getString("OthFlag"));
      schema.setCoinsFlag(rs.getString("CoinsFlag"));
      schema.setCoinsName(rs.getString("CoinsName"));
      schema.setPlanFeeCNY(new StringBuffer().append(rs.getDouble("PlanFeeCNY")).toString());
      schema.setExchangeRate(new StringBuffer().append(rs.getDouble("ExchangeRate")).toString());
      //判断是否清零
      dblThisFee = rs.getDouble("ExchangeRate")/rs.getDouble("PlanFeeCNY")*rs.getDouble("PlanFee")
                  -rs.getDouble("PayRefFee");
      // Drops rows whose proportional share of B's paid amount covers PayRefFee after Str.round to
      // two places: with B.PlanFee 500, B.RealPayRefFee 250, PlanFee 100 and PayRefFee 50 the
      // value is 250/500*100-50 = 0 and the row is skipped; PayRefFee 40 gives 10 and the row is
      // kept.
      if(Str.round(dblThisFee,2) != 0) setArr(schema);
    }
  }

  /**
   * 打印保费清单
   * @param iWherePart String
   * @param iRecWherePart String
   * @param iOthWherePart String
   * @param iLimitCount int
   * @throws UserException
   * @throws Exception
   */
  public void queryFeePrint(String iWherePart,String iRecWherePart,String iOthWherePart,int iLimitCount) throws UserException,Exception{

    // Joins PrpCmain and PrpJpayRefRec, applies the fourth-othflag-character rule, then appends up
    // to two further caller fragments in order: iRecWherePart when not empty, after a P/E
    // certificate-type test on PrpJpayRefRec, and iOthWherePart in every case.
    String strSqlStatement = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJpayRefMain.queryPrint");
      }
    }
    initArr();
    // The outer join to PrpJpayRefRec matches on CertiNo only, so a plan fee row without a record
    // is kept, and DISTINCT removes the copies produced when several records match.
    strSqlStatement = new StringBuffer(" SELECT DISTINCT PrpJplanFee.* FROM PrpJplanFee ,PrpCmain ,PrpJpayRefRec ")
    .append("WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo ")
    .append("AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' ")
    .append("AND ").append(iWherePart)
    .append(" AND PrpJplanFee.CertiNo=PrpJPayRefRec.Certino(+) ").toString();
    // The fragment follows the fixed text with no connector, so a non-empty iRecWherePart must
    // begin with its own AND or OR; null throws NullPointerException here. Because the added
    // CertiType test carries no (+), rows without a record fail it, so a non-empty iRecWherePart
    // limits the result to rows that have a P or E record.
    if(!iRecWherePart.equals(""))
      strSqlStatement = new StringBuffer(strSqlStatement).append("AND PrpJpayRefRec.CertiType IN ('P','E') ").append(iRecWherePart).toString();

    // iOthWherePart is appended raw as the final text, so it can carry further conditions or an
    // ORDER BY but must supply its own leading keyword; null is appended as the text null.
    strSqlStatement = new StringBuffer(strSqlStatement).append(iOthWherePart).toString();
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
  }

  //Simple Sql query
  public void query(DbPool dbpool,String iWherePart) throws UserException,Exception{
    // Uses the QUERY_LIMIT_COUNT setting as the limit, with the same parsing rule as the pool-less
    // overload.
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  //Simple Sql query
  public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception{

    // Rows are loaded on the caller's pool, while the limit count goes through the getCount
    // overload that takes no pool.
    String strSqlStatement = "";
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    //Match the upper limit
    if(iLimitCount > 0){
      if(dbPrpJplanFee.getCount(iWherePart) > iLimitCount){
        throw new UserException(-98,-1003,"BLPrpJplanFee.query");
      }
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    schemas = dbPrpJplanFee.findByConditions(dbpool,strSqlStatement);
  }

  //Simple Sql query
  public void query(String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception{
    //建立数据库连接
    DbPool dbpool = new DbPool();
    // Opens its own payment-datasource pool for the paged query and closes it in finally whether
    // the query returns or throws.
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    //查询数据
    try{
      query(dbpool,iWherePart,intPageNum,intPageCount);
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }
  }

  //Simple Sql query(With SubPage)
  public void query(DbPool dbpool,String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception{

    // Pages are numbered from 1: page 3 of size 20 gives a start of 40 and an end of 60, so rows
    // with LineNum 41 through 60 are returned; page 0 gives start -20 and end 0, so RowNum<=0
    // admits no rows.
    String strSqlStatement = "";
    int intStartNum = 0;
    int intEndNum = 0;

    //设定分页的起始位置和结束位置
    intStartNum = (intPageNum-1)*intPageCount;
    intEndNum = intPageNum*intPageCount;

    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();

    initArr();

    // RowNum is assigned before the outer ORDER BY, so each page is cut from the inner query's
    // order and PolicyNo DESC sorts rows within that page; the inner select has no ORDER BY unless
    // iWherePart supplies one.
    strSqlStatement = new StringBuffer(" SELECT * FROM ")
    .append("( Select RowNum As LineNum,T.* From ")
    .append("( Select * From PrpJplanFee Where ")
    .append(iWherePart)
    .append(") T Where RowNum<=").append(intEndNum)
    .append(") Where LineNum>").append(intStartNum)
    .append(" Order By PolicyNo DESC").toString();

    //执行分页查询
    schemas = dbPrpJplanFee.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Inserts each schema in the list through one reused DBPrpJplanFee on the caller's pool; it
   * starts no transaction, so the caller decides commit or rollback, and an insert failure stops
   * the loop with earlier inserts left to that decision.
   */
  public void save(DbPool dbpool) throws Exception{
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    for(int i=0;i<schemas.size();i++){
      dbPrpJplanFee.setSchema((PrpJplanFeeSchema)schemas.get(i));
      dbPrpJplanFee.insert(dbpool);
    }
  }

  public void save() throws Exception{
    //建立数据库连接
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    //事务开始
    try{
      // Wraps the inserts in one transaction, so a failure rolls back every row inserted by this
      // call before the exception is rethrown.
      dbpool.beginTransaction();
      //Save Data
      save(dbpool);
      //事务提交
      dbpool.commitTransaction();
    }catch(Exception e){
      //事务回滚
      dbpool.rollbackTransaction();
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**
   * Runs PrpTransSff.transData for one certificate type and number inside a transaction on a fresh
   * payment-datasource pool, committing on success and rolling back on any exception before
   * rethrowing it.
   */
  public void transData(String iCertiType,String iCertiNo) throws UserException,Exception{
    //建立数据库连接
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    //事务开始
    try{
      dbpool.beginTransaction();
      //Save Data
      transData(dbpool,iCertiType,iCertiNo);
      //事务提交
      dbpool.commitTransaction();
    }catch(UserException ue){
      //事务回滚
      dbpool.rollbackTransaction();
      throw ue;
    }catch(Exception e){
      //事务回滚
      dbpool.rollbackTransaction();
      throw e;
    }finally{
      dbpool.close();
    }
  }

  /**
   * Delegates entirely to PrpTransSff on the caller's pool, without a transaction of its own.
   */
  public void transData(DbPool dbpool,String iCertiType,String iCertiNo) throws UserException,Exception{
    PrpTransSff prpTransSff = new PrpTransSff();
    prpTransSff.transData(dbpool,iCertiType,iCertiNo);
  }

  //根据会计主体、币别生成科目账
  public void transAccount(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iDate,String iOperatorCode) throws UserException,Exception{

  	//建立数据库连接
  	DbPool dbpool = new DbPool();
  	// Drives premium and commission posting: selects active companies with CenterFlag 1 or 2 plus
  	// the condition Str.convertString builds from iBranchCode, ordered by ComCode, and for each
  	// one loads its account-book pairings and runs two posting passes. All work shares this one
  	// pool, which is closed after the loop or when an error ends it.
  	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    //定义类
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    BLAccBookBranch blAccBookBranch = null;

    //定义变量
    String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
    strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ComCode",iBranchCode,"=")).toString();
    strWherePart = new StringBuffer(strWherePart).append(" ORDER BY ComCode ").toString();

    blPrpDcompany.query(dbpool,strWherePart,0);
    for(int i=0;i<blPrpDcompany.getSize();i++){
      // iBranchCode is overwritten with each company's code, so the value passed in only shapes
      // the company filter above.
      iBranchCode = blPrpDcompany.getArr(i).getComCode();
      try{
        //取账套类型
        if(iAccBookType.equals("")){
          // An empty iAccBookType is replaced by the ACCBOOKTYPE setting on the first company and
          // keeps that value for later ones; a null iAccBookType throws NullPointerException at
          // equals.
          iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
        }
        //初始化会计主体币别对应
        blAccBookBranch = new BLAccBookBranch();
        blAccBookBranch.queryBookCurrency(dbpool,iAccBookType,iAccBookCode,iCenterCode,iBranchCode);
        // The premium pass and the transAccountS pass commit separately, so when transAccountS
        // fails only its own work is rolled back and this company's premium vouchers stay
        // committed.
        dbpool.beginTransaction();
        transAccount(dbpool,blAccBookBranch,iDate,iOperatorCode);
        dbpool.commitTransaction();

        dbpool.beginTransaction();
        transAccountS(dbpool,blAccBookBranch,iDate,iOperatorCode);
        dbpool.commitTransaction();

      }catch(UserException ue){
        // A failure rolls back the open transaction, prints the message, closes the pool and
        // rethrows, so companies after the failing one are not processed while earlier companies
        // keep their committed work.
        dbpool.rollbackTransaction();
        System.out.println(ue.getErrorMessage());
        dbpool.close();
        throw ue;
      }catch(Exception e){
        dbpool.rollbackTransaction();
        System.out.println(e.getMessage());
        dbpool.close();
        throw e;
      }
    }
    dbpool.close();
  }

  /**
   * Claim-voucher driver shaped like transAccount, but the company filter is built from
   * iCenterCode instead of iBranchCode, no ORDER BY is added, and each company runs a single
   * transaction through transAccountC.
   */
  public void transAccountC(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iDate,String iOperatorCode) throws UserException,Exception{

  	//建立数据库连接
  	DbPool dbpool = new DbPool();
  	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    //定义类
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    BLAccBookBranch blAccBookBranch = null;

    //定义变量
    String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
    strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ComCode",iCenterCode,"=")).toString();
    blPrpDcompany.query(dbpool,strWherePart,0);
    for(int i=0;i<blPrpDcompany.getSize();i++){
      iBranchCode = blPrpDcompany.getArr(i).getComCode();
      try{
        //取账套类型
        if(iAccBookType.equals("")){
          iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
        }
        //初始化会计主体币别对应
        blAccBookBranch = new BLAccBookBranch();
        blAccBookBranch.queryBookCurrency(dbpool,iAccBookType,iAccBookCode,iCenterCode,iBranchCode);
        dbpool.beginTransaction();
        transAccountC(dbpool,blAccBookBranch,iDate,iOperatorCode);
        dbpool.commitTransaction();
      }catch(UserException ue){
        dbpool.rollbackTransaction();
        ue.printStackTrace();
        dbpool.close();
        throw ue;
      }catch(Exception e){
        dbpool.rollbackTransaction();
        e.printStackTrace();
        dbpool.close();
        throw e;
      }
    }
    dbpool.close();

  }


  /**
   * For each account-book pairing, gathers unvouchered P and E plan fee rows due by iDate across
   * the branch's company tree, totals them by certificate and accounting keys, converts them to
   * CNY, does the same for unflagged PrpJpayRefRec rows, builds one voucher from both lists and
   * writes the voucher keys back. The held list is reloaded for every pairing, and the caller's
   * transaction spans all pairings.
   */
  public void transAccount(DbPool dbpool,BLAccBookBranch blAccBookBranch,String iDate,String iOperatorCode) throws UserException,Exception{

    //定义变量
    String strWherePart = "";
    String strWherePart1 = "";
    String strWherePart2 = "";
    String strSQL = "";
    String strAccBookType = "";

    //定义日志文件
    Log.init("sffTransAccount.log","sffTransAccount.log",true);

    //定义类
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

    String strBranchCode = "";
    String strCenterCode = "";
    String strCurrency = "";

    for(int i=0;i<blAccBookBranch.getSize();i++){

      // The pairing's CenterCode serves as the branch code here, the voucher's center code is
      // looked up in PrpDcompany, and Flag supplies the currency used when the book type is 01.
      strBranchCode = blAccBookBranch.getArr(i).getCenterCode();
      strCenterCode = blPrpDcompany.getCenterCode(dbpool,strBranchCode);
      strCurrency = blAccBookBranch.getArr(i).getFlag();
      strAccBookType = blAccBookBranch.getArr(i).getAccBookType();
      //取机构的下级机构
      String arrComCode[] = blPrpDcompany.getLowerComCode(dbpool,strBranchCode);
      // Builds a quoted IN list of the branch and each code from getLowerComCode, e.g.
      // 'B1','B2','B3' for branch B1 with two lower companies.
      strWherePart = new StringBuffer("\'").append(strBranchCode).append("\'").toString();
      for(int j=0;j<arrComCode.length;j++){
        strWherePart = new StringBuffer(strWherePart).append(",\'").append(arrComCode[j]).append("\'").toString();
      }
      // AND binds tighter than OR, so a row qualifies as a P row started on or before iDate or an
      // E row valid on or before iDate; iDate is compared as quoted text after quoteLiteral, and
      // the listed PayRefReason codes are excluded.
      strWherePart = new StringBuffer(" ComCode IN (").append(strWherePart).append(")")
      .append(" AND (StartDate<=\'").append(quoteLiteral(iDate)).append("\' AND CertiType=\'P\' ")
      .append(" OR ValidDate<=\'").append(quoteLiteral(iDate)).append("\' AND CertiType=\'E\')")
      .append(" AND PayRefReason NOT IN ('P81','P82','R81','R82','R01','R02','R03','R72','R73','R74','P6A','R6A') ").toString();
      // The subquery walks down from the branch through UpperComcode and does not enter companies
      // with CenterFlag 1, though the branch itself is always included by START WITH; a row must
      // pass both this test and the IN list.
      strWherePart = new StringBuffer(strWherePart).append(" AND ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode=\'")
      .append(strBranchCode).append("\' CONNECT BY PRIOR ComCode=UpperComcode AND (CenterFlag NOT IN ('1') OR CenterFlag IS NULL))").toString();

      // Premium-side limits: no voucher yet, meaning VoucherNo '0' or NULL, and RiskCode other
      // than YAB0.
      strWherePart1 = new StringBuffer(strWherePart).append(" AND (VoucherNo ='0' OR VoucherNo IS NULL )").append(" AND RiskCode!=\'YAB0\'").toString();
      // PrpJpayRefRec-side limits: PayRefDate before StartDate, a NULL second Flag character
      // (which includes a Flag shorter than two characters) and AccFlag 0.
      strWherePart2 = new StringBuffer(strWherePart).append(" AND PayRefDate<StartDate ").append(" AND (SUBSTR(Flag,2,1) IS NULL) AND AccFlag =0 ").toString();

      // For book type 01 both selections keep only the pairing's currency; other book types take
      // every currency and convert it below.
      if(strAccBookType.equals("01")){
        strWherePart1 = new StringBuffer(strWherePart1).append(" AND Currency1=\'").append(strCurrency).append("\'").toString();
        strWherePart2 = new StringBuffer(strWherePart2).append(" AND Currency1=\'").append(strCurrency).append("\'").toString();
      }

      //取科目对应数据
      strSQL = new StringBuffer("SELECT CertiType,CertiNo,SerialNo,PayRefReason,ClassCode,RiskCode,ComCode,Handler1Code,").append("BusinessNature,LocationFlag,Currency1,SUM(PlanFee) AS PlanFee ")
      .append(" FROM PrpJplanFee WHERE ").append(strWherePart1)
      .append(" GROUP BY CertiType,CertiNo,SerialNo,PayRefReason,ClassCode,RiskCode,ComCode,Handler1Code,")
      .append("BusinessNature,LocationFlag,Currency1").toString();

      //定义关联表Schema
      PrpJplanFeeSchema schema = null;

      //初初化schema的arr
      initArr();

      //查询数据
      ResultSet rs = dbpool.query(strSQL);
      //封装结果集

      while(rs.next()){
        // The query sums PlanFee per certificate, serial, reason and accounting keys, so several
        // rows sharing those keys become one entry; Flag is set to 0 on each entry.
        schema = new PrpJplanFeeSchema();
        schema.setCertiType(rs.getString("CertiType"));
        schema.setCertiNo(rs.getString("CertiNo"));
        schema.setSerialNo(rs.getString("SerialNo"));
        schema.setPayRefReason(rs.getString("PayRefReason"));
        schema.setClassCode(rs.getString("ClassCode"));
        schema.setRiskCode(rs.getString("RiskCode"));
        schema.setComCode(rs.getString("ComCode"));
        schema.setHandler1Code(rs.getString("Handler1Code"));
        schema.setBusinessNature(rs.getString("BusinessNature"));
        schema.setLocationFlag(rs.getString("LocationFlag"));
        schema.setCurrency1(rs.getString("Currency1"));
        schema.setPlanFee(new StringBuffer().append(rs.getDouble("PlanFee")).toString());
        schema.setFlag("0");
        setArr(schema);
      }
      rs.close();

      //计算业务的汇率、汇兑处理额
      double dblExchRate = 1;
      double dblPlanFeeCNY = 0;
      //按会计主体处理
      for(int j=0;j<getSize();j++){
        // Only book type 02 looks up a Currency1-to-CNY rate for iDate; otherwise dblExchRate
        // stays 1 and PlanFeeCNY equals PlanFee. The product passes through Str.round at 8 and
        // then 2 places, e.g. PlanFee 100 at rate 7.1 gives 710.
        if(strAccBookType.equals("02")){
          dblExchRate = PubTools.getExchangeRate(dbpool,getArr(j).getCurrency1(),"CNY",iDate);
        }

        getArr(j).setExchangeRate(new StringBuffer().append(dblExchRate).toString());
        dblPlanFeeCNY = Double.parseDouble(getArr(j).getPlanFee())*dblExchRate;
        dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY,8),2);
        getArr(j).setPlanFeeCNY(new StringBuffer().append(dblPlanFeeCNY).toString());
      }

      //取摊回对应数据
      strSQL = new StringBuffer("SELECT CertiType,CertiNo,SerialNo,PayRefReason,ClassCode,RiskCode,ComCode,Handler1Code,")
        .append("BusinessNature,LocationFlag,Currency1,Currency2,ExchangeRate,SUM(PlanFee) AS PlanFee ")
        .append(" FROM PrpJpayRefRec WHERE ").append(strWherePart2)
        .append(" GROUP BY CertiType,CertiNo,SerialNo,PayRefReason,ClassCode,RiskCode,ComCode,Handler1Code,")
        .append("BusinessNature,LocationFlag,Currency1,Currency2,ExchangeRate ").toString();

      //定义关联表Schema
      PrpJpayRefRecSchema prpJpayRefRecSchema = null;

      //定义摊回保费数据
      BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

      //查询数据
      rs = dbpool.query(strSQL);

      //封装结果集
      while(rs.next()){
        // Records are grouped by the same keys plus Currency2 and ExchangeRate, so records
        // carrying different stored rates stay separate entries.
        prpJpayRefRecSchema = new PrpJpayRefRecSchema();
        prpJpayRefRecSchema.setCertiType(rs.getString("CertiType"));
        prpJpayRefRecSchema.setCertiNo(rs.getString("CertiNo"));
        prpJpayRefRecSchema.setSerialNo(rs.getString("SerialNo"));
        prpJpayRefRecSchema.setPayRefReason(rs.getString("PayRefReason"));
        prpJpayRefRecSchema.setClassCode(rs.getString("ClassCode"));
        prpJpayRefRecSchema.setRiskCode(rs.getString("RiskCode"));
        prpJpayRefRecSchema.setComCode(rs.getString("ComCode"));
        prpJpayRefRecSchema.setHandler1Code(rs.getString("Handler1Code"));
        prpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
        prpJpayRefRecSchema.setLocationFlag(rs.getString("LocationFlag"));
        prpJpayRefRecSchema.setCurrency1(rs.getString("Currency1"));
        prpJpayRefRecSchema.setCurrency2(rs.getString("Currency2"));
        prpJpayRefRecSchema.setExchangeRate(new StringBuffer().append(rs.getDouble("ExchangeRate")).toString());
        prpJpayRefRecSchema.setPlanFee(new StringBuffer().append(rs.getDouble("PlanFee")).toString());
        blPrpJpayRefRec.setArr(prpJpayRefRecSchema);
      }

      //计算业务的汇率、汇兑处理额
      for(int j=0;j<blPrpJpayRefRec.getSize();j++){
        //按会计主体处理
        if(strAccBookType.equals("02")){
          // For book type 02 a record whose Currency2 is CNY keeps its stored ExchangeRate, and
          // any other gets the Currency1-to-CNY rate for iDate; for other types dblExchRate is
          // still 1, since the premium loop changes it only for type 02.
          if("CNY".equals(blPrpJpayRefRec.getArr(j).getCurrency2())){
            dblExchRate = Double.parseDouble(blPrpJpayRefRec.getArr(j).getExchangeRate());
          }else{
            dblExchRate = PubTools.getExchangeRate(dbpool,blPrpJpayRefRec.getArr(j).getCurrency1(),"CNY",iDate);
          }
        }

        blPrpJpayRefRec.getArr(j).setExchangeRate(new StringBuffer().append(dblExchRate).toString());
        dblPlanFeeCNY = Double.parseDouble(blPrpJpayRefRec.getArr(j).getPlanFee())*dblExchRate;
        dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY,8),2);
        // The converted record amount is stored in PayRefFee, not in PlanFeeCNY.
        blPrpJpayRefRec.getArr(j).setPayRefFee(new StringBuffer().append(dblPlanFeeCNY).toString());
      }

      // The test runs before the removal loops, so it reflects the rows as loaded from both
      // queries.
      if((getSize()!=0)||(blPrpJpayRefRec.getSize()!=0)){
      //剔除允许不生成应收保费或摊回保费的业务
      for(int j=0;j<getSize();j++){
        // After remove the next entry takes index j, so j-- makes the loop examine it instead of
        // skipping it.
        if(checkAllowUnpayed(dbpool,getArr(j).getComCode(),getArr(j).getRiskCode())){
          remove(j);
          j--;
        }
      }
      for(int j=0;j<blPrpJpayRefRec.getSize();j++){
        if(checkAllowUnpayed(dbpool,blPrpJpayRefRec.getArr(j).getComCode(),blPrpJpayRefRec.getArr(j).getRiskCode())){
          blPrpJpayRefRec.remove(j);
          j--;
        }
      }
      //the Account Vouch

      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      // Voucher header: book type and code come from the pairing, center and branch from above,
      // and YearMonth joins characters 0-3 and 5-6 of iDate, so a yyyy-MM-dd date gives yyyyMM; a
      // shorter iDate throws StringIndexOutOfBoundsException.
      accMainVoucherSchema.setAccBookType(blAccBookBranch.getArr(i).getAccBookType());
      accMainVoucherSchema.setAccBookCode(blAccBookBranch.getArr(i).getAccBookCode());
      accMainVoucherSchema.setCenterCode(strCenterCode);
      accMainVoucherSchema.setBranchCode(strBranchCode);
      accMainVoucherSchema.setVoucherType("1");
      accMainVoucherSchema.setGenerateWay("6");
      accMainVoucherSchema.setVoucherDate(iDate);
      accMainVoucherSchema.setYearMonth(new StringBuffer(iDate.substring(0,4)).append(iDate.substring(5,7)).toString());
      accMainVoucherSchema.setOperatorBranch(strBranchCode);
      accMainVoucherSchema.setOperatorCode(iOperatorCode);
      accMainVoucherSchema.setVoucherFlag("1");
      accMainVoucherSchema.setAuxNumber("0");

      //生成科目账
      IntfVoucherCreate accVoucherCreate = new IntfVoucherCreate();
      // IntfVoucherCreate reads the premium entries from this object and the record entries from
      // blPrpJpayRefRec, so both lists must be final before createIntfVoucher runs.
      accVoucherCreate.setBLPrpJplanFee(this);
      accVoucherCreate.setBLPrpJpayRefRec(blPrpJpayRefRec);
      accVoucherCreate.createIntfVoucher(dbpool,accMainVoucherSchema);
      // The header is added to the accumulated voucher list after creation returns.
      blAccMainVoucher.setArr(accMainVoucherSchema);
      //设置科目账号码
      String strVoucherNo = getBLAccMainVoucher().getArr(0).getVoucherNo();

      //回写账证号
      for(int j=0;j<getSize();j++){
        // Writes the voucher keys, rate and CNY amount back to the source rows, matching on the
        // grouping keys other than Handler1Code, BusinessNature and LocationFlag, plus
        // strWherePart; PlanFeeCNY goes in unquoted as a number, the other values as quoted text.
        strSQL = new StringBuffer("UPDATE PrpJplanFee SET ").append("AccBookType=\'").append(accMainVoucherSchema.getAccBookType())
        .append("\',").append("AccBookCode=\'").append(accMainVoucherSchema.getAccBookCode())
        .append("\',").append("CenterCode=\'").append(accMainVoucherSchema.getCenterCode())
        .append("\',").append("BranchCode=\'").append(accMainVoucherSchema.getBranchCode())
        .append("\',").append("YearMonth=\'").append(accMainVoucherSchema.getYearMonth())
        .append("\',").append("VoucherNo=\'").append(accMainVoucherSchema.getVoucherNo())
        .append("\',").append("ExchangeRate=\'").append(getArr(j).getExchangeRate())
        .append("\',").append("PlanFeeCNY=").append(getArr(j).getPlanFeeCNY())
        .append(" WHERE ").append("CertiType=\'").append(getArr(j).getCertiType())
        .append("\' AND CertiNo=\'").append(getArr(j).getCertiNo())
        .append("\' AND SerialNo=\'").append(getArr(j).getSerialNo())
        .append("\' AND PayRefReason=\'").append(getArr(j).getPayRefReason())
        .append("\' AND ClassCode=\'").append(getArr(j).getClassCode())
        .append("\' AND RiskCode=\'").append(getArr(j).getRiskCode())
        .append("\' AND ComCode=\'").append(getArr(j).getComCode())
        .append("\' AND Currency1=\'").append(getArr(j).getCurrency1())
        .append("\' AND ").append(strWherePart).toString();
        dbpool.update(strSQL);
      }

      //回写记录摊回保费帐生成标志
      strSQL = new StringBuffer("UPDATE PrpJpayRefRec SET AccFlag=1 WHERE ").append(strWherePart2).toString();
      // Sets AccFlag 1 on every PrpJpayRefRec row matching strWherePart2, so the AccFlag=0 test
      // leaves them out of later runs.
      dbpool.update(strSQL);

      System.out.println(new StringBuffer("生成应收保费凭证 ").append(strBranchCode).append("-").append(strCurrency).append(" ").append(strVoucherNo).toString());
      Log.print(new ChgDate().getCurrentTime("yyyy-MM-dd HH:mm:ss"));
      // The message is encoded as GBK bytes and those bytes are read back as ISO8859_1, one char
      // per byte, before Log.println receives it.
      Log.println(new String((new StringBuffer(String.valueOf(SPASE_LOG)).append("生成应收保费凭证 ").append(strBranchCode).append("-").append(strCurrency).append(" ").append(strVoucherNo).toString()).getBytes("GBK"),"ISO8859_1"));

      }else{
        // No rows for this pairing: a notice is printed and logged, and nothing is written to the
        // database.
        System.out.println(new StringBuffer(String.valueOf(strBranchCode)).append("-").append(strCurrency).append(" 没有要转入应收保费的数据").toString());
        Log.print(new ChgDate().getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        Log.println(new String((new StringBuffer(String.valueOf(SPASE_LOG)).append(strBranchCode).append("-").append(strCurrency).append(" 没有要转入应收保费的数据").toString()).getBytes("GBK"),"ISO8859_1"));
      }
    }
  }

  //根据会计主体、币别生成科目账
  public void transAccountS(DbPool dbpool,BLAccBookBranch blAccBookBranch,String iDate,String iOperatorCode) throws UserException,Exception{

    //定义变量
    String strWherePart = "";
    // Commission-side posting per pairing: loads full unvouchered S rows due by StartDate across
    // the branch company tree, converts them to CNY as transAccount does, and posts one voucher
    // through createVoucher. Rows are not grouped, and the tree walk stops at companies with
    // CenterFlag 1 or 2 rather than 1 alone.
    String strAccBookType = "";
    String strSQL = "";
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();

    String strBranchCode = "";
    String strCenterCode = "";
    String strCurrency = "";

    for(int i=0;i<blAccBookBranch.getSize();i++){

      strBranchCode = blAccBookBranch.getArr(i).getCenterCode();
      strCenterCode = blPrpDcompany.getCenterCode(dbpool,strBranchCode);
      strCurrency = blAccBookBranch.getArr(i).getFlag();
      strAccBookType = blAccBookBranch.getArr(i).getAccBookType();
      //取机构的下级机构
      String arrComCode[] = blPrpDcompany.getLowerComCode(dbpool,strBranchCode);
      strWherePart = new StringBuffer("\'").append(strBranchCode).append("\'").toString();
      for(int j=0;j<arrComCode.length;j++){
        strWherePart = new StringBuffer(strWherePart).append(",\'").append(arrComCode[j]).append("\'").toString();
      }
      // Here the date test uses StartDate alone, and PayRefReason P91 and P92 are excluded.
      strWherePart = new StringBuffer(" ComCode IN (").append(strWherePart).append(")")
      .append(" AND StartDate<=\'").append(quoteLiteral(iDate)).append("\' AND PayRefReason NOT IN ('P91','P92') ").toString();
      strWherePart = new StringBuffer(strWherePart).append(" AND ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode=\'")
      .append(strBranchCode).append("\' CONNECT BY PRIOR ComCode=UpperComcode AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL))").toString();
      if(strAccBookType.equals("01")){
        strWherePart = new StringBuffer(strWherePart).append(" AND Currency1=\'").append(strCurrency).append("\'").toString();
      }
      //取要处理生成科目账的数据
      strSQL = new StringBuffer("SELECT * FROM PrpJplanFee ").append(" WHERE CertiType=\'S\' AND (VoucherNo IS NULL OR VoucherNo=\'0\') AND ").append("RiskCode!=\'YAB0\' AND ").append(strWherePart).toString();
      initArr();
      // Replaces the list with full rows so that each one can be passed to DBPrpJplanFee.update
      // below.
      schemas = dbPrpJplanFee.findByConditions(dbpool,strSQL);

      //计算业务的汇率、汇兑处理额
      double dblExchRate = 1;
      double dblPlanFeeCNY = 0;
      //按会计主体处理
      for(int j=0;j<getSize();j++){
        if(strAccBookType.equals("02")){
          dblExchRate = PubTools.getExchangeRate(dbpool,getArr(j).getCurrency1(),"CNY",iDate);
        }

        getArr(j).setExchangeRate(new StringBuffer().append(dblExchRate).toString());
        dblPlanFeeCNY = Double.parseDouble(getArr(j).getPlanFee())*dblExchRate;
        dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY,8),2);
        getArr(j).setPlanFeeCNY(new StringBuffer().append(dblPlanFeeCNY).toString());
      }

      //the Account Vouch
      if(getSize()!=0){
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema.setAccBookType(blAccBookBranch.getArr(i).getAccBookType());
      accMainVoucherSchema.setAccBookCode(blAccBookBranch.getArr(i).getAccBookCode());
      accMainVoucherSchema.setCenterCode(strCenterCode);
      accMainVoucherSchema.setBranchCode(strBranchCode);
      accMainVoucherSchema.setVoucherType("1");
      accMainVoucherSchema.setGenerateWay("6");
      accMainVoucherSchema.setVoucherDate(iDate);
      accMainVoucherSchema.setYearMonth(new StringBuffer(iDate.substring(0,4)).append(iDate.substring(5,7)).toString());
      accMainVoucherSchema.setOperatorBranch(strBranchCode);
      accMainVoucherSchema.setOperatorCode(iOperatorCode);
      accMainVoucherSchema.setVoucherFlag("1");
      accMainVoucherSchema.setAuxNumber("0");
      //生成科目账
      createVoucher(dbpool,accMainVoucherSchema);
      // equals throws NullPointerException if createVoucher leaves the voucher number null; an
      // empty number only changes the printed message, and the write-back below still runs.
      String strVoucherNo = accMainVoucherSchema.getVoucherNo();
      if(!strVoucherNo.equals("")){
       System.out.println(new StringBuffer("生成应付手续费凭证 ").append(strBranchCode).append("-").append(strCurrency).append(" ").append(strVoucherNo).toString());
      }else{
       System.out.println("没有要转入应付手续费的数据！");
      }
      //回写账证号
      for(int j=0;j<getSize();j++){
        // setSchema loads the whole row, including the ExchangeRate and PlanFeeCNY computed above,
        // then the voucher keys are set over it before update.
        dbPrpJplanFee.setSchema(getArr(j));
        dbPrpJplanFee.setAccBookCode(accMainVoucherSchema.getAccBookCode());
        dbPrpJplanFee.setAccBookType(accMainVoucherSchema.getAccBookType());
        dbPrpJplanFee.setCenterCode(accMainVoucherSchema.getCenterCode());
        dbPrpJplanFee.setBranchCode(accMainVoucherSchema.getBranchCode());
        dbPrpJplanFee.setYearMonth(accMainVoucherSchema.getYearMonth());
        dbPrpJplanFee.setVoucherNo(accMainVoucherSchema.getVoucherNo());
        dbPrpJplanFee.update(dbpool);
      }


      }else{
        System.out.println(new StringBuffer(String.valueOf(strBranchCode)).append("-").append(strCurrency).append(" 没有要转入应付手续费的数据").toString());
      }
    }
  }

  //根据会计主体、币别生成科目账
  public void transAccountC(DbPool dbpool,BLAccBookBranch blAccBookBranch,String iDate,String iOperatorCode) throws UserException,Exception{

    //定义变量
    String strWherePart = "";
    // Claim-side posting per pairing: selects C rows underwritten by iDate with VoucherNo NULL (a
    // '0' voucher number does not qualify here) and PayRefReason not starting with S or F,
    // converts them to CNY and posts one voucher through createVoucher.
    String strSQL = "";
    String strCurrency = "";
    String strBranchCode = "";
    String strCenterCode = "";
    String strAccBookType = "";

    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();

    for(int i=0;i<blAccBookBranch.getSize();i++){
      strBranchCode = blAccBookBranch.getArr(i).getCenterCode();
      strCenterCode = blPrpDcompany.getCenterCode(dbpool,strBranchCode);
      strCurrency = blAccBookBranch.getArr(i).getFlag();
      strAccBookType = blAccBookBranch.getArr(i).getAccBookType();
      //取机构的下级机构
      String arrComCode[] = blPrpDcompany.getLowerComCode(dbpool,strBranchCode);
      strWherePart = new StringBuffer("\'").append(strBranchCode).append("\'").toString();
      for(int j=0;j<arrComCode.length;j++){
        strWherePart = new StringBuffer(strWherePart).append(",\'").append(arrComCode[j]).append("\'").toString();
      }
      strWherePart = new StringBuffer(" ComCode IN (").append(strWherePart).append(")")
      .append(" AND UnderWriteDate<=\'").append(quoteLiteral(iDate)).append("\' AND CertiType IN ('C')")
      .append(" AND VoucherNo IS NULL ")
      .append(" AND PayRefReason NOT LIKE 'S%' AND PayRefReason NOT LIKE 'F%' ").toString();
      strWherePart = new StringBuffer(strWherePart).append(" AND ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode=\'")
        .append(strBranchCode).append("\' CONNECT BY PRIOR ComCode=UpperComcode AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL))").toString();
      if(strAccBookType.equals("01")){
        strWherePart = new StringBuffer(strWherePart).append(" AND Currency1=\'").append(strCurrency).append("\'").toString();
      }
      //取要处理生成科目账的数据
      strSQL = new StringBuffer("SELECT * FROM PrpJplanFee WHERE ").append(strWherePart).toString();
      initArr();
      schemas = dbPrpJplanFee.findByConditions(dbpool,strSQL);
      //计算业务的汇率、汇兑处理额
      double dblExchRate = 1;
      double dblPlanFeeCNY = 0;
      //按会计主体处理
      for(int j=0;j<getSize();j++){
        if(strAccBookType.equals("02")){
          dblExchRate = PubTools.getExchangeRate(dbpool,getArr(j).getCurrency1(),"CNY",iDate);
        }

        getArr(j).setExchangeRate(new StringBuffer().append(dblExchRate).toString());
        dblPlanFeeCNY = Double.parseDouble(getArr(j).getPlanFee())*dblExchRate;
        dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY,8),2);
        getArr(j).setPlanFeeCNY(new StringBuffer().append(dblPlanFeeCNY).toString());
      }
      //the Account Vouch
      if(getSize()!=0){
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema.setAccBookType(blAccBookBranch.getArr(i).getAccBookType());
      accMainVoucherSchema.setAccBookCode(blAccBookBranch.getArr(i).getAccBookCode());
      accMainVoucherSchema.setCenterCode(strCenterCode);
      accMainVoucherSchema.setBranchCode(strBranchCode);
      accMainVoucherSchema.setVoucherType("1");
      accMainVoucherSchema.setGenerateWay("6");
      accMainVoucherSchema.setVoucherDate(iDate);
      accMainVoucherSchema.setYearMonth(new StringBuffer(iDate.substring(0,4)).append(iDate.substring(5,7)).toString());
      accMainVoucherSchema.setOperatorBranch(strBranchCode);
      accMainVoucherSchema.setOperatorCode(iOperatorCode);
      accMainVoucherSchema.setVoucherFlag("1");
      accMainVoucherSchema.setAuxNumber("0");
      //生成科目账
      createVoucher(dbpool,accMainVoucherSchema);
      String strVoucherNo = accMainVoucherSchema.getVoucherNo();
      if(!strVoucherNo.equals("")){
       System.out.println(new StringBuffer("生成应付赔款凭证 ").append(strBranchCode).append("-").append(strCurrency).append(" ").append(strVoucherNo).toString());
      }else{
       System.out.println("没有要转入应付赔款的数据！");
      }
      //回写账证号
      for(int j=0;j<getSize();j++){
        dbPrpJplanFee.setSchema(getArr(j));
        dbPrpJplanFee.setAccBookCode(accMainVoucherSchema.getAccBookCode());
        dbPrpJplanFee.setAccBookType(accMainVoucherSchema.getAccBookType());
        dbPrpJplanFee.setCenterCode(accMainVoucherSchema.getCenterCode());
        dbPrpJplanFee.setBranchCode(accMainVoucherSchema.getBranchCode());
        dbPrpJplanFee.setYearMonth(accMainVoucherSchema.getYearMonth());
        // Uses the local strVoucherNo, the same value accMainVoucherSchema holds.
        dbPrpJplanFee.setVoucherNo(strVoucherNo);
        dbPrpJplanFee.update(dbpool);
      }
      }else{
        System.out.println(new StringBuffer(String.valueOf(strBranchCode)).append("-").append(strCurrency).append(" 没有要转入应付赔款的数据").toString());
      }
    }
  }

  //判断是否允许不生成应收保费或不生成摊回保费的业务
  public boolean checkAllowUnpayed(String iComCode,String iRiskCode) throws Exception{
    //定义变量
    boolean blnReturn = false;
    //建立数据库连接
    DbPool dbpool = new DbPool();
    // Opens a payment-datasource pool only for this check and closes it in finally.
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
      blnReturn = checkAllowUnpayed(dbpool,iComCode,iRiskCode);
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }
    return blnReturn;
  }

  //判断是否允许不生成应收保费或不生成摊回保费的业务
  public boolean checkAllowUnpayed(DbPool dbpool,String iComCode,String iRiskCode) throws Exception{
    //定义变量
    boolean blnReturn = false;

    return blnReturn;
 }


 //取科目账对象
 public BLAccMainVoucher getBLAccMainVoucher() throws Exception{
   // Returns the accumulating voucher holder itself rather than a copy, so changes made by the
   // caller are visible to later calls on this object.
   return blAccMainVoucher;
 }

  /**
   * 生成科目账(单张)
   * @param dbpool DbPool
   * @param iSchema AccMainVoucherSchema
   * @throws UserException
   * @throws Exception
   */
  public void createVoucher(DbPool dbpool,AccMainVoucherSchema iSchema) throws UserException,Exception{
    //生成科目账
    IntfVoucherCreate accVoucherCreate = new IntfVoucherCreate();
    // IntfVoucherCreate gets this object and so reads the current list; unlike transAccount no
    // PrpJpayRefRec list is supplied.
    accVoucherCreate.setBLPrpJplanFee(this);
    accVoucherCreate.createIntfVoucher(dbpool,iSchema);
    // The schema is recorded in blAccMainVoucher only after createIntfVoucher returns without an
    // exception.
    blAccMainVoucher.setArr(iSchema);
  }

  /**
   * 生成单张科目账并回写账证号
   * @param dbpool DbPool
   * @param iSchema AccMainVoucherSchema
   * @throws UserException
   * @throws Exception
   */
  public void createBeforeVoucher(DbPool dbpool,AccMainVoucherSchema iSchema) throws UserException,Exception{
    // After creating the voucher from the current list, writes each row back with the voucher keys
    // and with PlanFeeCNY set equal to PlanFee, so no rate is applied on this path; the caller
    // supplies the pool and any transaction.
    createVoucher(dbpool,iSchema);
    DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
    for(int j=0;j<getSize();j++){
      dbPrpJplanFee.setSchema(getArr(j));
      dbPrpJplanFee.setAccBookCode(iSchema.getAccBookCode());
      dbPrpJplanFee.setAccBookType(iSchema.getAccBookType());
      dbPrpJplanFee.setCenterCode(iSchema.getCenterCode());
      dbPrpJplanFee.setBranchCode(iSchema.getBranchCode());
      dbPrpJplanFee.setYearMonth(iSchema.getYearMonth());
      dbPrpJplanFee.setVoucherNo(iSchema.getVoucherNo());
      dbPrpJplanFee.setPlanFeeCNY(dbPrpJplanFee.getPlanFee());
      dbPrpJplanFee.update(dbpool);
    }
  }

  /**
   * 取出实际摊回保费总数
   * @param iPolicyNo String
   * @return double
   * @throws SQLException
   * @throws Exception
   */
  public double getRealPayRefFee(String iPolicyNo) throws SQLException,Exception{
    // Totals RealPayRefFee over the P rows of one policy on a fresh pool; quoteLiteral doubles
    // quotes in the policy number so it stays one literal. It also clears the held list, and no
    // matching rows give a NULL sum read as 0.0.
    String strSQL = new StringBuffer(" SELECT SUM(RealPayRefFee) AS RealPayRefFee ")
    .append("FROM PrpJplanFee ")
    .append(" WHERE CertiType=\'P\' AND PolicyNo=\'").append(quoteLiteral(iPolicyNo)).append("\' ").toString();

    double dblRealPayRefFee = 0.00;
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
      //连接数据库
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      //查询数据
      ResultSet resultSet = dbpool.query(strSQL);
      while(resultSet.next()){
        dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
      }
      //关闭数据连接
      resultSet.close();
      dbpool.close();
    }catch(SQLException sqlException){
      dbpool.close();
      throw sqlException;
    }catch(Exception e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return dblRealPayRefFee;
  }

  /**
   * 取出实际摊回保费总数
   * @param iCertiNo String
   * @return double
   * @throws SQLException
   * @throws Exception
   */
  public double getRealPayRefFeePE(String iCertiNo) throws SQLException,Exception{
    // Same total over the P and E rows of one certificate number, with the same quoting, list
    // clearing and NULL-as-zero rule.
    String strSQL = new StringBuffer(" SELECT SUM(RealPayRefFee) AS RealPayRefFee ")
    .append("FROM PrpJplanFee ")
    .append(" WHERE CertiType IN (\'P\',\'E\') AND CertiNo=\'").append(quoteLiteral(iCertiNo)).append("\' ").toString();

    double dblRealPayRefFee = 0.00;
    initArr();
    //建立数据库连接
    DbPool dbpool = new DbPool();
    try{
      //连接数据库
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      //查询数据
      ResultSet resultSet = dbpool.query(strSQL);
      while(resultSet.next()){
        dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
      }
      //关闭数据连接
      resultSet.close();
      dbpool.close();
    }catch(SQLException sqlException){
      dbpool.close();
      throw sqlException;
    }catch(Exception e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return dblRealPayRefFee;
  }

  /**
   * 取基本信息清单的记录数
   * @param iWherePart String
   * @return int
   * @throws ClassNotFoundException
   * @throws UserException
   * @throws Exception
   */
  public int getBasicInfoListCount(String iWherePart) throws ClassNotFoundException,UserException,Exception{
    // Counts distinct combinations of the same eleven columns that queryBasicInfoList groups by,
    // so the count equals the number of rows that method can page through for the same iWherePart.
    String strSQL = new StringBuffer(" SELECT DISTINCT CertiNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate ").append(" FROM PrpJplanFee WHERE ").append(iWherePart).toString();
    PageQuery pageQuery = new PageQuery();
    int count = pageQuery.getCount(strSQL);
    return count;
  }

  /**
   * 基本信息清单(分页)
   * @param iWherePart String
   * @param intPageNum int
   * @param intPageCount int
   * @throws UserException
   * @throws Exception
   */
  public void queryBasicInfoList(String iWherePart,int intPageNum, int intPageCount) throws UserException,Exception{
    // Groups plan fee rows by those eleven columns with a summed PlanFee, orders by CertiNo, and
    // lets PageQuery.getPageSQL wrap the SQL for page intPageNum of intPageCount rows.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    PageQuery uiPagination = new PageQuery();
    String strSQL = "";
    try{
      initArr();

      strSQL = new StringBuffer(" SELECT DISTINCT CertiNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate,sum(PlanFee)  PlanFee ").append("FROM PrpJplanFee WHERE ").append(iWherePart).toString();
      strSQL = new StringBuffer(strSQL).append(" GROUP BY CertiNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature, StartDate").toString();
      strSQL = new StringBuffer(strSQL).append(" ORDER BY CertiNo ").toString();

      // The ORDER BY is in place before the paging wrapper, so pages follow CertiNo order.
      strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

      ResultSet rs = dbpool.query(strSQL);

      PrpJplanFeeSchema schema = null;
      while(rs.next()){
          schema = new PrpJplanFeeSchema();
          schema.setCertiNo(rs.getString("CertiNo"));
          schema.setRiskCode(rs.getString("RiskCode"));
          schema.setContractNo(rs.getString("ContractNo"));
          schema.setAppliName(rs.getString("AppliName"));
          schema.setInsuredName(rs.getString("InsuredName"));
          schema.setComCode(rs.getString("ComCode"));
          schema.setAgentCode(rs.getString("AgentCode"));
          schema.setHandler1Code(rs.getString("Handler1Code"));
          schema.setCoinsFlag(rs.getString("CoinsFlag"));
          schema.setBusinessNature(rs.getString("BusinessNature"));
          schema.setStartDate(new StringBuffer().append(rs.getDate("StartDate")).toString());
          schema.setPlanFee(new StringBuffer().append(rs.getDouble("PlanFee")).toString());
          setArr(schema);
      }
    }catch(UserException ue){
      throw ue;
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }

  }
  /**
   * 取基本信息(保单号、产品、投保人、被保险人、保险起期、保险止期、期数、业务来源、手续费率、保费收入、退保费用、佣金支出、应付手续费、承保公司、结算币别)
   * @param iPolicyNo String
   * @return PrpJplanFeeSchema
   * @throws UserException
   * @throws Exception
   */
  public PrpJplanFeeSchema getBasicInformation(String iPolicyNo) throws UserException,Exception{

    // Builds one summary schema for a policy from all its plan fee rows: descriptive fields come
    // from P rows, and PlanFee is summed into four totals by certificate type, some stored in
    // fields reused for that purpose. Rows whose CoinsType is 2 or 3 add nothing to any total.
    String strWherePart = "";
    String strRiskCode = "";
    String strAppliName = "";
    String strInsuredName = "";
    String strStartDate = "";
    String strEndDate = "";
    String strPayCount = "";
    String strBusinessNautre = "";
    String strAgentCode = "";
    double dblPremium = 0;
    double dblEndorse = 0;
    double dblCompensate = 0;
    double dblCommission = 0;
    String strHandler1Code = "";
    String strComCode = "";
    String strCurrency = "";
    String strContractNo = "";
    String strClaimNo = "";
    String strCoinsFlag = "";  //共保标志
    String strMakeCom = "";  //承保机构

    try{
      initArr();
      strWherePart = new StringBuffer(" PolicyNo=\'").append(quoteLiteral(iPolicyNo)).append("\' ORDER BY CertiType,CertiNo ").toString();
      query(strWherePart, 0); // no count check: the count query cannot take the ORDER BY
      // Rows arrive ordered by CertiType then CertiNo, so among P rows the last one processed
      // supplies RiskCode, the names, agent and the other single-value fields.
      for(int i=0;i<getSize();i++){
        if(getArr(i).getCertiType().equals("P")){
          strRiskCode = getArr(i).getRiskCode();
          strAppliName = getArr(i).getAppliName();
          strInsuredName = getArr(i).getInsuredName();
          //期数处理
          if(getArr(i).getOthFlag().length()>0){
            // The first two OthFlag characters are parsed as the number of payments, e.g. 03 gives
            // 3, and an empty OthFlag means 1; a one-character or non-numeric OthFlag throws here.
            strPayCount = String.valueOf(Integer.parseInt(getArr(i).getOthFlag().substring(0,2)));
          }else{
            strPayCount = "1" ;
          }
          //保险起期
          if(getArr(i).getPayNo().equals("1")){
            // StartDate comes from the P row with PayNo 1 and EndDate from the row whose PayNo
            // equals the payment count; with no such row the value stays empty.
            strStartDate = getArr(i).getStartDate();
          }
          //保险止期
          if(getArr(i).getPayNo().equals(strPayCount)){
            strEndDate = getArr(i).getEndDate();
          }
          strBusinessNautre = getArr(i).getBusinessNature();
          strAgentCode = getArr(i).getAgentCode();
          strHandler1Code = getArr(i).getHandler1Code();
          strComCode = getArr(i).getComCode();
          strCurrency = getArr(i).getCurrency1();
          strContractNo = getArr(i).getContractNo();
          strCoinsFlag = getArr(i).getCoinsFlag();
          strMakeCom = getArr(i).getMakeCom();
          if(!getArr(i).getCoinsType().equals("2") && !getArr(i).getCoinsType().equals("3")){
            // Str.chgStrZero is applied to each amount before it is parsed.
            dblPremium +=  Double.parseDouble(Str.chgStrZero(getArr(i).getPlanFee()));
          }
        }else if(getArr(i).getCertiType().equals("E")){
          if(!getArr(i).getCoinsType().equals("2") && !getArr(i).getCoinsType().equals("3")){
            dblEndorse += Double.parseDouble(Str.chgStrZero(getArr(i).getPlanFee()));
          }
        }else if(getArr(i).getCertiType().equals("C") || getArr(i).getCertiType().equals("Y")){
          // C and Y rows with PayRefReason P5A are skipped entirely, ClaimNo included; otherwise
          // the last such row's ClaimNo is kept.
          if (!getArr(i).getPayRefReason().equals("P5A")) {
          strClaimNo = getArr(i).getClaimNo();
          if(!getArr(i).getCoinsType().equals("2") && !getArr(i).getCoinsType().equals("3")){
            dblCompensate += Double.parseDouble(Str.chgStrZero(getArr(i).getPlanFee()));
          }
          }
        }else if(getArr(i).getCertiType().equals("S")){
          if(!getArr(i).getCoinsType().equals("2") && !getArr(i).getCoinsType().equals("3")){
            dblCommission += Double.parseDouble(Str.chgStrZero(getArr(i).getPlanFee()));
          }
        }
      }
      //查询结束,赋值
      PrpJplanFeeSchema schema = new PrpJplanFeeSchema();
      schema.setPolicyNo(iPolicyNo);
      schema.setRiskCode(strRiskCode);
      schema.setAppliName(strAppliName);
      schema.setInsuredName(strInsuredName);
      schema.setStartDate(strStartDate);
      schema.setEndDate(strEndDate);
      schema.setPayNo(strPayCount);
      schema.setBusinessNature(strBusinessNautre);
      schema.setAgentCode(strAgentCode);
      schema.setPlanFee(new StringBuffer().append(dblPremium).toString()); //保费收入
      schema.setPlanFeeCNY(new StringBuffer().append(dblEndorse).toString()); //保单退保费用
      schema.setPayRefFee(new StringBuffer().append(dblCompensate).toString()); //保单赔款
      schema.setRealPayRefFee(new StringBuffer().append(dblCommission).toString()); //保单佣金
      schema.setHandler1Code(strHandler1Code);
      schema.setComCode(strComCode);
      schema.setCurrency1(strCurrency);
      schema.setContractNo(strContractNo);
      schema.setClaimNo(strClaimNo);
      schema.setCoinsFlag(strCoinsFlag);
      schema.setMakeCom(strMakeCom);
      return schema;
    }catch(UserException ue){
      throw ue;
    }catch(Exception e){
      throw e;
    }
  }

   //散账生成应收保费
    public void accsupply(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iDate,String iOperatorCode) throws SQLException,ClassNotFoundException,UserException,Exception{
        //建立数据库连接
        DbPool dbpool = new DbPool();
        // Posts the rows already in the list as one voucher with book type 01 and book code 11, so
        // the caller must fill the list first; it runs no plan fee query, starts no transaction
        // and writes nothing back to PrpJplanFee, and closes the pool at the end.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        //初始化会计主体币别对应
        BLAccBookBranch blAccBookBranch = null;
        blAccBookBranch = new BLAccBookBranch();
        blAccBookBranch.queryBookCurrency(dbpool,iAccBookType,iAccBookCode,iCenterCode,iBranchCode);
        //计算汇率 计算业务的汇率、汇兑处理额
         double dblExchRate = 1;
         double dblPlanFeeCNY = 0;

         for(int j=0;j<getSize();j++){
          // With the rate fixed at 1, each PlanFeeCNY equals its PlanFee after Str.round at 8 and
          // then 2 places.
          getArr(j).setExchangeRate(new StringBuffer().append(dblExchRate).toString());
          dblPlanFeeCNY = Double.parseDouble(getArr(j).getPlanFee())*dblExchRate;
          dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY,8),2);
          getArr(j).setPlanFeeCNY(new StringBuffer().append(dblPlanFeeCNY).toString());
        }


                 //处理是否不生成应收保费
         for(int j=0;j<getSize();j++){
          if(checkAllowUnpayed(dbpool,getArr(j).getComCode(),getArr(j).getRiskCode())){
            remove(j);
            j--;
          }

       }

      // The header takes center and branch straight from the arguments, and YearMonth from
      // characters 0-3 and 5-6 of iDate as in transAccount.
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema.setAccBookType("01");
      accMainVoucherSchema.setAccBookCode("11");
      accMainVoucherSchema.setCenterCode(iCenterCode);
      accMainVoucherSchema.setBranchCode(iBranchCode);
      accMainVoucherSchema.setVoucherType("1");
      accMainVoucherSchema.setGenerateWay("6");
      accMainVoucherSchema.setVoucherDate(iDate);
      accMainVoucherSchema.setYearMonth(new StringBuffer(iDate.substring(0,4)).append(iDate.substring(5,7)).toString());
      accMainVoucherSchema.setOperatorBranch(iBranchCode);
      accMainVoucherSchema.setOperatorCode(iOperatorCode);
      accMainVoucherSchema.setVoucherFlag("1");
      accMainVoucherSchema.setAuxNumber("0");

      //生成科目账
      IntfVoucherCreate accVoucherCreate = new IntfVoucherCreate();
      accVoucherCreate.setBLPrpJplanFee(this);
      accVoucherCreate.createIntfVoucher(dbpool,accMainVoucherSchema);
      blAccMainVoucher.setArr(accMainVoucherSchema);
      dbpool.close();

  }
    // 按币别汇总保费
    public ArrayList querySumPlanFee(String strcondition) throws SQLException,ClassNotFoundException,UserException,Exception{
        // Returns one schema per currency holding the summed PlanFee, in a new list that leaves
        // the held list untouched; columns are read by position, the sum first, and a NULL sum
        // reads as 0.0. The pool is closed after the loop.
        ArrayList collection  = new ArrayList();

        String strSQL =  new StringBuffer("select sum(Planfee) ,Currency1 from PrpJplanfee where ").append(strcondition).append(" GROUP BY Currency1").toString();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = dbpool.query(strSQL);

        //封装结果集
        PrpJplanFeeSchema schema = null;
        while(rs.next()){
            schema = new PrpJplanFeeSchema();
            schema.setCurrency1(rs.getString(2));
            schema.setPlanFee(new StringBuffer().append(rs.getDouble(1)).toString());
            collection.add(schema);
          }
        dbpool.close();
        return collection;
    }

  //转义SQL字符串常量中的单引号
  private static String quoteLiteral(String value){
    // Doubles each single quote so the value stays inside one SQL string literal, e.g. ab'c
    // becomes ab''c; null is returned as null, which StringBuffer.append writes as the text null.
    return value == null ? null : value.replaceAll("'", "''");
  }

  public static void main(String[] args){
  }
}
