/*
 * Business actions for daily-close records in the payment module. Each public method opens its own
 * DBManager on "visaDataSource", builds SQL text from arguments or request parameters, hands it to
 * DBPrpJdailyClose or to an inherited base helper, and closes the connection in a finally block.
 * requestQueryConditions produces a WHERE fragment from form fields, and the voucher queries
 * append a caller's fragment to a fixed join of prpjvoucherno and prpjpayrefdetail.
 * updateAndInsert closes one day and opens the next inside a single transaction, which gives the
 * open row that queryDate and queryCloseDate look for.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Date;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class BLPrpJdailyCloseAction extends BLPrpJdailyCloseActionBase {
  private static Logger logger;
  /**
   * Static and package-visible, so it is still null when the static block runs and the class is
   * always resolved by name there.
   */
  static Class cachedClass;

  static {
    Class baseClass = cachedClass;

    if (baseClass == null) {
      try {
        baseClass = Class.forName(
          "com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction");
      }
      catch (ClassNotFoundException ex) {
        // A missing class becomes an Error, so class initialization fails instead of leaving
        // logger unset.
        throw new NoClassDefFoundError(ex.getMessage());
      }
      cachedClass = baseClass;
    }
    logger = Logger.getLogger(baseClass);
  }

  /**
   *构造查询条件
   */
  public String requestQueryConditions(HttpServletRequest request) throws UserException {
    // Starts from the always-true "1=1" so each generated fragment can be appended without a
    // special first case; with no parameters set, the result is just "1=1".
    String conditions = "1=1";

    String strUnitCode            = request.getParameter("unitCode");            //机构代码
    String strCenterCode          = request.getParameter("centerCode");          //中心代码

    // The close date is read from "CloseDate" with a capital C, while its operator comes from
    // "closeDateSign", so the form must use exactly these two spellings.
    String strCloseDate           = request.getParameter("CloseDate");           //对帐日期
    String strCurrency            = request.getParameter("currency");            //币别
    String strOperateDate         = request.getParameter("operateDate");         //操作时间
    String strCloseStatus         = request.getParameter("closeStatus");         //对账状态

    String strUnitCodeSign        = request.getParameter("unitCodeSign");        //机构代码操作符
    String strCenterCodeSign      = request.getParameter("centerCodeSign");      //中心代码操作符


    String strCloseDateSign       = request.getParameter("closeDateSign");       //对帐日期操作符
    String strCurrencySign        = request.getParameter("currencySign");        //币别操作符
    String strOperateDateSign     = request.getParameter("operateDateSign");     //操作时间操作符
    String strCloseStatusSign     = request.getParameter("closeStatusSign");     //对账状态操作符


    // Each field is paired with the operator from its matching *Sign parameter; date columns go
    // through convertDate and the others through convertString.
    conditions += Condition.convertString("prpjdailyClose.UnitCode",             strUnitCode,               strUnitCodeSign);   //构造查询条件
    conditions += Condition.convertString("prpjdailyClose.CenterCode",           strCenterCode,             strCenterCodeSign);   //构造查询条件

    conditions += Condition.convertDate("prpjdailyClose.CloseDate",              strCloseDate,              strCloseDateSign);  //构造查询条件
    conditions += Condition.convertString("prpjdailyClose.Currency",             strCurrency,               strCurrencySign);  //构造查询条件
    conditions += Condition.convertDate("prpjdailyClose.OperateDate",            strOperateDate,            strOperateDateSign);  //构造查询条件
    conditions += Condition.convertString("prpjdailyClose.CloseStatus",          strCloseStatus,            strCloseStatusSign);  //构造查询条件
    // Also stored under the request attribute "conditions" so later code in the same request can
    // read the filter that was applied.
    request.setAttribute("conditions", conditions);
    return conditions;
  }

  /**
   * 员工挂帐日结退单或改单信息
   */
  public Collection reOperate(String conditions) throws Exception {
    Collection dtoSet = new ArrayList();
    DBManager dbManager = new DBManager();
    // Joins each voucher to its payment detail rows on payrefno and on the same payrefdate. It
    // keeps only ReverseFlag '2' or '3' and voucherType other than '0'.
    String queryConditions = "select prpjvoucherno.voucherno,prpjvoucherno.payrefnotype, prpjpayrefdetail.checkno,"
          + "prpjpayrefdetail.accountno,prpjpayrefdetail.accountname, prpjvoucherno.payrefdate,prpjpayrefdetail.payreffee ,"
          + "prpjpayrefdetail.payway ,prpjvoucherno.remark,prpjvoucherno.DiffVoucherNo"
          + " from prpjvoucherno,prpjpayrefdetail where prpjvoucherno.payrefno=prpjpayrefdetail.payrefno"
          + " and ReverseFlag In('2','3')"
          + " And prpjpayrefdetail.payrefDate=prpjvoucherno.payrefdate"
          + " and prpJvoucherNo.voucherType<>'0'";
    // The caller's fragment is appended directly after the fixed predicates, so it must start with
    // its own connective such as " and ".
    queryConditions += conditions;
    // Sorting by payrefnotype first keeps rows of the same type together, with voucher numbers
    // ascending inside each type.
    queryConditions += " Order By prpjvoucherno.payrefnotype,prpjvoucherno.voucherno";
    try {
      dbManager.open("visaDataSource");
      //查询凭证表
      DBPrpJdailyClose db= new DBPrpJdailyClose(dbManager);
      Collection collection = db.queryDatilyClose(queryConditions);
      // A second call on the same data object post-processes the rows from the first query, and
      // that processed collection is what the method returns.
      collection = db.queryDatilyCloseSetCertino(collection);
      dtoSet=collection;
    }
    catch(Exception ex) {
      throw ex;
    } finally {
      // Closing in finally releases the connection on both success and failure; the catch only
      // rethrows.
      dbManager.close();
    }
    return dtoSet;
  }
  /**
   * 其他币别日结信息
   */
  public Collection otherCurrencyOperate(String conditions) throws Exception {
    Collection dtoSet = new ArrayList();
    DBManager dbManager = new DBManager();
    // Uses the same join and ordering as reOperate, but filters on VoucherType=2 instead of the
    // ReverseFlag values.
    String queryConditions = "select prpjvoucherno.voucherno,prpjvoucherno.payrefnotype, prpjpayrefdetail.checkno,"
        + "prpjpayrefdetail.accountno,prpjpayrefdetail.accountname, prpjvoucherno.payrefdate,prpjpayrefdetail.payreffee ,"
        + "prpjpayrefdetail.payway,prpjvoucherno.remark,prpjvoucherno.DiffVoucherNo "
        + "from prpjvoucherno,prpjpayrefdetail where prpjvoucherno.payrefno=prpjpayrefdetail.payrefno"
        + " and VoucherType=2 "
        + "And prpjpayrefdetail.payrefDate=prpjvoucherno.payrefdate and prpJvoucherNo.voucherType<>'0'";

    queryConditions += conditions;
    queryConditions += " Order By prpjvoucherno.payrefnotype,prpjvoucherno.voucherno";
    try {
      dbManager.open("visaDataSource");
      //查询凭证表
      DBPrpJdailyClose db= new DBPrpJdailyClose(dbManager);
      Collection collection = db.queryDatilyClose(queryConditions);
      collection = db.queryDatilyCloseSetCertino(collection);
      dtoSet=collection;
    }
    catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return dtoSet;
  }
  /**
   * 得到日结凭证表中的信息
   */
  public Collection queryDailyClose(String conditions) throws Exception {
    Collection dtoSet = new ArrayList();
    DBManager dbManager = new DBManager();
   // Uses the same join without the ReverseFlag or VoucherType=2 filter, so it returns every
   // voucher with voucherType other than '0' that matches the caller's fragment.
   String queryConditions = "select prpjvoucherno.voucherno,prpjvoucherno.payrefnotype, prpjpayrefdetail.checkno,"
        +"prpjpayrefdetail.accountno,prpjpayrefdetail.accountname, prpjvoucherno.payrefdate,prpjpayrefdetail.payreffee ,"
        + "prpjpayrefdetail.payway,prpjvoucherno.remark,prpjvoucherno.DiffVoucherNo  "
        + " from prpjvoucherno,prpjpayrefdetail where prpjvoucherno.payrefno=prpjpayrefdetail.payrefno"
        + " And prpjpayrefdetail.payrefDate=prpjvoucherno.payrefdate and prpJvoucherNo.voucherType<>'0'";
    queryConditions += conditions;
    queryConditions += " Order By prpjvoucherno.voucherno";                        //按凭证号排序 详细信息
    try {
      dbManager.open("visaDataSource");
      //查询凭证表
      DBPrpJdailyClose db= new DBPrpJdailyClose(dbManager);
      Collection collection = db.queryDatilyClose(queryConditions);
      collection = db.queryDatilyCloseSetCertino(collection);
      dtoSet=collection;
    }
    catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return dtoSet;
  }
  /**
   * 得到某个币别的待日期日结的日期
   */
  public String queryDate(String unitCode, String unitType,String Currency) throws Exception {
    // Stays "" when no open record matches, so callers must treat an empty string as "no pending
    // date".
    String date = "";
    String conditions = "1=1";
    conditions += SqlUtils.convertString("prpJdailyClose.UnitCode", unitCode);
    conditions += SqlUtils.convertString("prpJdailyClose.unitType", unitType);
    conditions += SqlUtils.convertString("prpJdailyClose.Currency", Currency);
    // Status '0' is the open state that updateAndInsert gives each next-day row. Rownum=1 limits
    // Oracle to one row, and with no ORDER BY that row is whichever the database returns first.
    conditions += "And CloseStatus='0' AND Rownum=1";
    System.out.println("查询待日结的日期"+conditions);
    Collection dtoSet = new ArrayList();
    DBManager dbManager = new DBManager();
    PrpJdailyCloseDto dto =null;
    try {
      dbManager.open("visaDataSource");
      // Calls the inherited findByConditions(DBManager, String) on this method's own connection;
      // that overload turns a blank string into "1=1".
      dtoSet = findByConditions(dbManager, conditions);
      Iterator iterator = dtoSet.iterator();
      if(iterator.hasNext()){
          dto = (PrpJdailyCloseDto)iterator.next();
          // The DateTime's toString becomes the returned text, in whatever format DateTime
          // produces.
          date = dto.getCloseDate().toString();
      }

    }
    catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return date;
  }
  /**
   * 查询某个币别待日结的日期
   */
  public String queryCloseDate(String unitCode, String unitType,String Currency) throws Exception {
   // Same lookup as queryDate, except that CloseStatus is compared with the number 0 rather than
   // the string '0'. It also returns "" when nothing matches.
   String MaxDate="";
   String conditions = "1=1";
   conditions += SqlUtils.convertString("prpJdailyClose.UnitCode", unitCode);
   conditions += SqlUtils.convertString("prpJdailyClose.unitType", unitType);
   conditions += SqlUtils.convertString("prpJdailyClose.Currency", Currency);
   conditions += "And CloseStatus=0 AND Rownum=1";
   Collection dtoSet = new ArrayList();
   DBManager dbManager = new DBManager();
   PrpJdailyCloseDto dto =null;
   try {
     dbManager.open("visaDataSource");
     dtoSet = findByConditions(dbManager, conditions);
     Iterator iterator = dtoSet.iterator();
     if(iterator.hasNext()){
         dto = (PrpJdailyCloseDto)iterator.next();
         MaxDate = dto.getCloseDate().toString();
     }

   }catch(Exception ex){
     throw ex;
   }finally {
     dbManager.close();
  }
   return MaxDate;
 }
  /**
   *  更新日结表并把日结日期+1的日结信息插入表
   *
   */
  public void updateAndInsert(PrpJdailyCloseDto dto) throws Exception {
    DBManager dbManager = new DBManager();
    try {
      /*
       * 更新日结表中的状态
       */
      dbManager.open("visaDataSource");
      // The update and the insert share one connection and one transaction, so if the insert fails
      // (for example on a duplicate key) the status update is rolled back too.
      dbManager.beginTransaction();
      // The status written for the current date comes from the caller's dto; this method does not
      // set it.
      update(dbManager,dto);
      /*
       * 把日结日期+1 的日结信息也插入数据库
       */
      PrpJdailyCloseDto dto1 = new PrpJdailyCloseDto();
      dto1.setUnitCode(dto.getUnitCode());
      dto1.setCenterCode(dto.getCenterCode());
      dto1.setComCode(dto.getComCode());
      dto1.setUnitType(dto.getUnitType());
      // getNextdate returns text, which is wrapped in a new DateTime before it is stored.
      dto1.setCloseDate(new DateTime(getNextdate(dto.getCloseDate())));
      dto1.setCurrency(dto.getCurrency());
      dto1.setCloseStatus("0");
      insert(dbManager,dto1);
      dbManager.commitTransaction();

    }catch(Exception ex){
      // Rolls back before rethrowing so neither write stays half applied; close still runs in
      // finally.
      dbManager.rollbackTransaction();
      throw ex;
    }finally {
      dbManager.close();
    }

  }

  /**
   *查找数据
   */
  public PrpJdailyCloseDto query(String unitType,String unitCode, DateTime closeDate, String currency) throws Exception {
    // This placeholder is replaced by the lookup result, so the caller gets whatever
    // findByPrimaryKey returns, including when no row exists.
    PrpJdailyCloseDto dto = new PrpJdailyCloseDto();
    DBManager dbManager = new DBManager();
    try {
      dbManager.open("visaDataSource");
      DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
      dto = db.findByPrimaryKey(unitType, unitCode, closeDate, currency);
    }
    catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return dto;

  }

  /**
   * 汇总收费信息
   * 操作时间 unitCode 机构  currency  币别
   */
  public Collection queryConfluence(String operateDate,String unitCode,String currency) throws Exception {
    Collection collection = new ArrayList();
    // Sums payreffee and counts vouchers per payment way, voucher type, account and date, limited
    // to one payment date, one unit (payrefCode) and one currency (Currency2).
    String condition = "select a.payway,b.payrefnotype,a.accountno,a.accountno,sum(a.payreffee) As payreffee,"
        + "Count(b.voucherno) As voucherno,b.payrefdate from prpjpayrefdetail a,prpjvoucherno b where b.payrefno=a.payrefno ";
    condition += SqlUtils.convertDate("b.payrefdate", operateDate);
    condition += SqlUtils.convertString("payrefCode", unitCode);
    condition += SqlUtils.convertString("a.Currency2",currency);
    // The GROUP BY list must match the non-aggregated select columns exactly, or the database
    // rejects the query.
    condition += "group by a.payway,b.payrefnotype,a.accountno,a.accountno,b.payrefdate";
    System.out.println(condition);
    DBManager dbManager = new DBManager();
    try {
      dbManager.open("visaDataSource");
      DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
      collection = db.confluence(condition);
    }catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return collection;

  }

  /**
   * 汇总已日结的收费信息
   *
   */
  public Collection queryGather(String conditions) throws Exception {
    Collection collection = new ArrayList();
    // Adding prpjdailyClose to the join limits the sums to dates whose close record for the same
    // unit and currency has closeStatus '1'.
    String query       ="select prpjpayrefdetail.payway,prpjvoucherno.payrefnotype,prpjpayrefdetail.accountno,"
        + "prpjpayrefdetail.accountno,sum(prpjpayrefdetail.payreffee) As payreffee,Count(prpjvoucherno.voucherno) As voucherno"
        + ",prpjvoucherno.payrefdate from prpjpayrefdetail,prpjvoucherno ,prpjdailyClose where " +
        "prpjvoucherno.payrefno=prpjpayrefdetail.payrefno And ";
    // The caller's fragment sits between "And " and the fixed predicates, so it must be one
    // complete predicate with no leading or trailing connective, unlike the fragments the voucher
    // queries take.
    query += conditions;
    query += " And (prpjpayrefdetail.Currency2=prpjdailyClose.Currency) And (prpjdailyClose.closeStatus='1') And (prpjvoucherno.payrefdate=prpjdailyClose.closedate) And (payrefCode=prpjdailyClose.unitcode)";
    query += "group by prpjpayrefdetail.payway,prpjvoucherno.payrefnotype,prpjpayrefdetail.accountno,prpjpayrefdetail.accountno,prpjvoucherno.payrefdate";


    DBManager dbManager = new DBManager();
    try {
      dbManager.open("visaDataSource");
      //查询凭证表
      DBPrpJdailyClose db= new DBPrpJdailyClose(dbManager);
      collection = db.confluence(query);
    }catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return collection;

   }

  /**
   * 日结的时候检查是否已经有所日结，没有日结记录时返回true
   */
  public boolean isDailyClose(String CloseDate,String unitCode,String currency,String unitType) throws Exception {
    // Looks for rows with CloseStatus '1' for the given unit, unit type, date and currency; make
    // becomes true only when none exist, meaning that date has not been closed yet.
    boolean make = false;
    Collection dtoSet = new ArrayList();
    String conditions = "1=1";
    DBManager dbManager = new DBManager();
    try {
      dbManager.open("visaDataSource");
      conditions += SqlUtils.convertString("unitCode", unitCode);
      conditions += SqlUtils.convertString("unitType", unitType);
      conditions += SqlUtils.convertDate("CloseDate", CloseDate);
      conditions += SqlUtils.convertString("Currency", currency);
      conditions  +="and CloseStatus='1'";
      DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
      dtoSet =  db.findByConditions(conditions);
    } catch(RuntimeException ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    // With an empty result the method returns true; with one or more closed rows it returns false.
    if(dtoSet.size()==0){
      make = true;
    }
    return make;
  }

/**
 * 函数名称: findByConditions(String conditions)
 * 函数说明: 根据条件查询数据，可输入条件完成错综复杂的查询
 *          若输入的条件字符串为空串,则将返回满足条件的全部数据，
 *          否则，返回满足条件的部分数据。条件字符串应按如下形式输入：
 *          " and 字段1 = '字段值1' and 字段2 = '字段值2' ...."
 * 输入参数: String conditions : 条件字符串     *
 * 返回值  ：Collection        : 将满足条件的dto所有内容都装载到Collection中
 */
 public Collection findByConditions(String conditions) throws Exception {
   // Opens its own connection, unlike the inherited two-argument overload, and passes the string
   // unchanged, so a blank string is not replaced by "1=1" here.
   DBManager dbManager = new DBManager();
   Collection dbCollection = null;
   try {
     dbManager.open("visaDataSource");
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     dbCollection = db.findByConditions(conditions);
   } catch(RuntimeException ex) {
     throw ex;
   } finally {
     dbManager.close();
   }
   return dbCollection;
 }


  public void convertDto(DBManager dbManager,PrpJdailyCloseDto dto,String actionType) throws Exception {
  }
/**
 * 得到日结日期的下一天
 */
  public String getNextdate(DateTime closeDate) throws Exception {
    ChgDate chg = new ChgDate();
    String date =chg.getCurrentTime("yyyy-MM-dd");
    Date da=new Date(closeDate.toString());
    // Adds one to the day-of-month field and leaves any carry into the next month or year to the
    // Date class.
    da.set(Date.DATE, da.get(Date.DATE) + 1);
    String dateje=da.getString(Date.YEAR + Date.MONTH + Date.DATE);
    // The returned text is the Date string reformatted by ChgDate.toFormat.
    date=chg.toFormat(dateje);
    return  date;
  }

  /**
   * 汇总收费信息
   * 操作时间 unitCode 机构  currency  币别
   */
  public PrpJdailyCloseDto getDebitAndCreditFee(String operateDate,String unitCode,String currency) throws Exception {
    PrpJdailyCloseDto sumPrpJdailyCloseDto = new PrpJdailyCloseDto();
    // Builds the same grouped query as queryConfluence but passes it to getDebitAndCreditFee,
    // which returns a single dto instead of a collection.
    String condition = "select a.payway,b.payrefnotype,a.accountno,a.accountno,sum(a.payreffee) As payreffee,"
        + "Count(b.voucherno) As voucherno,b.payrefdate from prpjpayrefdetail a,prpjvoucherno b where b.payrefno=a.payrefno ";
    condition += SqlUtils.convertDate("b.payrefdate", operateDate);
    condition += SqlUtils.convertString("payrefCode", unitCode);
    condition += SqlUtils.convertString("a.Currency2",currency);
    condition += "group by a.payway,b.payrefnotype,a.accountno,a.accountno,b.payrefdate";
    DBManager dbManager = new DBManager();
    try {
      dbManager.open("visaDataSource");
      DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
      sumPrpJdailyCloseDto = db.getDebitAndCreditFee(condition);
    }catch(Exception ex) {
      throw ex;
    } finally {
      dbManager.close();
    }
    return sumPrpJdailyCloseDto;

  }
}
