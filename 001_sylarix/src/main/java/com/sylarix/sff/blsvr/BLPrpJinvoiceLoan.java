/*
 * Keeps a working list of invoice-loan records that can be filled from the PrpJinvoiceLoan table,
 * adjusted, built from pay-reference records and saved back. Most query methods open a pool on the
 * PAYMENTDATASOURCE data source, pass the SQL or condition to DBPrpJinvoiceLoan, and replace the
 * whole list with the rows it returns. The pool is closed in a finally block. Some methods return
 * a single count, sum or record and leave the list untouched. genSchema maps one pay-reference
 * record into a new invoice-loan record and also stores the agent agreement it looked up, so
 * getPrpDagreementDto reflects the latest genSchema call.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.prpall.dbsvr.cb.DBPrpallPolicy;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

public class BLPrpJinvoiceLoan
{
  /**
   * Working list of PrpJinvoiceLoanSchema objects; query methods assign a new Vector here instead
   * of appending, so results never mix across calls.
   */
  private Vector schemas = new Vector();
  /**
   * Set by genSchema to a fresh empty DTO on every call, then replaced by the agent agreement when
   * queryType is "2"; otherwise it stays empty.
   */
  private PrpDagreementDto prpDagreementDto = null;

  public void initArr()
    throws Exception
  {
    // Drops the old list by swapping in a new Vector, so callers still holding the previous Vector
    // keep their own copy of its contents.
    this.schemas = new Vector();
  }

  public void setArr(PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema)
    throws Exception
  {
    try
    {
      this.schemas.add(iPrpJinvoiceLoanSchema);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  public PrpJinvoiceLoanSchema getArr(int index)
    throws Exception
  {
    PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
    try
    {
      // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and the
      // cast fails if a non-schema object was added to the list.
      prpJinvoiceLoanSchema = (PrpJinvoiceLoanSchema)this.schemas.get(index);
    }
    catch (Exception e)
    {
      throw e;
    }
    return prpJinvoiceLoanSchema;
  }

  public void remove(int index)
    throws Exception
  {
    try
    {
      // Removes by position, so each later element shifts down one index; a loop that removes
      // items while counting upward will skip the element after each removal.
      this.schemas.remove(index);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  public int getSize()
    throws Exception
  {
    return this.schemas.size();
  }

  public void query(String iWherePart)
    throws UserException, Exception
  {
    // The default limit comes from QUERY_LIMIT_COUNT, trimmed and parsed; a non-numeric value
    // throws NumberFormatException before any database work.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(String iWherePart, int iLimitCount)
    throws UserException, Exception
  {
    String strSqlStatement = "";
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
    // A limit of zero or less turns off the row-count check. The check runs before initArr, so
    // when it fails the previous list is kept unchanged.
    if ((iLimitCount > 0) && (dbPrpJinvoiceLoan.getCount(iWherePart) > iLimitCount)) {
      throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query", "查询结果个数超过系统限制");
    }
    initArr();
    // The caller's where part is appended as is after WHERE, so it must be a complete condition
    // and may carry its own ORDER BY, as selectFunction does.
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceLoan WHERE ").append(iWherePart).toString();

    this.schemas = dbPrpJinvoiceLoan.findByConditions(strSqlStatement);
  }

  public void query(DbPool dbpool, String iWherePart)
    throws UserException, Exception
  {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(DbPool dbpool, String iWherePart, int iLimitCount)
    throws UserException, Exception
  {
    String strSqlStatement = "";
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
    if ((iLimitCount > 0) && (dbPrpJinvoiceLoan.getCount(dbpool, iWherePart) > iLimitCount)) {
      // Same limit rule as the pool-less overload, but the count runs on the caller's pool and the
      // exception carries no message text.
      throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query");
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceLoan WHERE ").append(iWherePart).toString();

    this.schemas = dbPrpJinvoiceLoan.findByConditions(dbpool, strSqlStatement);
  }

  public void querySff(String iWherePart, int iLimitCount)
    throws UserException, Exception
  {
    // Runs the plain query first, so the default limit check and list replacement apply before any
    // fees are adjusted.
    query(iWherePart, iLimitCount);
    DBPrpallPolicy dbPrpallPolicy = new DBPrpallPolicy();
    // getArr returns the stored object itself, so each setter below changes the record in the list
    // in place.
    for (int i = 0; i < getSize(); i++)
    {
      // reduce planned and payable fees by the amounts already settled
      if (Double.parseDouble(getArr(i).getPayRefFee()) != 0.0D)
      {
        // Worked example: planFee 1000 and realPlanFee 300 give "700.0";
        // StringBuffer.append(double) writes Double.toString form, not two-decimal money text.
        getArr(i).setPlanFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPlanFee()) - Double.parseDouble(getArr(i).getRealPlanFee())).toString());

        // With payRefFee 500 and realPayRefFee 200 this stores "300.0". Both branches need all
        // four fields to parse as numbers, or parseDouble throws.
        getArr(i).setPayRefFee(new StringBuffer().append(Double.parseDouble(getArr(i).getPayRefFee()) - Double.parseDouble(getArr(i).getRealPayRefFee())).toString());
      }

      // a negative planned fee takes the delinquent fee from the policy premiums
      if (Double.parseDouble(getArr(i).getPlanFee()) < 0.0D)
      {
        // getInfo loads the policy into dbPrpallPolicy; only a result of 0 is treated as found. On
        // any other result DeliqueFee keeps whatever value the row already had.
        int result = dbPrpallPolicy.getInfo(getArr(i).getPolicyNo());
        if (result == 0)
        {
          // Example: lastSumPremium 1200 and realPremium 1000 give DeliqueFee "200.0".
          getArr(i).setDeliqueFee(new StringBuffer().append(Double.parseDouble(dbPrpallPolicy.getLastSumPremium()) - Double.parseDouble(dbPrpallPolicy.getRealPremium())).toString());
        }
      }
      else
      {
        // A planned fee of zero or more always resets DeliqueFee to "0.00", including rows whose
        // fees were reduced above.
        getArr(i).setDeliqueFee("0.00");
      }
    }
  }

  /**
   * Inserts every record in list order on the caller's pool and does no transaction handling, so
   * commit or rollback is the caller's job. An insert failure stops the loop partway.
   */
  public void save(DbPool dbpool)
    throws Exception
  {
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
    for (int i = 0; i < this.schemas.size(); i++)
    {
      dbPrpJinvoiceLoan.setSchema((PrpJinvoiceLoanSchema)this.schemas.get(i));
      dbPrpJinvoiceLoan.insert(dbpool);
    }
  }

  public void save()
    throws Exception
  {
    // Wraps save(dbpool) in one transaction: either all records are committed or, on any
    // exception, the work is rolled back and the exception is rethrown. The pool is closed either
    // way.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryList(String condition)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      // Replaces the list with whatever the DB layer returns for the condition; no limit check is
      // applied on this path.
      this.schemas = dbPrpJinvoiceLoan.queryList(dbpool, condition);
    }
    catch (UserException ue)
    {
      throw ue;
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryArrInvoiceLoan(String condition)
    throws SQLException, NamingException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryArrInvoiceLoan(dbpool, condition);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryAgentList(String condition)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryAgentList(dbpool, condition);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryInvoiceLoan(String condition)
    throws SQLException, NamingException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      // Selects unpaid single settlements (SettleType '0', PayRefDate null) grouped by applicant
      // and print date, with a distinct visa-serial count and the days elapsed since printing.
      String strSql = "Select appliCode, appliname ,Count(distinct VisaSerialNo) certiNo,to_char(printdate,'YYYY-MM-DD') printdate,to_date(Sysdate,'YYYY-MM-DD')-to_date(printdate,'YYYY-MM-DD'), underWriteCode From prpjinvoiceloan  Where SettleType='0' AND PayRefDate IS NULL ";

      // The condition is pasted between the WHERE filters and GROUP BY, so it must begin with AND
      // (or be empty) and end with a space, since "Group By" is appended with no leading space.
      strSql = new StringBuffer(String.valueOf(strSql)).append(condition).toString();
      strSql = new StringBuffer(String.valueOf(strSql)).append("Group By appliCode,appliname,printdate,PrinterCode,underWriteCode Order By appliname").toString();

      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryInvoiceLoan(dbpool, strSql);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryAgentCodeInvoiceLoan(String condition)
    throws SQLException, NamingException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      // Same shape as queryInvoiceLoan but for agent settlements (SettleType '1'), grouped by
      // agent code, settle date and settle cycle; the same spacing rules apply to condition.
      String strSql = "Select prpjinvoiceloan .agentcode,to_char(prpjinvoiceloan .settledate,'YYYY-MM-DD') settledate,prpjinvoiceloan .Settlecycle, Count(distinct prpjinvoiceloan.VisaSerialNo) VisaSerialNo  From prpjinvoiceloan  Where  SettleType='1' And payrefdate Is Null ";

      strSql = new StringBuffer(String.valueOf(strSql)).append(condition).toString();
      strSql = new StringBuffer(String.valueOf(strSql)).append("Group by prpjinvoiceloan .agentcode,prpjinvoiceloan .settledate,prpjinvoiceloan .Settlecycle").toString();

      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryAgentCodeInvoiceLoan(dbpool, strSql);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public String getPreInvoice(String agentCode, String settleDate)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    // Counts distinct visa serial numbers for one agent and settle date that already have a pay
    // date. Both values go through escapeLiteral, so a quote inside them cannot end the literal.
    String strSQL = new StringBuffer("Select Count (Distinct visaserialno) From prpjinvoiceloan Where agentcode='").append(escapeLiteral(agentCode)).append("' And settleDate='").append(escapeLiteral(settleDate)).append("' And payrefdate Is Not Null").toString();

    String strPreInvoice = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      strPreInvoice = dbPrpJinvoiceLoan.getPreInvoice(dbpool, strSQL);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
    return strPreInvoice;
  }

  public int getCount(String condition, String queryType)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    int count = 0;
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      // queryType is passed through unchanged; how each type shapes the count is decided in the DB
      // layer.
      count = dbPrpJinvoiceLoan.getArrCount(dbpool, condition, queryType);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
    return count;
  }

  public PrpJinvoiceLoanSchema getOverdueInfo(String visaSerialNo, String visaName)
    throws ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
    // For each visa serial and settle date group of agent settlements, reday is the distinct
    // serial count and payrefFee the fee sum, but only when today is past the settle date;
    // otherwise both are 0.
    String strSQL = new StringBuffer("Select  (Case When  to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 Then Count(distinct visaserialno) Else 0 End) reday , (Case When  to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 Then Sum(payreffee) Else 0 End)payrefFee  from prpjinvoiceloan Where settletype=1 And visaserialNo= '").append(escapeLiteral(visaSerialNo)).append("' AND ").append("visaName=").append("'").append(escapeLiteral(visaName)).append("'").append(" Group By visaserialno,settledate").toString();

    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      prpJinvoiceLoanSchema = dbPrpJinvoiceLoan.getOverdueInfo(dbpool, strSQL);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
    return prpJinvoiceLoanSchema;
  }

  public PrpJinvoiceLoanSchema genSchema(PrpJpayRefRecSchema prpJpayRefRecSchema, String queryType, DbPool dbpool)
    throws Exception
  {
    ChgDate chgDate = new ChgDate();
    // Non-agent records take today's date as their settle date in the else branch below.
    String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
    // BALANCETERM must be an integer string; it is read on every call and copied into each record
    // as text.
    int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));
    PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
    // Reset before the branch so that a non-agent call never leaves the previous call's agreement
    // visible through the getter.
    this.prpDagreementDto = new PrpDagreementDto();
    prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
    prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
    prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
    prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
    prpJinvoiceLoanSchema.setPayRefReason(prpJpayRefRecSchema.getPayRefReason());
    prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
    prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
    prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecSchema.getContractNo());
    prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
    prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
    prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
    prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
    prpJinvoiceLoanSchema.setStartDate(prpJpayRefRecSchema.getStartDate());
    prpJinvoiceLoanSchema.setEndDate(prpJpayRefRecSchema.getEndDate());
    prpJinvoiceLoanSchema.setPayNo(prpJpayRefRecSchema.getPayNo());
    prpJinvoiceLoanSchema.setCurrency1(prpJpayRefRecSchema.getCurrency1());
    prpJinvoiceLoanSchema.setPlanFee(prpJpayRefRecSchema.getPlanFee());
    prpJinvoiceLoanSchema.setPlanDate(prpJpayRefRecSchema.getPlanDate());
    prpJinvoiceLoanSchema.setComCode(prpJpayRefRecSchema.getComCode());
    prpJinvoiceLoanSchema.setMakeCom(prpJpayRefRecSchema.getMakeCom());
    prpJinvoiceLoanSchema.setLocationFlag(prpJpayRefRecSchema.getLocationFlag());

    // agent settlement: settle date and cycle come from the agent agreement
    if (queryType.equals("2"))
    {
      // The agreement is looked up by policy number on the caller's pool, so it sees that
      // transaction's uncommitted state.
      this.prpDagreementDto = new PaymentCommon().queryPrpDagreement(prpJpayRefRecSchema.getPolicyNo(), dbpool);

      if (this.prpDagreementDto == null)
      {
        // Rolls back the caller's transaction before throwing, so a missing agreement undoes all
        // prior work on that pool, not just this record.
        dbpool.rollbackTransaction();
        throw new com.sylarix.sysframework.exceptionlog.UserException(-98, -1003, "BLPrpJinvoiceLoan.query", new StringBuffer("获取代理人").append(prpJpayRefRecSchema.getPolicyNo()).append("协议错误").toString());
      }

      // An empty overdue-day count is normalised to "0" on the shared DTO, so later readers
      // through getPrpDagreementDto get a numeric string.
      if (this.prpDagreementDto.getOverDueDayCount().equals("")) {
        this.prpDagreementDto.setOverDueDayCount("0");
      }
      // The settle date is first derived from the agreement's settle day and cycle, and then that
      // result is passed with the cycle to addDate; the record stores only the final value.
      String settleDate = PaymentCommon.getSettleDate(this.prpDagreementDto.getSettleDay(), this.prpDagreementDto.getSettleCycle());

      settleDate = PaymentCommon.addDate(settleDate, this.prpDagreementDto.getSettleCycle());
      prpJinvoiceLoanSchema.setSettleDate(settleDate);
      prpJinvoiceLoanSchema.setAgreementNo(this.prpDagreementDto.getAgreementNo());
      prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
      prpJinvoiceLoanSchema.setSettleCycle(new StringBuffer().append(this.prpDagreementDto.getSettleCycle()).toString());
      // SettleType "1" marks agent settlement and matches the filters used by
      // queryAgentCodeInvoiceLoan and getOverdueInfo; "0" below matches queryInvoiceLoan and the
      // invoice count and sum queries.
      prpJinvoiceLoanSchema.setSettleType("1");
    }
    else
    {
      prpJinvoiceLoanSchema.setSettleType("0");
      prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
      prpJinvoiceLoanSchema.setSettleDate(currentDate);
    }
    // balanceTerm is set the same way in both branches.
    prpJinvoiceLoanSchema.setbalanceTerm(new StringBuffer().append(balanceTerm).toString());
    prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
    prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
    prpJinvoiceLoanSchema.setUnderWriteDate(prpJpayRefRecSchema.getUnderWriteDate());
    prpJinvoiceLoanSchema.setCoinsFlag(prpJpayRefRecSchema.getCoinsFlag());
    prpJinvoiceLoanSchema.setCoinsCode(prpJpayRefRecSchema.getCoinsCode());
    prpJinvoiceLoanSchema.setCoinsName(prpJpayRefRecSchema.getCoinsName());
    prpJinvoiceLoanSchema.setCoinsType(prpJpayRefRecSchema.getCoinsType());
    prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecSchema.getCurrency2());
    prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecSchema.getPayRefFee());
    prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecSchema.getVisaCode());
    prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecSchema.getVisaName());
    prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecSchema.getVisaSerialNo());
    prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecSchema.getPayRefName());
    prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecSchema.getPrinterCode());
    prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecSchema.getPayRefDate());
    prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());
    prpJinvoiceLoanSchema.setVisaHandler(prpJpayRefRecSchema.getVisaHandler());
    prpJinvoiceLoanSchema.setOthFlag(prpJpayRefRecSchema.getOthFlag());

    return prpJinvoiceLoanSchema;
  }

  public void selectFunction(String condition, String queryType)
    throws SQLException, NamingException, Exception
  {
    // The three type checks are mutually exclusive; any other queryType does nothing and leaves
    // the current list as it was.
    if (queryType.equals("1"))
    {
      queryList(condition);
    }
    if (queryType.equals("2"))
    {
      // For type "2" the condition must begin with AND or similar, since it is placed directly
      // after the PayRefDate filter, and the ORDER BY is added after it.
      condition = new StringBuffer(String.valueOf(condition)).append(" Order By AgentCode,appliname").toString();
      // Goes through query(String), so the QUERY_LIMIT_COUNT check applies and may throw
      // UserException for large results.
      query(new StringBuffer(" PayRefDate IS NULL ").append(condition).toString());
    }

    if (queryType.equals("3"))
    {
      queryArrInvoiceLoan(condition);
    }
  }

  public void queryComDetail(String condition)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryComDetail(dbpool, condition);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryDetail(String condition)
    throws ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queyDetail(dbpool, condition);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public void queryAgentDetail(String condition)
    throws ClassNotFoundException, UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
      this.schemas = dbPrpJinvoiceLoan.queryAgentDetail(dbpool, condition);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  public double getPayRefFeeT(String conditions)
    throws UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
    double payRefFeeT = 0.0D;
    try
    {
      payRefFeeT = dbPrpJinvoiceLoan.getPayRefFeeT(dbpool, conditions);
    }
    catch (UserException ue)
    {
      throw ue;
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }
    return payRefFeeT;
  }

  public ArrayList queryDaily(String flag, String strCondition)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    ArrayList arrList = null;
    DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

    // Each flag picks one code list from the DB layer; any flag other than "1", "2" or "3" returns
    // null, so callers must handle a null list.
    if (flag.equals("1"))
    {
      arrList = dbPrpJinvoiceLoan.getArrHandleCode(strCondition);
      return arrList;
    }
    if (flag.equals("2"))
    {
      arrList = dbPrpJinvoiceLoan.getArrAgentCode(strCondition);
      return arrList;
    }
    if (flag.equals("3"))
    {
      arrList = dbPrpJinvoiceLoan.getArrComCode(strCondition);
      return arrList;
    }

    return arrList;
  }

  public int queryInvoiceCount(String field, String usercode)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    String condition = "";
    int intInvoiceCount = 0;
    try
    {
      // field is inserted as a bare column name and is not escaped; only usercode is quoted, e.g.
      // field HandlerCode and usercode AB'C give HandlerCode='AB''C'.
      condition = new StringBuffer("SettleType='0' AND PayRefDate IS Null And ").append(field).append("='").append(escapeLiteral(usercode)).append("'").toString();

      // Replaces the working list with the matching rows as a side effect, and is subject to the
      // default query limit, so a large match throws instead of returning a count.
      query(condition);
      intInvoiceCount = getSize();
    }
    catch (Exception e)
    {
      throw e;
    }

    return intInvoiceCount;
  }

  public double queryInvoiceSum(String field, String usercode)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    String condition = "";
    double dbInvoiceSum = 0.0D;
    // Sums PayRefFee over unpaid single settlements for the given column value; no row is fetched
    // into the list.
    condition = new StringBuffer("select sum(payreffee) as sumpayreffee from prpjinvoiceloan Where SettleType='0'AND PayRefDate IS Null And ").append(field).append("='").append(escapeLiteral(usercode)).append("'").toString();

    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      try
      {
        ResultSet rs = dbpool.executeQuery(condition);
        if (rs.next()) {
          // SUM over no matching rows is SQL NULL, which JDBC getDouble reads as 0, so the method
          // returns 0.0 when nothing matches.
          dbInvoiceSum = rs.getDouble("sumpayreffee");
        }
      }
      catch (Exception e) {
        throw e;
      }

      double d = dbInvoiceSum;return d;
    }
    finally {
      dbpool.close();
    }
  }

  public int queryInvoiceCountNew(String field, String usercode)
    throws SQLException, ClassNotFoundException, UserException, Exception
  {
    String condition = "";
    int dbInvoiceSum = 0;
    // Unlike queryInvoiceCount, this counts in the database with no row limit and leaves the
    // working list untouched. COUNT(policyno) skips rows whose policy number is null.
    condition = new StringBuffer("select count(policyno) as sumcount from Prpjinvoiceloan Where SettleType='0' AND PayRefDate IS Null AND ").append(field).append("='").append(escapeLiteral(usercode)).append("'").toString();

    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      try
      {
        ResultSet rs = dbpool.executeQuery(condition);
        if (rs.next()) {
          // COUNT always yields one row, so the first row holds the result; the default of 0 only
          // stays if the query returns no rows.
          dbInvoiceSum = rs.getInt("sumcount");
        }
      }
      catch (Exception e) {
        throw e;
      }

      int i = dbInvoiceSum; return i;
    } finally {
      dbpool.close();
    }
  }

  public PrpDagreementDto getPrpDagreementDto()
  {
    // Returns the agreement set by the latest genSchema call, or by the setter, or null before
    // either has run.
    return this.prpDagreementDto;
  }

  public void setPrpDagreementDto(PrpDagreementDto prpDagreementDto)
  {
    this.prpDagreementDto = prpDagreementDto;
  }

  /**
   * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. A'B becomes
   * A''B. null is returned as is, and StringBuffer.append then writes it as the text null.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
}
