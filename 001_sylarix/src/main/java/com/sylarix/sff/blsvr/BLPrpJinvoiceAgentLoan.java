/*
 * Manages PrpJinvoiceAgentLoan rows in memory and computes overdue rates from them. The query,
 * save and list methods follow one pattern: query replaces the held Vector, and save inserts its
 * rows in one transaction. genPrpJinvoiceAgentLoanSchema builds a row from an agreement DTO
 * without adding it to the list. calOverDueRate reads the loan table grouped by agent and
 * agreement and writes one rate per group back into PrpDagreement.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceAgentLoan;
import com.sylarix.sff.schema.PrpJinvoiceAgentLoanSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;


public class BLPrpJinvoiceAgentLoan {

  private Vector schemas = new Vector();
  public BLPrpJinvoiceAgentLoan() {
  }

  public void initArr() throws Exception {
    schemas = new Vector();
  }

  public void setArr(PrpJinvoiceAgentLoanSchema iPrpJinvoiceAgentLoanSchema) throws Exception {
    try {
      schemas.add(iPrpJinvoiceAgentLoanSchema);
    }
    catch (Exception e) {
      throw e;
    }
  }

  public PrpJinvoiceAgentLoanSchema getArr(int index) throws Exception {
    PrpJinvoiceAgentLoanSchema prpJinvoiceAgentLoanSchema = null;
    try {
      prpJinvoiceAgentLoanSchema = (PrpJinvoiceAgentLoanSchema)schemas.get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return prpJinvoiceAgentLoanSchema;
  }

  public void remove(int index) throws Exception {
    try {
      schemas.remove(index);
    }
    catch (Exception e) {
      throw e;
    }
  }

  public int getSize() throws Exception {
    return schemas.size();
  }

  public void query(String iWherePart) throws UserException, Exception {
    // Here the limit is read through SysConst rather than SysConfig, and it is trimmed and parsed
    // before the check in the two-argument query.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";

    DBPrpJinvoiceAgentLoan dbPrpJinvoiceAgentLoan = new DBPrpJinvoiceAgentLoan();
    // The count check runs only for a positive limit. When more rows match than the limit allows,
    // a UserException(-98,-1003) is thrown before the list is cleared.
    if (iLimitCount > 0 && dbPrpJinvoiceAgentLoan.getCount(iWherePart) > iLimitCount) {
      throw (new UserException( -98, -1003, "BLPrpJinvoiceAgentLoan.query"));
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceAgentLoan WHERE ").    append(iWherePart).toString();
    schemas = dbPrpJinvoiceAgentLoan.findByConditions(strSqlStatement);
  }

  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";

    DBPrpJinvoiceAgentLoan dbPrpJinvoiceAgentLoan = new DBPrpJinvoiceAgentLoan();
    if (iLimitCount > 0 && dbPrpJinvoiceAgentLoan.getCount(iWherePart) > iLimitCount) {
      throw (new UserException( -98, -1003, "BLPrpJinvoiceAgentLoan.query"));
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceAgentLoan WHERE ").    append(iWherePart).toString();
    schemas = dbPrpJinvoiceAgentLoan.findByConditions(dbpool, strSqlStatement);

  }

  public void save(DbPool dbpool) throws Exception {
    DBPrpJinvoiceAgentLoan dbPrpJinvoiceAgentLoan = new DBPrpJinvoiceAgentLoan();
    int i = 0;
    for (i = 0; i < schemas.size(); i++) {
      dbPrpJinvoiceAgentLoan.setSchema( (PrpJinvoiceAgentLoanSchema) schemas.get(i));
      dbPrpJinvoiceAgentLoan.insert(dbpool);
    }
  }

  public void save() throws Exception {
    DbPool dbpool = new DbPool();
    // The connection name is read through SysConst, while calOverDueRate reads PAYMENTDATASOURCE
    // through SysConfig.
    dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally {
      dbpool.close();
    }
  }


  /**
   * The result is not added to schemas, so a caller that wants it saved must pass it to setArr
   * first.
   */
  public PrpJinvoiceAgentLoanSchema genPrpJinvoiceAgentLoanSchema(PrpDagreementDto prpDagreementDto){
  	PrpJinvoiceAgentLoanSchema prpJinvoiceAgentLoanSchema = new PrpJinvoiceAgentLoanSchema();

    prpJinvoiceAgentLoanSchema.setAgentCode(prpDagreementDto.getAgentCode());
    prpJinvoiceAgentLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());

    // Concatenating with an empty string turns the dates into text, and a null date becomes the
    // text null.
    prpJinvoiceAgentLoanSchema.setStartDate(prpDagreementDto.getStartDate()+ "");
    prpJinvoiceAgentLoanSchema.setEndDate(prpDagreementDto.getEndDate() + "");

    prpJinvoiceAgentLoanSchema.setOverDueDayCount(ChgData.chgStrZero(prpDagreementDto.getOverDueDayCount() ));


    return prpJinvoiceAgentLoanSchema;
  }

  public void calOverDueRate(String iCurrentDate,
                             String iAgentCode, String iAgreementNo) throws
      UserException, Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      // The rate queries and all resulting updates run in one transaction, so a failure in any
      // update rolls back the updates that came before it.
      dbpool.beginTransaction();
      calOverDueRate(dbpool, iCurrentDate, iAgentCode, iAgreementNo);
      dbpool.commitTransaction();
    }
    catch (UserException ue) {
      dbpool.rollbackTransaction();
      throw ue;
    }
    catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally {
      dbpool.close();
    }
  }

  public void calOverDueRate(DbPool dbpool,
                             String iCurrentDate,
                             String iAgentCode, String iAgreementNo) throws
      UserException, Exception {
    String strWherePart = "";

    // double single quotes so the value cannot leave the SQL literal
    String currentDate = iCurrentDate == null ? null : iCurrentDate.replace("'", "''");
    // Only loan rows whose SettleDate sorts before iCurrentDate are counted. The comparison is
    // made against a quoted text literal.
    strWherePart = new StringBuffer(" SettleDate<'").append(currentDate).append(
        "' ").toString();

    // The agent and agreement filters are added through Str.convertString with the = operator,
    // after the date condition.
    strWherePart = new StringBuffer(String.valueOf(strWherePart)).append(
        Str.convertString(
        "AgentCode", iAgentCode, "=")).toString();
    strWherePart = new StringBuffer(String.valueOf(strWherePart)).append(
        Str.convertString(
        "AgreementNo", iAgreementNo, "=")).toString();

    String strSQL = "";
    // For each agent and agreement pair, the rate is the unsettled share of loans: with summed
    // LoanCount 8 and summed SettleCount 6, the query gives (8-6)/8.
    strSQL = new StringBuffer(
        " SELECT AgentCode,AgreementNo,((SUM(LoanCount)-SUM(SettleCount))/SUM(LoanCount)) AS OverDueRate  FROM PrpJinvoiceAgentLoan  WHERE ").
        append(strWherePart).append(" GROUP BY AgentCode,AgreementNo ").toString();
    ResultSet resultSet = dbpool.query(strSQL);

    String strAgentCode = "";
    String strAgreementNo = "";
    String strSQL1 = "";
    double dblOverDueRate = 0;

    ArrayList arrList = new ArrayList();

    // The UPDATE statements are only gathered while reading. They run after the ResultSet is
    // closed, so the pool is not executing while a result is still open.
    while (resultSet.next()) {
      strAgentCode = resultSet.getString("AgentCode");
      strAgreementNo = resultSet.getString("AgreementNo");
      // double single quotes so the values cannot leave the SQL literals
      if (strAgentCode != null) {
        strAgentCode = strAgentCode.replace("'", "''");
      }
      if (strAgreementNo != null) {
        strAgreementNo = strAgreementNo.replace("'", "''");
      }
      // JDBC getDouble returns 0 for an SQL NULL, so a group whose rate comes back NULL is written
      // as 0.
      dblOverDueRate = resultSet.getDouble("OverDueRate");

      // The double is appended with Java's Double.toString, so 0.25 becomes 0.25, while values
      // below 0.001, such as 1.0E-4, appear in exponent form.
      strSQL1 = new StringBuffer(" UPDATE PrpDagreement SET OverDueRate=").append(
          dblOverDueRate).append(" WHERE AgentCode = '").append(strAgentCode).append(
          "' AND AgreementNo = '").append(strAgreementNo).append("' ").toString();

      arrList.add(strSQL1);
    }
    resultSet.close();

    for (int i=0; i<arrList.size(); i++){
       String strSQLT = (String)arrList.get(i);
       // The update counts are ignored, so a group with no matching PrpDagreement row changes
       // nothing and raises no error.
       dbpool.executeUpdate(strSQLT);
    }

  }

	public static void main(String[] args) {
	}
}
