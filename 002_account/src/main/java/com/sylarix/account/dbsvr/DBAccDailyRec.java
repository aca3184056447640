/*
 * Reads and writes rows of the AccDailyRec table by mapping them to and from the fields inherited
 * from AccDailyRecSchema. Every operation has two forms: one takes a DbPool the caller has already
 * opened and leaves transactions and closing to the caller, and one opens its own DbPool on the
 * data source named by the DDCCDATASOURCE property and wraps the first. The self-managed write
 * forms run inside a transaction that is committed on success and rolled back on any exception.
 * The read forms copy column values back into this object or into new schema objects, converting
 * numbers and dates to strings through the schema setters.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDailyRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so the record's getters and setters act as both the source of bound
 * parameters and the target of loaded values; one instance holds one row.
 */
public class  DBAccDailyRec extends AccDailyRecSchema {

  public DBAccDailyRec() {
  }

  /**
   * Runs inside whatever transaction the caller began on dbpool and neither commits nor closes the
   * connection, so several statements can be grouped under one commit.
   */
  public void insert(DbPool dbpool) throws Exception {
    // 序列化是主键，自动取
    String strSQL = " Insert Into AccDailyRec"
        + "( SerialNo, ItemType, BranchCode, CenterCode,"
        + " YearMonth, AccBookType, AccBookCode, CloseDate, AccountCode,"
        + " CheckType, CheckNo, Currency, ItemCode,"
        + " DirectionIdx, Remark,"
        + " DebitSource, CreditSource, DebitDest, CreditDest, BalanceSource, BalanceDest,"
        + " OperateCode, OperateBranch, OperateDate,"
        + " ApproveCode, ApproveBranch, ApproveDate,"
        + " CheckFlag, CheckYearMonth, CheckNum,"
        + " DailyType, VoucherNo, ReceFlag,"
        + " DetailIdx, Flag) values("
        + Str.getNextValString("AccDailyRecID") + ","
        + "?,?,?,?,?,?,?,?,?,"
        + "?,?,?,?,?,?,?,?,?,"
        + "?,?,?,?,?,?,?,?,?," 
        + "?,?,?,?,?,?,?)";
    try {
      // SerialNo is not a placeholder: the text returned by Str.getNextValString is spliced into
      // the VALUES list, leaving 34 placeholders for the 34 setters below.
      dbpool.prepareStatement(strSQL);
      // 实现传参
      int index = 1;
      // Binding order must follow the column list exactly; adding a column means adding it to the
      // list, one more "?", and a setter at the same position, or every later value shifts one
      // column.
      dbpool.setString(index++, getItemType());
      dbpool.setString(index++, getBranchCode());
      dbpool.setString(index++, getCenterCode());
      dbpool.setString(index++, getYearMonth());
      dbpool.setString(index++, getAccBookType());
      dbpool.setString(index++, getAccBookCode());
      // Date and time fields go through setDateTime, the six amounts through setDouble and
      // CheckNum through setLong; all other fields are bound as strings.
      dbpool.setDateTime(index++, getCloseDate());
      dbpool.setString(index++, getAccountCode());
      dbpool.setString(index++, getCheckType());
      dbpool.setString(index++, getCheckNo());
      dbpool.setString(index++, getCurrency());
      dbpool.setString(index++, getItemCode());
      dbpool.setString(index++, getDirectionIdx());
      dbpool.setString(index++, getRemark());
      dbpool.setDouble(index++, getDebitSource());
      dbpool.setDouble(index++, getCreditSource());
      dbpool.setDouble(index++, getDebitDest());
      dbpool.setDouble(index++, getCreditDest());
      dbpool.setDouble(index++, getBalanceSource());
      dbpool.setDouble(index++, getBalanceDest());
      dbpool.setString(index++, getOperateCode());
      dbpool.setString(index++, getOperateBranch());
      dbpool.setDateTime(index++, getOperateDate());
      dbpool.setString(index++, getApproveCode());
      dbpool.setString(index++, getApproveBranch());
      dbpool.setDateTime(index++, getApproveDate());
      dbpool.setString(index++, getCheckFlag());
      dbpool.setString(index++, getCheckYearMonth());
      dbpool.setLong(index++, getCheckNum());
      dbpool.setString(index++, getDailyType());
      dbpool.setString(index++, getVoucherNo());
      dbpool.setString(index++, getReceFlag());
      dbpool.setString(index++, getDetailIdx());
      dbpool.setString(index++, getFlag());
      // 执行更新，没有结果返回
      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Opens a dedicated connection and commits this single insert alone; use the DbPool overload to
   * combine it with other writes.
   */
  public void insert() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      // Rollback is done before the rethrow so that a failure in any setter or in the execute
      // leaves no partial row behind.
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Removes the row whose SerialNo equals the given text and commits nothing itself; if no row
   * matches, the update simply affects nothing and no exception is raised here.
   */
  public void delete(DbPool dbpool, String serialNo) throws Exception {
    String strSQL = " Delete From AccDailyRec Where SerialNo = ? ";
    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, serialNo);
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Same single-transaction pattern as insert(): begin, delegate, commit, or roll back and
   * rethrow.
   */
  public void delete(String serialNo) throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.delete(dbpool, serialNo);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Overwrites all 34 data columns of the row identified by this object's SerialNo with the
   * current field values, so any field left unset is written as whatever its getter returns.
   */
  public void update(DbPool dbpool) throws Exception {
    String strSQL = " Update AccDailyRec Set "
        + "ItemType= ?,"
        + "BranchCode= ?,"
        + "CenterCode= ? ,"
        + "YearMonth= ?,"
        + "AccBookType= ?,"
        + "AccBookCode=?,"
        + "CloseDate=?,"
        + "AccountCode= ?,"
        + "CheckType= ?,"
        + "CheckNo= ?,"
        + "Currency= ?,"
        + "ItemCode= ?,"
        + "DirectionIdx= ?,"
        + "Remark= ?,"
        + "DebitSource= ?,"
        + "CreditSource= ?,"
        + "DebitDest= ?,"
        + "CreditDest=?  ,"
        + "BalanceSource= ? ,"
        + "BalanceDest= ?,"
        + "OperateCode= ?,"
        + "OperateBranch= ?,"
        + "OperateDate= ?,"
        + "ApproveCode= ?,"
        + "ApproveBranch=? ,"
        + "ApproveDate= ?,"
        + "CheckFlag= ?,"
        + "CheckYearMonth= ?,"
        + "CheckNum= ?,"
        + "DailyType= ?,"
        + "VoucherNo= ?,"
        + "ReceFlag= ?,"
        + "DetailIdx= ?,"
        + "Flag= ?"
        + " Where "
        + "SerialNo= ?";
    try {
      dbpool.prepareStatement(strSQL);
      // 实现传参
      int index = 1;
      dbpool.setString(index++, getItemType());
      dbpool.setString(index++, getBranchCode());
      dbpool.setString(index++, getCenterCode());
      dbpool.setString(index++, getYearMonth());
      dbpool.setString(index++, getAccBookType());
      dbpool.setString(index++, getAccBookCode());
      dbpool.setDateTime(index++, getCloseDate());
      dbpool.setString(index++, getAccountCode());
      dbpool.setString(index++, getCheckType());
      dbpool.setString(index++, getCheckNo());
      dbpool.setString(index++, getCurrency());
      dbpool.setString(index++, getItemCode());
      dbpool.setString(index++, getDirectionIdx());
      dbpool.setString(index++, getRemark());
      dbpool.setDouble(index++, getDebitSource());
      dbpool.setDouble(index++, getCreditSource());
      dbpool.setDouble(index++, getDebitDest());
      dbpool.setDouble(index++, getCreditDest());
      dbpool.setDouble(index++, getBalanceSource());
      dbpool.setDouble(index++, getBalanceDest());
      dbpool.setString(index++, getOperateCode());
      dbpool.setString(index++, getOperateBranch());
      dbpool.setDateTime(index++, getOperateDate());
      dbpool.setString(index++, getApproveCode());
      dbpool.setString(index++, getApproveBranch());
      dbpool.setDateTime(index++, getApproveDate());
      dbpool.setString(index++, getCheckFlag());
      dbpool.setString(index++, getCheckYearMonth());
      dbpool.setLong(index++, getCheckNum());
      dbpool.setString(index++, getDailyType());
      dbpool.setString(index++, getVoucherNo());
      dbpool.setString(index++, getReceFlag());
      dbpool.setString(index++, getDetailIdx());
      dbpool.setString(index++, getFlag());
      // The 35th placeholder is the WHERE key, bound last because it comes after all SET clauses
      // in the statement text.
      dbpool.setLong(index++, getSerialNo());
      // 执行更新，没有结果返回
      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Wraps update(DbPool) in its own committed transaction, rolling back on failure.
   */
  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      this.update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }

  }

  //按SerialNo获得一条记录
  public int getInfo(DbPool dbpool, String serialNo) throws Exception {
    // Returns 0 when a row was found and loaded into this object, and 100 when no row matched, in
    // which case the fields keep their previous values.
    int intResult = 0;
    String strSQL = " Select * From AccDailyRec Where SerialNo = ? ";
    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, serialNo);
    ResultSet rs = dbpool.executePreparedQuery();
    // Only the first row is read, which is enough as long as SerialNo identifies one row.
    if (rs.next()) {
      this.setSerialNo(rs.getString("serialNo"));
      this.setItemType(rs.getString("itemType"));
      this.setBranchCode(rs.getString("branchCode"));
      this.setCenterCode(rs.getString("centerCode"));
      this.setYearMonth(rs.getString("yearMonth"));
      this.setAccBookType(rs.getString("accBookType"));
      this.setAccBookCode(rs.getString("accBookCode"));
      // Prefixing with "" turns the value into text for the string setter; a SQL NULL date yields
      // the text "null", since getDate returns null and string concatenation prints it that way.
      this.setCloseDate("" + rs.getDate("closeDate"));
      this.setAccountCode(rs.getString("accountCode"));
      this.setCheckType(rs.getString("checkType"));
      this.setCheckNo(rs.getString("checkNo"));
      this.setCurrency(rs.getString("currency"));
      this.setItemCode(rs.getString("itemCode"));
      this.setDirectionIdx(rs.getString("directionIdx"));
      this.setRemark(rs.getString("remark"));
      // getDouble returns 0 for a SQL NULL, so a missing amount arrives as "0.0"; an amount of
      // 12.5 arrives as "12.5".
      this.setDebitSource("" + rs.getDouble("debitSource"));
      this.setCreditSource("" + rs.getDouble("creditSource"));
      this.setDebitDest("" + rs.getDouble("debitDest"));
      this.setCreditDest("" + rs.getDouble("creditDest"));
      this.setBalanceSource("" + rs.getDouble("balanceSource"));
      this.setBalanceDest("" + rs.getDouble("balanceDest"));
      this.setOperateCode(rs.getString("operateCode"));
      this.setOperateBranch(rs.getString("OperateBranch"));
      this.setOperateDate("" + rs.getDate("operateDate"));
      this.setApproveCode(rs.getString("approveCode"));
      this.setApproveBranch(rs.getString("approveBranch"));
      this.setApproveDate(rs.getString("approveDate"));
      this.setCheckFlag(rs.getString("checkFlag"));
      this.setCheckYearMonth(rs.getString("checkYearMonth"));
      // getInt likewise maps NULL to 0, giving "0".
      this.setCheckNum("" + rs.getInt("checkNum"));
      this.setDailyType(rs.getString("dailyType"));
      this.setVoucherNo(rs.getString("voucherNo"));
      this.setReceFlag(rs.getString("receFlag"));
      this.setDetailIdx(rs.getString("detailIdx"));
      this.setFlag(rs.getString("flag"));
      intResult = 0;
    } else {
      intResult = 100;
    }
    rs.close();
    // The prepared statement is closed here but the connection is not, so the caller's DbPool
    // stays usable for further statements.
    dbpool.closePreparedStatement();
    return intResult;
  }

  //按SerialNo获得一条记录
  public int getInfo(String serialNo) throws Exception {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult = this.getInfo(dbpool, serialNo);
      dbpool.close();
    } catch (Exception e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
    return intResult;
  }

  /**
   * These three methods have empty bodies and do nothing when called.
   */
  public void open(String strSQL) {
  }

  public void fetch(int fetchNum) {
  }

  public void close() {
  }

  /**
   * Returns the number of rows matching the condition, or 0 if the query produces no row.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    // strWhere is appended verbatim after WHERE, so it must be a complete SQL condition; passing
    // Flag = '1' gives SELECT COUNT(*) FROM AccDailyRec WHERE Flag = '1'.
    String strSQL = " SELECT COUNT(*) FROM AccDailyRec WHERE " + strWhere;
    ResultSet rs = dbpool.query(strSQL);
    if (rs.next()) {
      intCount = rs.getInt(1);
      rs.close();
    }
    return intCount;
  }

  /**
   * Opens a connection only for the count and closes it before returning.
   */
  public int getCount(String strWhere) throws Exception {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      intCount = this.getCount(dbpool, strWhere);
      dbpool.close();
    } catch (Exception e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }
    return intCount;
  }

