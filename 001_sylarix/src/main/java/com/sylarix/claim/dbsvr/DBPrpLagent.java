/*
 * Data-access helper for the PrpLagent table that maps one row to this object's schema fields. It
 * writes rows with INSERT, UPDATE and DELETE statements built as text. It reads rows back by the
 * three-column key nullReportNo, fullReportNo and claimType, by a caller-supplied condition, or by
 * a full query. Each operation has two forms. One takes a DbPool the caller already opened, so
 * several calls can share one connection and transaction. The other opens its own pool on the data
 * source named by the PAYMENTDATASOURCE property, runs the first form and closes the pool.
 */
package com.sylarix.claim.dbsvr;

import com.sylarix.claim.schema.PrpLagentSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean so the statement builders read column values through its getters and
 * getInfo writes fetched values back through its setters.
 */
public class DBPrpLagent extends PrpLagentSchema {

  public DBPrpLagent() {
  }

  /**
   * Turns any value into SQL literal text by doubling each single quote, so O'Neil becomes O''Neil
   * and, once the caller wraps it, 'O''Neil'. A null value becomes the four-letter text null,
   * because String.valueOf renders null that way.
   */
  private static String sqlValue(Object value) {
    return String.valueOf(value).replace("'", "''");
  }
  
  /**
  *将PrpLAgent表中的数据插入数据库
  */
  public void insert( DbPool dbPool ) throws Exception{
    // Every value, including amounts and times, is sent as a quoted string literal, so the
    // database must convert text to each column's type. Values are appended in the same order as
    // the column list above, so adding or moving a column means editing both lists in step.
    String insSQL = new StringBuffer()
    .append(" Insert Into PrpLagent")
    .append("( CloseTime, advanceNo, nullReportNo, nullCompany, nullClaimCode, nullPolicyCode, nullConfirmSequenceNo, nullCarMark, nullVihecleType, nullDriverName, nullDriverCode, estimatedAmount, settleMentAmount, fullCarMark, fullVihecleType, payMode, fullComment, fullReportNo, fullClaimCode, UnderwriteFlag, nullComName, nullInsured, fullCompany, fullPolicyCode, fullConfirmSequenceNo, fullDriverName, fullDriverCode, accidentTime, fullReportTime, fullInvestigationTime, accidentPlace, investigationPlace, accidentDescreption, accidentReason, nullComments, claimType, fullInsured, caseStatus, PayTime, AccountingTime, AccountingNumber) values(")
    .append("'").append( sqlValue(getCloseTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAdvanceNo()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullReportNo()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullCompany()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullClaimCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullPolicyCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullConfirmSequenceNo()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullCarMark()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullVihecleType()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullDriverName()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullDriverCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getEstimatedAmount()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getSettleMentAmount()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullCarMark()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullVihecleType()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getPayMode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullComment()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullReportNo()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullClaimCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getUnderwriteFlag()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullComName()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullInsured()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullCompany()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullPolicyCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullConfirmSequenceNo()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullDriverName()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullDriverCode()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccidentTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullReportTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullInvestigationTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccidentPlace()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getInvestigationPlace()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccidentDescreption()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccidentReason()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getNullComments()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getClaimType()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getFullInsured()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getCaseStatus()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getPayTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccountingTime()) ).append("'")
    .append(",")
    .append("'").append( sqlValue(getAccountingNumber()) ).append("'")
    .append(")").toString();
    // Runs on the caller's pool without beginning or committing anything, so the caller decides
    // whether this insert shares a transaction with other work.
    dbPool.insert(insSQL);
  }

  /**
  *将该PrpLAgent表中的数据插入数据库
  */
  public void insert() throws Exception {
    // Each call builds and opens a fresh pool, so nothing is shared with other instances or calls.
    DbPool dbPool = new DbPool();
    dbPool.open( SysConst.getProperty("PAYMENTDATASOURCE") );
    try {
      // The insert runs inside its own transaction: it is committed on success and rolled back if
      // building or executing the statement throws.
      dbPool.beginTransaction();
      insert(dbPool);
      dbPool.commitTransaction();
      dbPool.close();
    }
    catch (Exception e) {
      // Rolls back before closing so a failed insert leaves no partial change, then rethrows the
      // original exception to the caller.
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    } finally {
      // The finally block releases the pool whichever path was taken, including exceptions thrown
      // by commit or rollback.
      dbPool.close();
    }

  }


