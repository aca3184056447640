/*
 * Maps rows of the PrpJPayRefMain table to and from PrpJpayRefMainDto objects: a single and a
 * batch insert, a full-row update and a delete keyed by Flag, a lookup by Flag, a paged or unpaged
 * search, a delete and a row count driven by a caller-written WHERE fragment. All SQL goes through
 * the one DBManager handed to the constructor. Statements with parameters follow a fixed order:
 * prepareStatement, then the positional setters, then execution. The search, delete-by-condition
 * and count methods instead append the caller's condition text verbatim and run the finished
 * string directly. Column order is the same 28-column list in every statement, and the setter and
 * getter indexes depend on it.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/*基本只有数据的插入，删除，通过主键 删除，主键更新数，通过主键查找单条记录，依条件查找多条记录。
返回值为对应dto的列表
则取得满足条件的符合的总条数,辅助分页方法使用
*/

public class DBPrpJpayRefMainBase {

  /**
   * Shared by every method and owned by the caller, who passes it in. The setters and getters take
   * no statement argument, so each call acts on whatever statement the latest prepareStatement
   * left here; interleaving two of this class's methods on one manager would mix their parameters.
   */
  protected DBManager dbManager = null;

  /**
   * Used only for debug output of the SQL text; each method checks isDebugEnabled first so the log
   * strings are not built when debugging is off.
   */
  private static Logger logger = Logger.getLogger(DBPrpJpayRefMainBase.class);

  //Constructor
  public DBPrpJpayRefMainBase(DBManager dbManager) {

    // No null check is made here; a null manager fails only when a method first calls through it.
    this.dbManager = dbManager;
  }

  /**
   * 向表 PrpJPayRefMain 中插入一条纪录
   */
  public void insert(PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {

    // Builds the column list in the fixed order that the placeholder indexes below rely on:
    // PayRefNo is 1, Flag is 27, OperateDate is 28. Adding a column means changing this list, the
    // placeholder count and every setter index together.
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("INSERT INTO PrpJPayRefMain (");
    sqlBuffer.append("PayRefNo,");
    sqlBuffer.append("SerialNo,");
    sqlBuffer.append("PayRefNoType,");
    sqlBuffer.append("VisaCode,");
    sqlBuffer.append("VisaSerialNo,");
    sqlBuffer.append("PrintDate,");
    sqlBuffer.append("PrinterCode,");
    sqlBuffer.append("VisaHandler,");
    sqlBuffer.append("PayRefName,");
    sqlBuffer.append("IdentifyType,");
    sqlBuffer.append("IdentifyNumber,");
    sqlBuffer.append("Remark,");
    sqlBuffer.append("PackAgeCode,");
    sqlBuffer.append("PackAgeUnit,");
    sqlBuffer.append("PackAgeDate,");
    sqlBuffer.append("PayRefCode,");
    sqlBuffer.append("PayRefUnit,");
    sqlBuffer.append("PayRefDate,");
    sqlBuffer.append("Currency2,");
    sqlBuffer.append("PayRefFee,");
    sqlBuffer.append("CenterCode,");
    sqlBuffer.append("BranchCode,");
    sqlBuffer.append("AccBookType,");
    sqlBuffer.append("AccBookCode,");
    sqlBuffer.append("YearMonth,");
    sqlBuffer.append("VoucherNo,");
    sqlBuffer.append("Flag,");
    sqlBuffer.append("OperateDate ");
    sqlBuffer.append(") ");
    // The logged statement shows the values written inline, quoted except for SerialNo and
    // PayRefFee, so the log can be read; the SQL actually executed uses placeholders instead. A
    // null field is logged as the word null inside quotes.
    if ( logger.isDebugEnabled() ){
      StringBuffer logBuffer = new StringBuffer(sqlBuffer.length() * 4);
      logBuffer.append(sqlBuffer.toString());
      logBuffer.append("VALUES(");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefNo()).append("',");
      logBuffer.append("").append(prpJPayRefMainDto.getSerialNo()).append(",");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefNoType()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getVisaCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getVisaSerialNo()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPrintDate()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPrinterCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getVisaHandler()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefName()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getIdentifyType()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getIdentifyNumber()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getRemark()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPackAgeCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPackAgeUnit()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPackAgeDate()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefUnit()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getPayRefDate()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getCurrency2()).append("',");
      logBuffer.append("").append(prpJPayRefMainDto.getPayRefFee()).append(",");
      logBuffer.append("'").append(prpJPayRefMainDto.getCenterCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getBranchCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getAccBookType()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getAccBookCode()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getYearMonth()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getVoucherNo()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getFlag()).append("',");
      logBuffer.append("'").append(prpJPayRefMainDto.getOperateDate()).append("')");

      logger.debug(logBuffer.toString());
    }
    // There are exactly 28 question marks, one for each column listed above; a mismatch would make
    // the database reject the statement.
    sqlBuffer.append( "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Must come before the setters, because they bind to the statement this call leaves in
    // dbManager.
    dbManager.prepareStatement(sqlBuffer.toString());
    dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
    // SerialNo and PayRefFee are bound as numbers through setInt and setDouble; every other
    // non-date column is bound as a string.
    dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
    dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
    dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
    dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
    // PrintDate, PackAgeDate, PayRefDate and OperateDate (positions 6, 15, 18 and 28) go through
    // setDateTime rather than setString.
    dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
    dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
    dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
    dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
    dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
    dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
    dbManager.setString(12, prpJPayRefMainDto.getRemark());
    dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
    dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
    dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
    dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
    dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
    dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
    dbManager.setString(19, prpJPayRefMainDto.getCurrency2());
    dbManager.setDouble(20, prpJPayRefMainDto.getPayRefFee());
    dbManager.setString(21, prpJPayRefMainDto.getCenterCode());
    dbManager.setString(22, prpJPayRefMainDto.getBranchCode());
    dbManager.setString(23, prpJPayRefMainDto.getAccBookType());
    dbManager.setString(24, prpJPayRefMainDto.getAccBookCode());
    dbManager.setString(25, prpJPayRefMainDto.getYearMonth());
    dbManager.setString(26, prpJPayRefMainDto.getVoucherNo());
    dbManager.setString(27, prpJPayRefMainDto.getFlag());
    dbManager.setDateTime(28, prpJPayRefMainDto.getOperateDate());
    // Runs the single-row insert; any database error, such as a duplicate key, is passed on to the
    // caller as an Exception.
    dbManager.executePreparedUpdate();
  }