  /**
   * Runs a full caller-written query on a fresh connection and returns the mapped rows; an empty
   * Vector means the query matched nothing.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException,
      NamingException {
    Vector vec = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vec = this.findByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException se) {
      dbpool.close();
      throw se;
    } catch (NamingException ne) {
      dbpool.close();
      throw ne;
    } finally {
      dbpool.close();
    }
    return vec;
  }

  /**
   * strSQL is executed as given, so it must select from a source that exposes every column name
   * read below, or getString and the other getters throw SQLException.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws
      SQLException,
      NamingException {
    Vector vec = new Vector();
    AccDailyRecSchema tAccDailyRecSchema = null;
    ResultSet rs = dbpool.query(strSQL);
    while (rs.next()) {
      // Each row becomes a plain AccDailyRecSchema rather than a DBAccDailyRec, so the returned
      // objects carry data only and have none of the database methods.
      tAccDailyRecSchema = new AccDailyRecSchema();
      tAccDailyRecSchema.setSerialNo(rs.getString("serialNo"));
      tAccDailyRecSchema.setItemType(rs.getString("itemType"));
      tAccDailyRecSchema.setBranchCode(rs.getString("branchCode"));
      tAccDailyRecSchema.setCenterCode(rs.getString("centerCode"));
      tAccDailyRecSchema.setYearMonth(rs.getString("yearMonth"));
      tAccDailyRecSchema.setAccBookType(rs.getString("accBookType"));
      tAccDailyRecSchema.setAccBookCode(rs.getString("accBookCode"));
      tAccDailyRecSchema.setCloseDate("" + rs.getDate("closeDate"));
      tAccDailyRecSchema.setAccountCode(rs.getString("accountCode"));
      tAccDailyRecSchema.setCheckType(rs.getString("checkType"));
      tAccDailyRecSchema.setCheckNo(rs.getString("checkNo"));
      tAccDailyRecSchema.setCurrency(rs.getString("currency"));
      tAccDailyRecSchema.setItemCode(rs.getString("itemCode"));
      tAccDailyRecSchema.setDirectionIdx(rs.getString("directionIdx"));
      tAccDailyRecSchema.setRemark(rs.getString("remark"));
      tAccDailyRecSchema.setDebitSource("" + rs.getDouble("debitSource"));
      tAccDailyRecSchema.setCreditSource("" + rs.getDouble("creditSource"));
      tAccDailyRecSchema.setDebitDest("" + rs.getDouble("debitDest"));
      tAccDailyRecSchema.setCreditDest("" + rs.getDouble("creditDest"));
      tAccDailyRecSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
      tAccDailyRecSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
      tAccDailyRecSchema.setOperateCode(rs.getString("operateCode"));
      tAccDailyRecSchema.setOperateBranch(rs.getString("OperateBranch"));
      tAccDailyRecSchema.setOperateDate("" + rs.getDate("operateDate"));
      tAccDailyRecSchema.setApproveCode(rs.getString("approveCode"));
      tAccDailyRecSchema.setApproveBranch(rs.getString("approveBranch"));
      // Date, amount and count columns are converted to text exactly as in getInfo, so NULLs
      // appear as "null", "0.0" or "0".
      tAccDailyRecSchema.setApproveDate("" + rs.getDate("approveDate"));
      tAccDailyRecSchema.setCheckFlag(rs.getString("checkFlag"));
      tAccDailyRecSchema.setCheckYearMonth(rs.getString("checkYearMonth"));
      tAccDailyRecSchema.setCheckNum("" + rs.getInt("checkNum"));
      tAccDailyRecSchema.setDailyType(rs.getString("dailyType"));
      // Prefixing a string column with "" turns a NULL voucher number into the text "null" instead
      // of a null reference.
      tAccDailyRecSchema.setVoucherNo("" + rs.getString("voucherNo"));
      tAccDailyRecSchema.setReceFlag(rs.getString("receFlag"));
      tAccDailyRecSchema.setDetailIdx(rs.getString("detailIdx"));
      tAccDailyRecSchema.setFlag(rs.getString("flag"));
      vec.add(tAccDailyRecSchema);
    }
    rs.close();
    return vec;
  }

  /**
   * Empty entry point; running the class does nothing.
   */
  public static void main(String[] args) {
  }

}