  /**
  *根据主键nullReportNo,fullReportNo,claimType删除PrpLagent中对应的数据
  */
  public void delete( DbPool dbPool, String nullReportNo, String fullReportNo, String claimType ) throws
      Exception {
    // Matches on all three key columns at once, so a row is removed only when nullReportNo,
    // fullReportNo and claimType all equal the given values. Each value is quoted through
    // sqlValue.
    String delSQL = new StringBuffer()
    .append(" Delete From PrpLagent")
    .append(" Where nullReportNo = ").append("'").append( sqlValue(nullReportNo) ).append("'")
    .append(" And fullReportNo = ").append("'").append( sqlValue(fullReportNo) ).append("'")
    .append(" And claimType = ").append("'").append( sqlValue(claimType) ).append("'")
    .toString();
    // Like the caller-pool insert, this neither begins nor commits a transaction.
    dbPool.delete(delSQL);

  }

  /**
  *根据主键nullReportNo,fullReportNo,claimType删除该PrpLagent对象对应的PrpLagent数据
  */
  public void delete( String nullReportNo, String fullReportNo, String claimType ) throws
      Exception {
    // Opens a private pool and wraps the delete in begin, commit and rollback, in the same way as
    // the no-argument insert.
    DbPool dbPool = new DbPool();
    dbPool.open( SysConst.getProperty("PAYMENTDATASOURCE") );
    try {
      dbPool.beginTransaction();
      delete(dbPool, nullReportNo, fullReportNo, claimType);
      dbPool.commitTransaction();
      dbPool.close();
    }
    catch (Exception e) {
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    } finally {
      dbPool.close();
    }
  }