  /**
  * 向表 PrpJPayRefMain 中插入多条纪录
  */
  public void insertAll(Collection prpJPayRefMainDtos) throws Exception {

    // Uses the same 28 columns and placeholders as insert, so one prepared statement can be reused
    // for each DTO in the collection.
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("INSERT INTO PrpJPayRefMain (");
    sqlBuffer.append("PayRefNo,");
    sqlBuffer.append("SerialNo,");
    sqlBuffer.append("PayRefNoType,");
    sqlBuffer.append("VisaCode,");
    sqlBuffer.append("VisaSerialNo,");
    sqlBuffer.append("PrintDate,");
    sqlBuffer.append("PrinterCode,");
    sqlBuffer.append("VisaHandler,");
    sqlBuffer.append("PayRefName,");
    sqlBuffer.append("IdentifyType,");
    sqlBuffer.append("IdentifyNumber,");
    sqlBuffer.append("Remark,");
    sqlBuffer.append("PackAgeCode,");
    sqlBuffer.append("PackAgeUnit,");
    sqlBuffer.append("PackAgeDate,");
    sqlBuffer.append("PayRefCode,");
    sqlBuffer.append("PayRefUnit,");
    sqlBuffer.append("PayRefDate,");
    sqlBuffer.append("Currency2,");
    sqlBuffer.append("PayRefFee,");
    sqlBuffer.append("CenterCode,");
    sqlBuffer.append("BranchCode,");
    sqlBuffer.append("AccBookType,");
    sqlBuffer.append("AccBookCode,");
    sqlBuffer.append("YearMonth,");
    sqlBuffer.append("VoucherNo,");
    sqlBuffer.append("Flag,");
    sqlBuffer.append("OperateDate ");
    sqlBuffer.append(") ");
    sqlBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Only the placeholder form is logged here, once for the whole batch, because the values
    // change per element.
    if ( logger.isDebugEnabled() ){
      logger.debug(sqlBuffer.toString());
    }
    // Prepared once before the loop; each iteration only rebinds parameters and queues them, so
    // all rows share one statement.
    dbManager.prepareStatement(sqlBuffer.toString());

    // The collection is raw; each element must be a PrpJpayRefMainDto or the cast below throws
    // ClassCastException, after which none of the queued rows are executed by this method.
    Iterator iterator = prpJPayRefMainDtos.iterator();
    PrpJpayRefMainDto prpJPayRefMainDto = null;
    while ( iterator.hasNext() ) {
      prpJPayRefMainDto = (PrpJpayRefMainDto)iterator.next();
      dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
      dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
      dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
      dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
      dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
      dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
      dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
      dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
      dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
      dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
      dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
      dbManager.setString(12, prpJPayRefMainDto.getRemark());
      dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
      dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
      dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
      dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
      dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
      dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
      dbManager.setString(19, prpJPayRefMainDto.getCurrency2());
      dbManager.setDouble(20, prpJPayRefMainDto.getPayRefFee());
      dbManager.setString(21, prpJPayRefMainDto.getCenterCode());
      dbManager.setString(22, prpJPayRefMainDto.getBranchCode());
      dbManager.setString(23, prpJPayRefMainDto.getAccBookType());
      dbManager.setString(24, prpJPayRefMainDto.getAccBookCode());
      dbManager.setString(25, prpJPayRefMainDto.getYearMonth());
      dbManager.setString(26, prpJPayRefMainDto.getVoucherNo());
      dbManager.setString(27, prpJPayRefMainDto.getFlag());
      dbManager.setDateTime(28, prpJPayRefMainDto.getOperateDate());
      // Queues the current parameter set; the 28 values must all be set before this call, since
      // every iteration overwrites all of them.
      dbManager.addBatch();
    }
    // Sends every queued row in one batch call after the loop. With an empty collection no
    // parameters are bound and nothing is queued before this runs.
    dbManager.executePreparedUpdateBatch();
  }