  /**
  *将对PrpLagent表进行更新操作，根据主键进行更新
  */
  public void update( DbPool dbPool ) throws Exception{
    // Rewrites every column of the row, key columns included. The WHERE clause reads the key from
    // the same getters used in SET, so each key column is written with the value it is matched on,
    // and this method never changes a row's key. A row whose key is not in the table is simply not
    // updated.
    String upSQL = new StringBuffer()
    .append(" Update PrpLagent")
    .append(" Set CloseTime = ").append("'").append( sqlValue(getCloseTime()) ).append("'")
    .append(",")
    .append(" advanceNo = ").append("'").append( sqlValue(getAdvanceNo()) ).append("'")
    .append(",")
    .append(" nullReportNo = ").append("'").append( sqlValue(getNullReportNo()) ).append("'")
    .append(",")
    .append(" nullCompany = ").append("'").append( sqlValue(getNullCompany()) ).append("'")
    .append(",")
    .append(" nullClaimCode = ").append("'").append( sqlValue(getNullClaimCode()) ).append("'")
    .append(",")
    .append(" nullPolicyCode = ").append("'").append( sqlValue(getNullPolicyCode()) ).append("'")
    .append(",")
    .append(" nullConfirmSequenceNo = ").append("'").append( sqlValue(getNullConfirmSequenceNo()) ).append("'")
    .append(",")
    .append(" nullCarMark = ").append("'").append( sqlValue(getNullCarMark()) ).append("'")
    .append(",")
    .append(" nullVihecleType = ").append("'").append( sqlValue(getNullVihecleType()) ).append("'")
    .append(",")
    .append(" nullDriverName = ").append("'").append( sqlValue(getNullDriverName()) ).append("'")
    .append(",")
    .append(" nullDriverCode = ").append("'").append( sqlValue(getNullDriverCode()) ).append("'")
    .append(",")
    .append(" estimatedAmount = ").append("'").append( sqlValue(getEstimatedAmount()) ).append("'")
    .append(",")
    .append(" settleMentAmount = ").append("'").append( sqlValue(getSettleMentAmount()) ).append("'")
    .append(",")
    .append(" fullCarMark = ").append("'").append( sqlValue(getFullCarMark()) ).append("'")
    .append(",")
    .append(" fullVihecleType = ").append("'").append( sqlValue(getFullVihecleType()) ).append("'")
    .append(",")
    .append(" payMode = ").append("'").append( sqlValue(getPayMode()) ).append("'")
    .append(",")
    .append(" fullComment = ").append("'").append( sqlValue(getFullComment()) ).append("'")
    .append(",")
    .append(" fullReportNo = ").append("'").append( sqlValue(getFullReportNo()) ).append("'")
    .append(",")
    .append(" fullClaimCode = ").append("'").append( sqlValue(getFullClaimCode()) ).append("'")
    .append(",")
    .append(" UnderwriteFlag = ").append("'").append( sqlValue(getUnderwriteFlag()) ).append("'")
    .append(",")
    .append(" nullComName = ").append("'").append( sqlValue(getNullComName()) ).append("'")
    .append(",")
    .append(" nullInsured = ").append("'").append( sqlValue(getNullInsured()) ).append("'")
    .append(",")
    .append(" fullCompany = ").append("'").append( sqlValue(getFullCompany()) ).append("'")
    .append(",")
    .append(" fullPolicyCode = ").append("'").append( sqlValue(getFullPolicyCode()) ).append("'")
    .append(",")
    .append(" fullConfirmSequenceNo = ").append("'").append( sqlValue(getFullConfirmSequenceNo()) ).append("'")
    .append(",")
    .append(" fullDriverName = ").append("'").append( sqlValue(getFullDriverName()) ).append("'")
    .append(",")
    .append(" fullDriverCode = ").append("'").append( sqlValue(getFullDriverCode()) ).append("'")
    .append(",")
    .append(" accidentTime = ").append("'").append( sqlValue(getAccidentTime()) ).append("'")
    .append(",")
    .append(" fullReportTime = ").append("'").append( sqlValue(getFullReportTime()) ).append("'")
    .append(",")
    .append(" fullInvestigationTime = ").append("'").append( sqlValue(getFullInvestigationTime()) ).append("'")
    .append(",")
    .append(" accidentPlace = ").append("'").append( sqlValue(getAccidentPlace()) ).append("'")
    .append(",")
    .append(" investigationPlace = ").append("'").append( sqlValue(getInvestigationPlace()) ).append("'")
    .append(",")
    .append(" accidentDescreption = ").append("'").append( sqlValue(getAccidentDescreption()) ).append("'")
    .append(",")
    .append(" accidentReason = ").append("'").append( sqlValue(getAccidentReason()) ).append("'")
    .append(",")
    .append(" nullComments = ").append("'").append( sqlValue(getNullComments()) ).append("'")
    .append(",")
    .append(" claimType = ").append("'").append( sqlValue(getClaimType()) ).append("'")
    .append(",")
    .append(" fullInsured = ").append("'").append( sqlValue(getFullInsured()) ).append("'")
    .append(",")
    .append(" caseStatus = ").append("'").append( sqlValue(getCaseStatus()) ).append("'")
    .append(",")
    .append(" PayTime = ").append("'").append( sqlValue(getPayTime()) ).append("'")
    .append(",")
    .append(" AccountingTime = ").append("'").append( sqlValue(getAccountingTime()) ).append("'")
    .append(",")
    .append(" AccountingNumber = ").append("'").append( sqlValue(getAccountingNumber()) ).append("'")
    .append(" Where nullReportNo = ").append("'").append( sqlValue(getNullReportNo()) ).append("'")
    .append(" And fullReportNo = ").append("'").append( sqlValue(getFullReportNo()) ).append("'")
    .append(" And claimType = ").append("'").append( sqlValue(getClaimType()) ).append("'")
    .toString();
    // Executes on the caller's pool; commit and rollback are left to the caller.
    dbPool.update(upSQL);

  }

  /**
  *将该PrpLAgent表中的数据更新进数据库
  */
  public void update() throws Exception {
    // Opens a private pool and runs the update in its own transaction, rolling back and rethrowing
    // on any exception.
    DbPool dbPool = new DbPool();
    dbPool.open( SysConst.getProperty("PAYMENTDATASOURCE") );
    try {
      dbPool.beginTransaction();
      update(dbPool);
      dbPool.commitTransaction();
      dbPool.close();
    }
    catch (Exception e) {
      dbPool.rollbackTransaction();
      dbPool.close();
      throw e;
    } finally {
      dbPool.close();
    }
  }

  /**
  *根据主键nullReportNo,fullReportNo,claimType来查询数据
  */
  public int getInfo( DbPool dbPool, String nullReportNo, String fullReportNo, String claimType )
      throws Exception {
    // Status code returned to the caller: 0 means a row was found and loaded into this object, 100
    // means no row matched.
    int Info = 0;
    String searchSQL = new StringBuffer()
    .append(" Select * From PrpLagent")
    .append(" Where nullReportNo = ").append("'").append( sqlValue(nullReportNo) ).append("'")
    .append(" And fullReportNo = ").append("'").append( sqlValue(fullReportNo) ).append("'")
    .append(" And claimType = ").append("'").append( sqlValue(claimType) ).append("'")
    .toString();
    // Selects every column, so the getters below read columns by name and are not tied to the
    // table's column order.
    ResultSet rs = dbPool.query(searchSQL);
    // Only the first row is read. The three key columns are expected to identify at most one row.
    if ( rs.next() ) {
      // Date columns go through getDate, whose java.sql.Date text has the form yyyy-mm-dd, so any
      // time-of-day part is dropped. A database null is appended by StringBuffer as the text null,
      // so a missing date is stored as that text rather than as a null field.
      setCloseTime( new StringBuffer().append(rs.getDate("closeTime")).toString() );
      // JDBC matches column labels regardless of case, so names such as closeTime here and
      // CloseTime in the insert refer to the same column.
      setAdvanceNo( rs.getString("advanceNo") );
      setNullReportNo( rs.getString("nullReportNo") );
      setNullCompany( rs.getString("nullCompany") );
      setNullClaimCode( rs.getString("nullClaimCode") );
      setNullPolicyCode( rs.getString("nullPolicyCode") );
      setNullConfirmSequenceNo( rs.getString("nullConfirmSequenceNo") );
      setNullCarMark( rs.getString("nullCarMark") );
      setNullVihecleType( rs.getString("nullVihecleType") );
      setNullDriverName( rs.getString("nullDriverName") );
      setNullDriverCode( rs.getString("nullDriverCode") );
      setEstimatedAmount( rs.getString("estimatedAmount") );
      setSettleMentAmount( rs.getString("settleMentAmount") );
      setFullCarMark( rs.getString("fullCarMark") );
      setFullVihecleType( rs.getString("fullVihecleType") );
      setPayMode( rs.getString("payMode") );
      setFullComment( rs.getString("fullComment") );
      setFullReportNo( rs.getString("fullReportNo") );
      setFullClaimCode( rs.getString("fullClaimCode") );
      setUnderwriteFlag( rs.getString("underwriteFlag") );
      setNullComName( rs.getString("nullComName") );
      setNullInsured( rs.getString("nullInsured") );
      setFullCompany( rs.getString("fullCompany") );
      setFullPolicyCode( rs.getString("fullPolicyCode") );
      setFullConfirmSequenceNo( rs.getString("fullConfirmSequenceNo") );
      setFullDriverName( rs.getString("fullDriverName") );
      setFullDriverCode( rs.getString("fullDriverCode") );
      // accidentTime, fullReportTime, fullInvestigationTime, payTime and accountingTime are read
      // the same way as closeTime: date only, with a null column turned into the text null.
      setAccidentTime( new StringBuffer().append(rs.getDate("accidentTime")).toString() );
      setFullReportTime( new StringBuffer().append(rs.getDate("fullReportTime")).toString() );
      setFullInvestigationTime( new StringBuffer().append(rs.getDate("fullInvestigationTime")).toString() );
      setAccidentPlace( rs.getString("accidentPlace") );
      setInvestigationPlace( rs.getString("investigationPlace") );
      setAccidentDescreption( rs.getString("accidentDescreption") );
      setAccidentReason( rs.getString("accidentReason") );
      setNullComments( rs.getString("nullComments") );
      setClaimType( rs.getString("claimType") );
      setFullInsured( rs.getString("fullInsured") );
      setCaseStatus( rs.getString("caseStatus") );
      setPayTime( new StringBuffer().append(rs.getDate("payTime")).toString() );
      setAccountingTime( new StringBuffer().append(rs.getDate("accountingTime")).toString() );
      setAccountingNumber( rs.getString("accountingNumber") );
      Info = 0;
    }
    else{
      // When no row matches, the fields keep whatever values they held before the call, because no
      // setter runs.
      Info = 100;
    }
    // The result set is closed on both the found and not-found paths before the status code is
    // returned.
    rs.close();
    return Info;
  }