  /**
   * 从表 PrpJPayRefMain 中删除一条纪录
   */
  public void delete(String flag) throws Exception {

    // Deletes by Flag, the column this class also uses as the key in update and findByPrimaryKey.
    // The WHERE clause removes every row whose Flag equals the argument, so more than one row goes
    // if several share it.
    StringBuffer sqlBuffer = new StringBuffer(100);
    sqlBuffer.append("DELETE FROM PrpJPayRefMain ");
    // The logged form inlines the flag in quotes; the executed form below binds it as parameter 1.
    if ( logger.isDebugEnabled() ){
      StringBuffer logBuffer = new StringBuffer(sqlBuffer.length() * 4);
      logBuffer.append(sqlBuffer.toString());
      logBuffer.append("WHERE ");
          logBuffer.append("Flag=").append("'").append(flag).append("'");
      logger.debug(logBuffer.toString());
    }
    sqlBuffer.append("WHERE ");
    sqlBuffer.append("Flag = ?");
    dbManager.prepareStatement(sqlBuffer.toString());
    dbManager.setString(1, flag);
    dbManager.executePreparedUpdate();
  }

  /**
   * 更新表 PrpJPayRefMain 的一条纪录
   */
  public void update(PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {

    // Sets 27 columns, every column except Flag, which is left for the WHERE clause; the row to
    // change is found by the DTO's Flag and that Flag is never itself rewritten.
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("UPDATE PrpJPayRefMain SET ");
    sqlBuffer.append("PayRefNo = ?, ");
    sqlBuffer.append("SerialNo = ?, ");
    sqlBuffer.append("PayRefNoType = ?, ");
    sqlBuffer.append("VisaCode = ?, ");
    sqlBuffer.append("VisaSerialNo = ?, ");
    sqlBuffer.append("PrintDate = ?, ");
    sqlBuffer.append("PrinterCode = ?, ");
    sqlBuffer.append("VisaHandler = ?, ");
    sqlBuffer.append("PayRefName = ?, ");
    sqlBuffer.append("IdentifyType = ?, ");
    sqlBuffer.append("IdentifyNumber = ?, ");
    sqlBuffer.append("Remark = ?, ");
    sqlBuffer.append("PackAgeCode = ?, ");
    sqlBuffer.append("PackAgeUnit = ?, ");
    sqlBuffer.append("PackAgeDate = ?, ");
    sqlBuffer.append("PayRefCode = ?, ");
    sqlBuffer.append("PayRefUnit = ?, ");
    sqlBuffer.append("PayRefDate = ?, ");
    sqlBuffer.append("Currency2 = ?, ");
    sqlBuffer.append("PayRefFee = ?, ");
    sqlBuffer.append("CenterCode = ?, ");
    sqlBuffer.append("BranchCode = ?, ");
    sqlBuffer.append("AccBookType = ?, ");
    sqlBuffer.append("AccBookCode = ?, ");
    sqlBuffer.append("YearMonth = ?, ");
    sqlBuffer.append("VoucherNo = ?, ");
    // OperateDate is the last SET item and has no trailing comma, so the WHERE clause appended
    // later follows it directly.
    sqlBuffer.append("OperateDate = ? ");
    // Built separately from sqlBuffer so the log shows the values inline; SerialNo and PayRefFee
    // are unquoted, as in insert.
    if ( logger.isDebugEnabled() ){
      StringBuffer logBuffer = new StringBuffer(sqlBuffer.length() * 4);
      logBuffer.append("UPDATE PrpJPayRefMain SET ");
      logBuffer.append(new StringBuffer("PayRefNo = '").append(prpJPayRefMainDto.getPayRefNo()).append("', ").toString());
      logBuffer.append(new StringBuffer("SerialNo = ").append(prpJPayRefMainDto.getSerialNo()).append(", ").toString());
      logBuffer.append(new StringBuffer("PayRefNoType = '").append(prpJPayRefMainDto.getPayRefNoType()).append("', ").toString());
      logBuffer.append(new StringBuffer("VisaCode = '").append(prpJPayRefMainDto.getVisaCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("VisaSerialNo = '").append(prpJPayRefMainDto.getVisaSerialNo()).append("', ").toString());
      logBuffer.append(new StringBuffer("PrintDate = '").append(prpJPayRefMainDto.getPrintDate()).append("', ").toString());
      logBuffer.append(new StringBuffer("PrinterCode = '").append(prpJPayRefMainDto.getPrinterCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("VisaHandler = '").append(prpJPayRefMainDto.getVisaHandler()).append("', ").toString());
      logBuffer.append(new StringBuffer("PayRefName = '").append(prpJPayRefMainDto.getPayRefName()).append("', ").toString());
      logBuffer.append(new StringBuffer("IdentifyType = '").append(prpJPayRefMainDto.getIdentifyType()).append("', ").toString());
      logBuffer.append(new StringBuffer("IdentifyNumber = '").append(prpJPayRefMainDto.getIdentifyNumber()).append("', ").toString());
      logBuffer.append(new StringBuffer("Remark = '").append(prpJPayRefMainDto.getRemark()).append("', ").toString());
      logBuffer.append(new StringBuffer("PackAgeCode = '").append(prpJPayRefMainDto.getPackAgeCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("PackAgeUnit = '").append(prpJPayRefMainDto.getPackAgeUnit()).append("', ").toString());
      logBuffer.append(new StringBuffer("PackAgeDate = '").append(prpJPayRefMainDto.getPackAgeDate()).append("', ").toString());
      logBuffer.append(new StringBuffer("PayRefCode = '").append(prpJPayRefMainDto.getPayRefCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("PayRefUnit = '").append(prpJPayRefMainDto.getPayRefUnit()).append("', ").toString());
      logBuffer.append(new StringBuffer("PayRefDate = '").append(prpJPayRefMainDto.getPayRefDate()).append("', ").toString());
      logBuffer.append(new StringBuffer("Currency2 = '").append(prpJPayRefMainDto.getCurrency2()).append("', ").toString());
      logBuffer.append(new StringBuffer("PayRefFee = ").append(prpJPayRefMainDto.getPayRefFee()).append(", ").toString());
      logBuffer.append(new StringBuffer("CenterCode = '").append(prpJPayRefMainDto.getCenterCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("BranchCode = '").append(prpJPayRefMainDto.getBranchCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("AccBookType = '").append(prpJPayRefMainDto.getAccBookType()).append("', ").toString());
      logBuffer.append(new StringBuffer("AccBookCode = '").append(prpJPayRefMainDto.getAccBookCode()).append("', ").toString());
      logBuffer.append(new StringBuffer("YearMonth = '").append(prpJPayRefMainDto.getYearMonth()).append("', ").toString());
      logBuffer.append(new StringBuffer("VoucherNo = '").append(prpJPayRefMainDto.getVoucherNo()).append("', ").toString());
      logBuffer.append(new StringBuffer("OperateDate = '").append(prpJPayRefMainDto.getOperateDate()).append("' ").toString());
            logBuffer.append("WHERE ");
            logBuffer.append("Flag=").append("'").append(prpJPayRefMainDto.getFlag()).append("'");
      logger.debug(logBuffer.toString());
    }
    // The WHERE text is appended after the debug block so that block can write its own
    // literal-valued version.
    sqlBuffer.append("WHERE ");
        sqlBuffer.append("Flag = ?");
    dbManager.prepareStatement(sqlBuffer.toString());
    // Positions 1 to 26 match insert, but the order then differs: OperateDate moves to 27 and Flag
    // becomes 28 because Flag sits in the WHERE clause, not the SET list.
    dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
    dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
    dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
    dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
    dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
    dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
    dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
    dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
    dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
    dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
    dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
    dbManager.setString(12, prpJPayRefMainDto.getRemark());
    dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
    dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
    dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
    dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
    dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
    dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
    dbManager.setString(19, prpJPayRefMainDto.getCurrency2());
    dbManager.setDouble(20, prpJPayRefMainDto.getPayRefFee());
    dbManager.setString(21, prpJPayRefMainDto.getCenterCode());
    dbManager.setString(22, prpJPayRefMainDto.getBranchCode());
    dbManager.setString(23, prpJPayRefMainDto.getAccBookType());
    dbManager.setString(24, prpJPayRefMainDto.getAccBookCode());
    dbManager.setString(25, prpJPayRefMainDto.getYearMonth());
    dbManager.setString(26, prpJPayRefMainDto.getVoucherNo());
        dbManager.setDateTime(27, prpJPayRefMainDto.getOperateDate());
        // Binds the key: all rows whose Flag equals this DTO's Flag receive the same 27 values.
        dbManager.setString(28, prpJPayRefMainDto.getFlag());
    // No row count is returned, so a Flag that matches nothing ends without any error.
    dbManager.executePreparedUpdate();
  }

  /**
  * 通过主键获得表 PrpJPayRefMain 的一条纪录
  */
  public PrpJpayRefMainDto findByPrimaryKey(String flag) throws Exception {

    // Selects the same 28 columns in the same order as insert, which is what lets the getters
    // below read by position, with Flag at 27.
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("SELECT ");
    sqlBuffer.append("PayRefNo,");
    sqlBuffer.append("SerialNo,");
    sqlBuffer.append("PayRefNoType,");
    sqlBuffer.append("VisaCode,");
    sqlBuffer.append("VisaSerialNo,");
    sqlBuffer.append("PrintDate,");
    sqlBuffer.append("PrinterCode,");
    sqlBuffer.append("VisaHandler,");
    sqlBuffer.append("PayRefName,");
    sqlBuffer.append("IdentifyType,");
    sqlBuffer.append("IdentifyNumber,");
    sqlBuffer.append("Remark,");
    sqlBuffer.append("PackAgeCode,");
    sqlBuffer.append("PackAgeUnit,");
    sqlBuffer.append("PackAgeDate,");
    sqlBuffer.append("PayRefCode,");
    sqlBuffer.append("PayRefUnit,");
    sqlBuffer.append("PayRefDate,");
    sqlBuffer.append("Currency2,");
    sqlBuffer.append("PayRefFee,");
    sqlBuffer.append("CenterCode,");
    sqlBuffer.append("BranchCode,");
    sqlBuffer.append("AccBookType,");
    sqlBuffer.append("AccBookCode,");
    sqlBuffer.append("YearMonth,");
    sqlBuffer.append("VoucherNo,");
    sqlBuffer.append("Flag,");
    sqlBuffer.append("OperateDate ");
    sqlBuffer.append("FROM PrpJPayRefMain ");
    if ( logger.isDebugEnabled() ) {
      StringBuffer logBuffer = new StringBuffer(sqlBuffer.length() * 4);
      logBuffer.append(sqlBuffer.toString());
      logBuffer.append("WHERE ");
          logBuffer.append("Flag=").append("'").append(flag).append("'");
      logger.debug(logBuffer.toString());
    }
    sqlBuffer.append("WHERE ");
        sqlBuffer.append("Flag = ?");

    // Prepared with the flag bound as parameter 1, unlike findByConditions, which runs a finished
    // string.
    dbManager.prepareStatement(sqlBuffer.toString());
    dbManager.setString(1, flag);
    ResultSet rs = dbManager.executePreparedQuery();

    // Stays null when no row matches, so callers must check for null instead of catching an
    // exception.
    PrpJpayRefMainDto prpJPayRefMainDto = null;
    // Reads only the first row returned; if several rows share the Flag, the rest are ignored, and
    // which one comes first depends on the database since no ORDER BY is given.
    if ( rs.next() ) {
      prpJPayRefMainDto = new PrpJpayRefMainDto();
      prpJPayRefMainDto.setPayRefNo( dbManager.getString(rs,1) );
      prpJPayRefMainDto.setSerialNo( dbManager.getInt(rs,2) );
      prpJPayRefMainDto.setPayRefNoType( dbManager.getString(rs,3) );
      prpJPayRefMainDto.setVisaCode( dbManager.getString(rs,4) );
      prpJPayRefMainDto.setVisaSerialNo( dbManager.getString(rs,5) );
      // Date columns are read through getDateTime with the column position as the last argument (6
      // here); the other argument is the same value for all four date columns.
      prpJPayRefMainDto.setPrintDate( dbManager.getDateTime(rs,13,6) );
      prpJPayRefMainDto.setPrinterCode( dbManager.getString(rs,7) );
      prpJPayRefMainDto.setVisaHandler( dbManager.getString(rs,8) );
      prpJPayRefMainDto.setPayRefName( dbManager.getString(rs,9) );
      prpJPayRefMainDto.setIdentifyType( dbManager.getString(rs,10) );
      prpJPayRefMainDto.setIdentifyNumber( dbManager.getString(rs,11) );
      prpJPayRefMainDto.setRemark( dbManager.getString(rs,12) );
      prpJPayRefMainDto.setPackAgeCode( dbManager.getString(rs,13) );
      prpJPayRefMainDto.setPackAgeUnit( dbManager.getString(rs,14) );
      prpJPayRefMainDto.setPackAgeDate( dbManager.getDateTime(rs,13,15) );
      prpJPayRefMainDto.setPayRefCode( dbManager.getString(rs,16) );
      prpJPayRefMainDto.setPayRefUnit( dbManager.getString(rs,17) );
      prpJPayRefMainDto.setPayRefDate( dbManager.getDateTime(rs,13,18) );
      prpJPayRefMainDto.setCurrency2( dbManager.getString(rs,19) );
      // PayRefFee is read with getDouble and SerialNo with getInt, matching the numeric setters
      // used when writing.
      prpJPayRefMainDto.setPayRefFee( dbManager.getDouble(rs,20) );
      prpJPayRefMainDto.setCenterCode( dbManager.getString(rs,21) );
      prpJPayRefMainDto.setBranchCode( dbManager.getString(rs,22) );
      prpJPayRefMainDto.setAccBookType( dbManager.getString(rs,23) );
      prpJPayRefMainDto.setAccBookCode( dbManager.getString(rs,24) );
      prpJPayRefMainDto.setYearMonth( dbManager.getString(rs,25) );
      prpJPayRefMainDto.setVoucherNo( dbManager.getString(rs,26) );
      prpJPayRefMainDto.setFlag( dbManager.getString(rs,27) );
      prpJPayRefMainDto.setOperateDate( dbManager.getDateTime(rs,13,28) );
    }
    // Closed here before returning; only the DTO, which holds copied values, leaves the method.
    rs.close();
    return prpJPayRefMainDto;
  }

  /**
  * 通过条件来获得表 PrpJPayRefMain 的若干条纪录
  */
  public Collection findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception {

    // conditions is appended straight after WHERE with no escaping or parameters, so the caller
    // must supply a complete, valid SQL condition; an empty string leaves a dangling WHERE that
    // the database rejects.
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("SELECT ");
    sqlBuffer.append("PayRefNo,");
    sqlBuffer.append("SerialNo,");
    sqlBuffer.append("PayRefNoType,");
    sqlBuffer.append("VisaCode,");
    sqlBuffer.append("VisaSerialNo,");
    sqlBuffer.append("PrintDate,");
    sqlBuffer.append("PrinterCode,");
    sqlBuffer.append("VisaHandler,");
    sqlBuffer.append("PayRefName,");
    sqlBuffer.append("IdentifyType,");
    sqlBuffer.append("IdentifyNumber,");
    sqlBuffer.append("Remark,");
    sqlBuffer.append("PackAgeCode,");
    sqlBuffer.append("PackAgeUnit,");
    sqlBuffer.append("PackAgeDate,");
    sqlBuffer.append("PayRefCode,");
    sqlBuffer.append("PayRefUnit,");
    sqlBuffer.append("PayRefDate,");
    sqlBuffer.append("Currency2,");
    sqlBuffer.append("PayRefFee,");
    sqlBuffer.append("CenterCode,");
    sqlBuffer.append("BranchCode,");
    sqlBuffer.append("AccBookType,");
    sqlBuffer.append("AccBookCode,");
    sqlBuffer.append("YearMonth,");
    sqlBuffer.append("VoucherNo,");
    sqlBuffer.append("Flag,");
    sqlBuffer.append("OperateDate ");
    sqlBuffer.append("FROM PrpJPayRefMain WHERE ");
    sqlBuffer.append(conditions);
    if ( logger.isDebugEnabled() ) {
      logger.debug(sqlBuffer.toString());
    }
    // Runs the finished string directly instead of a prepared statement, since the condition text
    // is not split into parameters.
    ResultSet resultSet = dbManager.executeQuery(sqlBuffer.toString());
    // Counts rows read on this page only, not rows skipped by locate; it is compared against
    // rowsPerPage to stop the page.
    int cnt = 0;
    // For page 2 or later, skips the earlier pages first: pageNo 3 with rowsPerPage 10 locates
    // past 10 * (3 - 1) = 20 rows, so the rows read next are rows 21 to 30. Pages 0 and 1 start
    // from the first row.
    if(pageNo > 1){
      dbManager.locate(resultSet,rowsPerPage * (pageNo - 1));
    }
    // rowsPerPage is only a capacity hint; a negative value makes the ArrayList constructor throw
    // IllegalArgumentException before any row is read.
    Collection collection = new ArrayList(rowsPerPage);
    PrpJpayRefMainDto prpJPayRefMainDto = null;
    while ( resultSet.next()  ) {
      cnt++ ;
      // Paging applies only when pageNo is positive. With rowsPerPage 10 the eleventh next() call
      // raises cnt to 11 and breaks, so at most 10 DTOs are built. With pageNo 0 every remaining
      // row is returned; with pageNo positive and rowsPerPage 0 the result is empty.
      if( pageNo > 0 ){
        if( cnt > rowsPerPage) break;
      }

      prpJPayRefMainDto = new PrpJpayRefMainDto();
      prpJPayRefMainDto.setPayRefNo( dbManager.getString(resultSet,1) );
      prpJPayRefMainDto.setSerialNo( dbManager.getInt(resultSet,2) );
      prpJPayRefMainDto.setPayRefNoType( dbManager.getString(resultSet,3) );
      prpJPayRefMainDto.setVisaCode( dbManager.getString(resultSet,4) );
      prpJPayRefMainDto.setVisaSerialNo( dbManager.getString(resultSet,5) );
      prpJPayRefMainDto.setPrintDate( dbManager.getDateTime(resultSet,13,6) );
      prpJPayRefMainDto.setPrinterCode( dbManager.getString(resultSet,7) );
      prpJPayRefMainDto.setVisaHandler( dbManager.getString(resultSet,8) );
      prpJPayRefMainDto.setPayRefName( dbManager.getString(resultSet,9) );
      prpJPayRefMainDto.setIdentifyType( dbManager.getString(resultSet,10) );
      prpJPayRefMainDto.setIdentifyNumber( dbManager.getString(resultSet,11) );
      prpJPayRefMainDto.setRemark( dbManager.getString(resultSet,12) );
      prpJPayRefMainDto.setPackAgeCode( dbManager.getString(resultSet,13) );
      prpJPayRefMainDto.setPackAgeUnit( dbManager.getString(resultSet,14) );
      prpJPayRefMainDto.setPackAgeDate( dbManager.getDateTime(resultSet,13,15) );
      prpJPayRefMainDto.setPayRefCode( dbManager.getString(resultSet,16) );
      prpJPayRefMainDto.setPayRefUnit( dbManager.getString(resultSet,17) );
      prpJPayRefMainDto.setPayRefDate( dbManager.getDateTime(resultSet,13,18) );
      prpJPayRefMainDto.setCurrency2( dbManager.getString(resultSet,19) );
      prpJPayRefMainDto.setPayRefFee( dbManager.getDouble(resultSet,20) );
      prpJPayRefMainDto.setCenterCode( dbManager.getString(resultSet,21) );
      prpJPayRefMainDto.setBranchCode( dbManager.getString(resultSet,22) );
      prpJPayRefMainDto.setAccBookType( dbManager.getString(resultSet,23) );
      prpJPayRefMainDto.setAccBookCode( dbManager.getString(resultSet,24) );
      prpJPayRefMainDto.setYearMonth( dbManager.getString(resultSet,25) );
      prpJPayRefMainDto.setVoucherNo( dbManager.getString(resultSet,26) );
      prpJPayRefMainDto.setFlag( dbManager.getString(resultSet,27) );
      prpJPayRefMainDto.setOperateDate( dbManager.getDateTime(resultSet,13,28) );
      // Each row gets its own DTO, so the collection holds independent objects in the order the
      // query returned them.
      collection.add(prpJPayRefMainDto);
    }
    // Closed on both the normal end and the break exit; an exception thrown earlier skips this
    // close.
    resultSet.close();
    return collection;
  }

  /**
  * 通过条件来获得表 PrpJPayRefMain 的若干条纪录
  */
  public Collection findByConditions(String conditions) throws Exception {
    // Passes page number 0, which turns off the row limit in the paged version, so every row
    // matching the condition is returned.
    return findByConditions(conditions , 0 , 0);
  }

  /**
  * 通过条件来删除表 PrpJPayRefMain 的若干条纪录
  */
  public int deleteByConditions(String conditions) throws Exception {

    // As in findByConditions, the condition text is appended verbatim after WHERE and must be
    // valid SQL supplied by the caller.
    StringBuffer sqlBuffer = new StringBuffer(100);
    sqlBuffer.append("DELETE FROM PrpJPayRefMain WHERE ");
    sqlBuffer.append(conditions);
    if ( logger.isDebugEnabled() ) {
      logger.debug(sqlBuffer.toString());
    }
    // Returns the number of rows the database reports as deleted, which may be 0 when nothing
    // matches.
    int ret = dbManager.executeUpdate(sqlBuffer.toString());
    return ret;
  }

  /**
  * 则取得满足条件的符合的总条数,辅助分页方法使用
  */
  public int getCount(String conditions) throws Exception {
    // The initial -1 is always overwritten when the query succeeds; it would only remain if
    // assignment were skipped, and an exception leaves the method before return instead.
    int ret = -1;
    StringBuffer sqlBuffer = new StringBuffer(100);
    // Meant to pair with the paged findByConditions: using the same condition text gives the total
    // row count, from which a caller can work out the page count, for example 25 rows at 10 per
    // page giving 3 pages.
    sqlBuffer.append("SELECT count(*) FROM PrpJPayRefMain WHERE ");
    sqlBuffer.append(conditions);
    if ( logger.isDebugEnabled() ) {
      logger.debug(sqlBuffer.toString());
    }

    ResultSet resultSet = dbManager.executeQuery(sqlBuffer.toString());
    // A count(*) query without GROUP BY always returns exactly one row, so the result of next() is
    // not checked.
    resultSet.next();
    // Column 1 holds the count, and it is 0 when no rows match the condition.
    ret = dbManager.getInt(resultSet, 1);
    resultSet.close();
    return ret;
  }

}