  /**
  *根据主键nullReportNo,fullReportNo,claimType来查询对象对应的数据
  */
  public int getInfo( String nullReportNo, String fullReportNo, String claimType ) throws
      Exception {
    // Starts at 0 and takes the caller-pool result, so it is 0 for found and 100 for not found
    // unless an exception is thrown first.
    int Info = 0;
    DbPool dbPool = new DbPool();
    // The pool is opened without a transaction because this path only reads.
    String dataSource = SysConst.getProperty("PAYMENTDATASOURCE");
    dbPool.open( dataSource );

    try {
      // Loads the row into this same object through the caller-pool overload and passes its status
      // code back unchanged.
      Info = this.getInfo(dbPool, nullReportNo, fullReportNo, claimType );
      dbPool.close();
    }
    catch (Exception e) {
      dbPool.close();
      throw e;
    }
    finally {
      dbPool.close();
    }
    return Info;

  }

  public void open( String sql ) {}

  public void fetch( int fetchnumber ) {}

  public void close( ) {}

  /**
  根据条件，得到PrpLagent表中的记录数
  */
  public int getCount( DbPool dbPool, String intwhere ) throws Exception {
    // Stays 0 if the query returns no row at all.
    int iCount = 0;
    // The condition text is appended unchanged after WHERE, so the caller must pass a complete SQL
    // boolean expression, for example claimType = '1', with any literals already quoted.
    String sqlCount = new StringBuffer()
    .append(" SELECT COUNT(*) FROM PrpLagent WHERE ")
    .append( intwhere )
    .toString();
    // Runs on the caller's pool with no transaction, since the statement only reads.
    ResultSet rs = dbPool.query(sqlCount);

    // COUNT(*) returns a single row, and its first column holds the count; for example, three
    // matching rows give 3.
    if (rs.next()) {
      iCount = rs.getInt(1);
      rs.close();
    }

    return iCount;

  }

  /**
   * Opens a private pool, delegates to the caller-pool overload and closes the pool on every path.
   */
  public int getCount(String intwhere ) throws Exception {
    int iCount = 0;
    DbPool dbPool = new DbPool();
    dbPool.open( SysConst.getProperty("PAYMENTDATASOURCE") );

    try {
      iCount = this.getCount(dbPool, intwhere );
      dbPool.close();
    }
    catch (Exception e) {
      dbPool.close();
      throw e;
    }
    finally {
      dbPool.close();
    }
    return iCount;

  }
  /**
  *先找到PrpLagent表中所有符合条件的对象，然后构建PrpLagentSchema对象
  */
  public Vector findByConditions(String sql ) throws
      Exception, SQLException, NamingException {
    // Receives the result of the caller-pool overload. It is empty, never null, when the query
    // matches no row.
    Vector vector = new Vector();
    DbPool dbPool = new DbPool();
    dbPool.open( SysConst.getProperty("PAYMENTDATASOURCE") );

    try {
      // Only SQLException and NamingException are caught here. Any other exception still passes
      // through the finally block, which closes the pool.
      vector = this.findByConditions(dbPool, sql);
      dbPool.close();
    }
    catch (SQLException ex) {
      dbPool.close();
      throw ex;
    }
    catch (NamingException ex) {
      dbPool.close();
      throw ex;
    }
    finally {
      dbPool.close();
    }
    return vector;

  }

  /**
   * Unlike getCount, this takes a complete SELECT statement. Every column read below must appear
   * in the result, or getString and getDate fail for the missing column name.
   */
  public Vector findByConditions( DbPool dbPool, String sql )
      throws SQLException, NamingException {
    Vector vector = new Vector();
    PrpLagentSchema tPrpLagentSchema = null;
    // The statement is run exactly as given, with no quoting or WHERE clause added.
    ResultSet rs = dbPool.query(sql);
    while ( rs.next() ) {
      // Each row gets its own new schema object, so the returned elements are independent of one
      // another and of this DBPrpLagent instance, which is left unchanged.
      tPrpLagentSchema = new PrpLagentSchema();
      // Dates follow the same rule as in getInfo: date-only text, with a database null becoming
      // the text null.
      tPrpLagentSchema.setCloseTime(new StringBuffer().append(rs.getDate("closeTime")).toString());
      tPrpLagentSchema.setAdvanceNo(rs.getString("advanceNo"));
      tPrpLagentSchema.setNullReportNo(rs.getString("nullReportNo"));
      tPrpLagentSchema.setNullCompany(rs.getString("nullCompany"));
      tPrpLagentSchema.setNullClaimCode(rs.getString("nullClaimCode"));
      tPrpLagentSchema.setNullPolicyCode(rs.getString("nullPolicyCode"));
      tPrpLagentSchema.setNullConfirmSequenceNo(rs.getString("nullConfirmSequenceNo"));
      tPrpLagentSchema.setNullCarMark(rs.getString("nullCarMark"));
      tPrpLagentSchema.setNullVihecleType(rs.getString("nullVihecleType"));
      tPrpLagentSchema.setNullDriverName(rs.getString("nullDriverName"));
      tPrpLagentSchema.setNullDriverCode(rs.getString("nullDriverCode"));
      tPrpLagentSchema.setEstimatedAmount(rs.getString("estimatedAmount"));
      tPrpLagentSchema.setSettleMentAmount(rs.getString("settleMentAmount"));
      tPrpLagentSchema.setFullCarMark(rs.getString("fullCarMark"));
      tPrpLagentSchema.setFullVihecleType(rs.getString("fullVihecleType"));
      tPrpLagentSchema.setPayMode(rs.getString("payMode"));
      tPrpLagentSchema.setFullComment(rs.getString("fullComment"));
      tPrpLagentSchema.setFullReportNo(rs.getString("fullReportNo"));
      tPrpLagentSchema.setFullClaimCode(rs.getString("fullClaimCode"));
      tPrpLagentSchema.setUnderwriteFlag(rs.getString("underwriteFlag"));
      tPrpLagentSchema.setNullComName(rs.getString("nullComName"));
      tPrpLagentSchema.setNullInsured(rs.getString("nullInsured"));
      tPrpLagentSchema.setFullCompany(rs.getString("fullCompany"));
      tPrpLagentSchema.setFullPolicyCode(rs.getString("fullPolicyCode"));
      tPrpLagentSchema.setFullConfirmSequenceNo(rs.getString("fullConfirmSequenceNo"));
      tPrpLagentSchema.setFullDriverName(rs.getString("fullDriverName"));
      tPrpLagentSchema.setFullDriverCode(rs.getString("fullDriverCode"));
      tPrpLagentSchema.setAccidentTime(new StringBuffer().append(rs.getDate("accidentTime")).toString());
      tPrpLagentSchema.setFullReportTime(new StringBuffer().append(rs.getDate("fullReportTime")).toString());
      tPrpLagentSchema.setFullInvestigationTime(new StringBuffer().append(rs.getDate("fullInvestigationTime")).toString());
      tPrpLagentSchema.setAccidentPlace(rs.getString("accidentPlace"));
      tPrpLagentSchema.setInvestigationPlace(rs.getString("investigationPlace"));
      tPrpLagentSchema.setAccidentDescreption(rs.getString("accidentDescreption"));
      tPrpLagentSchema.setAccidentReason(rs.getString("accidentReason"));
      tPrpLagentSchema.setNullComments(rs.getString("nullComments"));
      tPrpLagentSchema.setClaimType(rs.getString("claimType"));
      tPrpLagentSchema.setFullInsured(rs.getString("fullInsured"));
      tPrpLagentSchema.setCaseStatus(rs.getString("caseStatus"));
      tPrpLagentSchema.setPayTime(new StringBuffer().append(rs.getDate("payTime")).toString());
      tPrpLagentSchema.setAccountingTime(new StringBuffer().append(rs.getDate("accountingTime")).toString());
      tPrpLagentSchema.setAccountingNumber(rs.getString("accountingNumber"));
      // Rows are added in the order the query returns them, so any ORDER BY in the caller's SQL
      // carries through to the vector.
      vector.add( tPrpLagentSchema );

    }
    // Closed after the loop finishes; the vector holds plain objects that do not depend on the
    // open result set.
    rs.close();
    return vector;
  }
  public static void main(String[] args) {
  }

}
