/*
 * Reads and writes rows of the AccCurrentSub table, taking the values to write from the inherited
 * AccCurrentSubSchema getters and loading values it reads through the matching setters. Most
 * operations come in two forms. One form takes a caller's DbPool, so several statements can share
 * one connection and transaction. The other opens its own pool from the data source named by the
 * DDCCDATASOURCE property, calls the pooled form, and closes the pool. The self-contained insert,
 * update and delete run inside a transaction that is committed on success, or rolled back with the
 * exception rethrown. Rows are picked out by ten key columns; getInfo loads a match into this
 * object, while findByConditions returns new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrentSubSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * An instance holds one row's values: insert and update read its fields, and getInfo overwrites
 * them.
 */
public class DBAccCurrentSub extends AccCurrentSubSchema {
  public DBAccCurrentSub() {
  }

  /**
   * 插入数据
   * @param dbpool DbPool
   * @throws Exception
   */
  public void insert(DbPool dbpool) throws Exception {
    // The 32 column names, the 32 placeholders and the 32 bind calls below must stay in the same
    // order. Adding a column means adding its name, one more ?, and its setter call at the
    // matching position.
    String msql =
        " Insert Into AccCurrentSub( CurrType, OffsetIdx, CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx, ReceiptType, ReceiptNo, CurrCodeType, CurrentCode, ContractType, OffsetRecType, OffsetRecNo, OffsetMoney, OffsetBalance, OffsetDate, PayWay, AccountCode, CheckNo, Currency, YearMonth, VoucherFlag, VoucherNo, RawOper, RawUnit, OperCode, OperBranch, OperDate, Remark, Flag)" +
        " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    dbpool.prepareStatement(msql);
    // i is the 1-based JDBC parameter index and goes up by one after each bind, so it ends at 33,
    // one past the last placeholder.
    int i = 1;
    dbpool.setString(i++, getCurrType());
    // OffsetIdx and VoucherNo are bound as integers, and OffsetMoney and OffsetBalance as doubles.
    // The two dates use setDateTime and the rest are bound as strings, so the binder must match
    // each getter's type.
    dbpool.setInt(i++, getOffsetIdx());
    dbpool.setString(i++, getCenterCode());
    dbpool.setString(i++, getBranchCode());
    dbpool.setString(i++, getAccBookType());
    dbpool.setString(i++, getAccBookCode());
    dbpool.setString(i++, getItemCode());
    dbpool.setString(i++, getDirectionIdx());
    dbpool.setString(i++, getReceiptType());
    dbpool.setString(i++, getReceiptNo());
    dbpool.setString(i++, getCurrCodeType());
    dbpool.setString(i++, getCurrentCode());
    dbpool.setString(i++, getContractType());
    dbpool.setString(i++, getOffsetRecType());
    dbpool.setString(i++, getOffsetRecNo());
    dbpool.setDouble(i++, getOffsetMoney());
    dbpool.setDouble(i++, getOffsetBalance());
    dbpool.setDateTime(i++, getOffsetDate());
    dbpool.setString(i++, getPayWay());
    dbpool.setString(i++, getAccountCode());
    dbpool.setString(i++, getCheckNo());
    dbpool.setString(i++, getCurrency());
    dbpool.setString(i++, getYearMonth());
    dbpool.setString(i++, getVoucherFlag());
    dbpool.setInt(i++, getVoucherNo());
    dbpool.setString(i++, getRawOper());
    dbpool.setString(i++, getRawUnit());
    dbpool.setString(i++, getOperCode());
    dbpool.setString(i++, getOperBranch());
    dbpool.setDateTime(i++, getOperDate());
    dbpool.setString(i++, getRemark());
    dbpool.setString(i++, getFlag());

    // Runs inside whatever transaction the passed pool has open. This method neither commits nor
    // rolls back, so the caller owns the outcome.
    dbpool.executePreparedUpdate();
    // Frees the prepared statement so the same pool can prepare the next one. If the update
    // throws, this line is not reached.
    dbpool.closePreparedStatement();
  }

  /**
   * 插入数据
   * @throws Exception
   */
  public void insert() throws Exception {
    // Each call opens its own pool, so an insert made this way cannot join a caller's transaction;
    // insert(DbPool) is the form for that.
    DbPool dbpool = new DbPool();

    // All self-contained methods in this class read the same DDCCDATASOURCE key, so they all talk
    // to one configured data source.
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex) {
      // Any exception from beginning the transaction, the insert or the commit leads here. The
      // work is rolled back and the same exception is passed on unchanged.
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  /**
   * 删除数据
   * @param dbpool
   * @param tCurrType
   * @param tOffsetIdx
   * @param tCenterCode
   * @param tBranchCode
   * @param tAccBookType
   * @param tAccBookCode
   * @param tReceiptType
   * @param tReceiptNo
   * @param tOffsetRecType
   * @param tOffsetRecNo
   * @throws Exception
   */
  public void delete(DbPool dbpool, String tCurrType, String tOffsetIdx,
                     String tCenterCode, String tBranchCode, String
                     tAccBookType,
                     String tAccBookCode, String tReceiptType, String
                     tReceiptNo, String tOffsetRecType, String tOffsetRecNo) throws Exception {
    // Matches on the ten key columns only, each compared by equality, so all ten values must be
    // supplied. A row whose non-key columns such as ItemCode differ is still deleted if its key
    // matches.
    String msql =
        " Delete From AccCurrentSub Where CurrType = ? " +
        " And OffsetIdx =? " +
        " And CenterCode = ? " +
        " And BranchCode = ? " +
        " And AccBookType = " +
        " ? And AccBookCode = ? " +
        " And ReceiptType = ? " +
        " And ReceiptNo = ? " +
        " And OffsetRecType = ? And OffsetRecNo = ? ";
    dbpool.prepareStatement(msql);
    int i = 1;
    dbpool.setString(i++, tCurrType);
    dbpool.setString(i++, tOffsetIdx);
    dbpool.setString(i++, tCenterCode);
    dbpool.setString(i++, tBranchCode);
    dbpool.setString(i++, tAccBookType);
    dbpool.setString(i++, tAccBookCode);
    dbpool.setString(i++, tReceiptType);
    dbpool.setString(i++, tReceiptNo);
    dbpool.setString(i++, tOffsetRecType);
    dbpool.setString(i++, tOffsetRecNo);

    // No affected-row count is checked here, so this method does not tell a delete of one row
    // apart from a delete that matched none.
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * 删除数据
   * @param tCurrType
   * @param tOffsetIdx
   * @param tCenterCode
   * @param tBranchCode
   * @param tAccBookType
   * @param tAccBookCode
   * @param tReceiptType
   * @param tReceiptNo
   * @param tOffsetRecType
   * @param tOffsetRecNo
   * @throws Exception
   */
  public void delete(String tCurrType, String tOffsetIdx, String tCenterCode,
                     String tBranchCode, String tAccBookType,
                     String tAccBookCode, String tReceiptType, String tReceiptNo,
                     String tOffsetRecType, String tOffsetRecNo) throws Exception {
    // Follows the same open, begin, delegate, commit-or-rollback pattern as insert(), passing the
    // ten key values straight to the pooled delete.
    DbPool dbpool = new DbPool();
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      dbpool.beginTransaction();
      delete(dbpool, tCurrType, tOffsetIdx, tCenterCode, tBranchCode,
             tAccBookType, tAccBookCode, tReceiptType
             , tReceiptNo, tOffsetRecType, tOffsetRecNo);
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

  /**
   * 更新数据
   * @param dbpool DbPool
   * @throws Exception
   */
  public void update(DbPool dbpool) throws Exception {
    // Rewrites all 32 columns, key columns included, on the row whose ten key columns equal this
    // object's current key fields. Because both sides read the same getters, this method cannot
    // move a row to a new key. Changing a key field first makes the WHERE look for the new key
    // instead of the old one.
    String msql =
        " Update AccCurrentSub Set CurrType =  ?, " +
        " OffsetIdx = ?, " +
        " CenterCode =?, " +
        " BranchCode =?, " +
        " AccBookType =  ?, " +
        " AccBookCode =  ?, " +
        " ItemCode =  ?, " +
        " DirectionIdx = ?, " +
        " ReceiptType =  ?, " +
        " ReceiptNo = ?, " +
        " CurrCodeType = ?, " +
        " CurrentCode =  ?, " +
        " ContractType = ?, " +
        " OffsetRecType =?, " +
        " OffsetRecNo =  ?, " +
        " OffsetMoney =  ?, " +
        " OffsetBalance =?, " +
        " OffsetDate =?, " +
        " PayWay = ?, " +
        " AccountCode =  ?, " +
        " CheckNo =?, " +
        " Currency =  ?, " +
        " YearMonth = ?, " +
        " VoucherFlag =  ?, " +
        " VoucherNo = ?, " +
        " RawOper =?, " +
        " RawUnit =?, " +
        " OperCode =  ?, " +
        " OperBranch =?, " +
        " OperDate =  ?, " +
        " Remark = ?, " +
        " Flag =?" +
        " Where CurrType =  ? " +
        " And OffsetIdx =  ? " +
        " And CenterCode = ? " +
        " And BranchCode = ? " +
        " And AccBookType =? " +
        " And AccBookCode =? " +
        " And ReceiptType =? " +
        " And ReceiptNo =  ? " +
        " And OffsetRecType = ? " +
        " And OffsetRecNo =? ";
    // The SET values fill placeholders 1 to 32, leaving i at 33. The WHERE values then fill 33 to
    // 42 in the order CurrType, OffsetIdx, CenterCode, BranchCode, AccBookType, AccBookCode,
    // ReceiptType, ReceiptNo, OffsetRecType, OffsetRecNo.
    dbpool.prepareStatement(msql);
    int i = 1;
    dbpool.setString(i++, getCurrType());
    dbpool.setInt(i++, getOffsetIdx());
    dbpool.setString(i++, getCenterCode());
    dbpool.setString(i++, getBranchCode());
    dbpool.setString(i++, getAccBookType());
    dbpool.setString(i++, getAccBookCode());
    dbpool.setString(i++, getItemCode());
    dbpool.setString(i++, getDirectionIdx());
    dbpool.setString(i++, getReceiptType());
    dbpool.setString(i++, getReceiptNo());
    dbpool.setString(i++, getCurrCodeType());
    dbpool.setString(i++, getCurrentCode());
    dbpool.setString(i++, getContractType());
    dbpool.setString(i++, getOffsetRecType());
    dbpool.setString(i++, getOffsetRecNo());
    dbpool.setDouble(i++, getOffsetMoney());
    dbpool.setDouble(i++, getOffsetBalance());
    dbpool.setDateTime(i++, getOffsetDate());
    dbpool.setString(i++, getPayWay());
    dbpool.setString(i++, getAccountCode());
    dbpool.setString(i++, getCheckNo());
    dbpool.setString(i++, getCurrency());
    dbpool.setString(i++, getYearMonth());
    dbpool.setString(i++, getVoucherFlag());
    dbpool.setInt(i++, getVoucherNo());
    dbpool.setString(i++, getRawOper());
    dbpool.setString(i++, getRawUnit());
    dbpool.setString(i++, getOperCode());
    dbpool.setString(i++, getOperBranch());
    dbpool.setDateTime(i++, getOperDate());
    dbpool.setString(i++, getRemark());
    dbpool.setString(i++, getFlag());

    //setting the where clause
    dbpool.setString(i++, getCurrType());
    dbpool.setInt(i++, getOffsetIdx());
    dbpool.setString(i++, getCenterCode());
    dbpool.setString(i++, getBranchCode());
    dbpool.setString(i++, getAccBookType());
    dbpool.setString(i++, getAccBookCode());
    dbpool.setString(i++, getReceiptType());
    dbpool.setString(i++, getReceiptNo());
    dbpool.setString(i++, getOffsetRecType());
    dbpool.setString(i++, getOffsetRecNo());

    // As in insert(DbPool), committing or rolling back is left to whoever holds the pool.
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();

  }

  /**
   * 更新数据
   * @throws Exception
   */
  public void update() throws Exception {
    // Same transaction pattern as insert() and delete(), here wrapping update(DbPool) with this
    // object's current field values.
    DbPool dbpool = new DbPool();
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      dbpool.beginTransaction();
      update(dbpool);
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

  /**
   * 根据主键取得信息
   * @param dbpool DbPool
   * @param tCurrType String
   * @param tOffsetIdx String
   * @param tCenterCode String
   * @param tBranchCode String
   * @param tAccBookType String
   * @param tAccBookCode String
   * @param tReceiptType String
   * @param tReceiptNo String
   * @param tOffsetRecType String
   * @param tOffsetRecNo String
   * @throws Exception
   * @return int 返回100表示没有记录，返回0表示成功取得
   */
  public int getInfo(DbPool dbpool, String tCurrType, String tOffsetIdx,
                     String tCenterCode, String tBranchCode,
                     String tAccBookType, String tAccBookCode, String tReceiptType,
                     String tReceiptNo, String tOffsetRecType,
                     String tOffsetRecNo) throws Exception {
    int iRt = 0;
    String mSql = " Select * From AccCurrentSub Where CurrType = ? " +
        " And OffsetIdx = ? " +
        " And CenterCode = ? " +
        " And BranchCode = ? " +
        " And AccBookType = ? " +
        " And AccBookCode = ? " +
        " And ReceiptType = ? " +
        " And ReceiptNo = ? " +
        " And OffsetRecType = ? " +
        " And OffsetRecNo = ? ";
    dbpool.prepareStatement(mSql);
    int i = 1;
    dbpool.setString(i++, tCurrType);
    dbpool.setString(i++, tOffsetIdx);
    dbpool.setString(i++, tCenterCode);
    dbpool.setString(i++, tBranchCode);
    dbpool.setString(i++, tAccBookType);
    dbpool.setString(i++, tAccBookCode);
    dbpool.setString(i++, tReceiptType);
    dbpool.setString(i++, tReceiptNo);
    dbpool.setString(i++, tOffsetRecType);
    dbpool.setString(i++, tOffsetRecNo);
    // Only the first returned row is read. Any further rows with the same ten key values are
    // ignored.
    ResultSet rst = dbpool.executePreparedQuery();
    if (rst.next()) {
      // On a match every field of this object is replaced from the row, so values set before the
      // call are lost. With no match the fields keep whatever they held before.
      setCurrType(rst.getString("currType"));
      setOffsetIdx(rst.getString("offsetIdx"));
      setCenterCode(rst.getString("centerCode"));
      setBranchCode(rst.getString("branchCode"));
      setAccBookType(rst.getString("accBookType"));
      setAccBookCode(rst.getString("accBookCode"));
      setItemCode(rst.getString("itemCode"));
      setDirectionIdx(rst.getString("directionIdx"));
      setReceiptType(rst.getString("receiptType"));
      setReceiptNo(rst.getString("receiptNo"));
      setCurrCodeType(rst.getString("currCodeType"));
      setCurrentCode(rst.getString("currentCode"));
      setContractType(rst.getString("contractType"));
      setOffsetRecType(rst.getString("offsetRecType"));
      setOffsetRecNo(rst.getString("offsetRecNo"));
      setOffsetMoney(rst.getString("offsetMoney"));
      setOffsetBalance(rst.getString("offsetBalance"));
      // getDate returns a date with no time of day, and concatenating it with "" gives its
      // year-month-day text. A NULL column becomes the text "null", because Java string
      // concatenation renders a null reference that way.
      setOffsetDate("" + rst.getDate("offsetDate"));
      setPayWay(rst.getString("payWay"));
      setAccountCode(rst.getString("accountCode"));
      setCheckNo(rst.getString("checkNo"));
      setCurrency(rst.getString("currency"));
      setYearMonth(rst.getString("yearMonth"));
      setVoucherFlag(rst.getString("voucherFlag"));
      setVoucherNo(rst.getString("voucherNo"));
      setRawOper(rst.getString("rawOper"));
      setRawUnit(rst.getString("rawUnit"));
      setOperCode(rst.getString("operCode"));
      setOperBranch(rst.getString("operBranch"));
      setOperDate("" + rst.getDate("operDate"));
      setRemark(rst.getString("remark"));
      setFlag(rst.getString("flag"));

      iRt = 0;
    }
    else {
      // Not finding a row is reported by this value, not by an exception, so callers must test the
      // return value.
      iRt = 100;
    }
    // The result set is closed before its statement so the pool's prepared statement can be
    // released.
    rst.close();
    dbpool.closePreparedStatement();

    return iRt;
  }

  /**
   * 根据主键取得信息
   * @param tCurrType String
   * @param tOffsetIdx String
   * @param tCenterCode String
   * @param tBranchCode String
   * @param tAccBookType String
   * @param tAccBookCode String
   * @param tReceiptType String
   * @param tReceiptNo String
   * @param tOffsetRecType String
   * @param tOffsetRecNo String
   * @throws Exception
   * @return int 返回100表示没有记录，返回0表示成功取得
   */
  public int getInfo(String tCurrType, String tOffsetIdx, String tCenterCode,
                     String tBranchCode, String tAccBookType,
                     String tAccBookCode, String tReceiptType, String tReceiptNo,
                     String tOffsetRecType, String tOffsetRecNo) throws Exception {
    // Reads run without a transaction: the pool is opened, the pooled getInfo runs, and the pool
    // is closed.
    int iRt = 0;
    DbPool dbpool = new DbPool();
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      iRt = getInfo(dbpool, tCurrType, tOffsetIdx, tCenterCode, tBranchCode,
                    tAccBookType, tAccBookCode, tReceiptType, tReceiptNo,
                    tOffsetRecType, tOffsetRecNo);
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return iRt;
  }

  public void open(String mSql) {
  }

  public void fetch(int i) {
  }

  public void close() {
  }

  /**
   * mWhereSql is appended after WHERE as raw SQL text. It must be a complete condition with its
   * own quoting, and an empty string leaves nothing after WHERE.
   */
  public int getCount(DbPool dbpool, String mWhereSql) throws Exception {
    int iCount = 0;
    String msql = " SELECT COUNT(*) FROM AccCurrentSub WHERE "
        + mWhereSql;
    ResultSet rset = dbpool.query(msql);
    // The first column of the single COUNT(*) row holds the count. iCount keeps 0 if no row comes
    // back.
    if (rset.next()) {
      iCount = rset.getInt(1);
      rset.close();
    }
    return iCount;
  }

  /**
   * Like the read-only getInfo, this opens and closes its own pool without starting a transaction.
   */
  public int getCount(String mWhereSql) throws Exception {
    int iCount = 0;
    DbPool dbpool = new DbPool();
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      iCount = getCount(dbpool, mWhereSql);
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return iCount;
  }

  /**
   * Only SQLException and NamingException are caught here. Any other exception still passes
   * through the finally block, which closes the pool before it propagates.
   */
  public Vector findByConditions(String mWhereSql) throws Exception,
      SQLException, NamingException {
    Vector v = new Vector();
    DbPool dbpool = new DbPool();
    String msDatasource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(msDatasource);
    try {
      v = findByConditions(dbpool, mWhereSql);
      dbpool.close();
    }
    catch (SQLException ex) {
      dbpool.close();
      throw ex;
    }
    catch (NamingException ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return v;
  }

  /**
   * Unlike getCount, the string is run as the whole statement, not added to a WHERE clause. It
   * must be a full SELECT whose result has every column read below by name.
   */
  public Vector findByConditions(DbPool dbpool, String mWhereSql) throws
      SQLException, NamingException {
    Vector v = new Vector();
    AccCurrentSubSchema aAccCurrentSubSchema = null;
    // An empty result leaves the loop body unrun, so the method returns an empty Vector, not null.
    ResultSet rset = dbpool.query(mWhereSql);
    while (rset.next()) {
      // Each row gets a fresh AccCurrentSubSchema, so the elements are independent of one another.
      // This object's own fields are never changed, unlike with getInfo.
      aAccCurrentSubSchema = new AccCurrentSubSchema();
      aAccCurrentSubSchema.setCurrType(rset.getString("currType"));
      aAccCurrentSubSchema.setOffsetIdx(rset.getString("offsetIdx"));
      aAccCurrentSubSchema.setCenterCode(rset.getString("centerCode"));
      aAccCurrentSubSchema.setBranchCode(rset.getString("branchCode"));
      aAccCurrentSubSchema.setAccBookType(rset.getString("accBookType"));
      aAccCurrentSubSchema.setAccBookCode(rset.getString("accBookCode"));
      aAccCurrentSubSchema.setItemCode(rset.getString("itemCode"));
      aAccCurrentSubSchema.setDirectionIdx(rset.getString("directionIdx"));
      aAccCurrentSubSchema.setReceiptType(rset.getString("receiptType"));
      aAccCurrentSubSchema.setReceiptNo(rset.getString("receiptNo"));
      aAccCurrentSubSchema.setCurrCodeType(rset.getString("currCodeType"));
      aAccCurrentSubSchema.setCurrentCode(rset.getString("currentCode"));
      aAccCurrentSubSchema.setContractType(rset.getString("contractType"));
      aAccCurrentSubSchema.setOffsetRecType(rset.getString("offsetRecType"));
      aAccCurrentSubSchema.setOffsetRecNo(rset.getString("offsetRecNo"));
      aAccCurrentSubSchema.setOffsetMoney(rset.getString("offsetMoney"));
      aAccCurrentSubSchema.setOffsetBalance(rset.getString("offsetBalance"));
      // Dates get the same treatment as in getInfo: date-only text, or "null" for a NULL column.
      aAccCurrentSubSchema.setOffsetDate("" + rset.getDate("offsetDate"));
      aAccCurrentSubSchema.setPayWay(rset.getString("payWay"));
      aAccCurrentSubSchema.setAccountCode(rset.getString("accountCode"));
      aAccCurrentSubSchema.setCheckNo(rset.getString("checkNo"));
      aAccCurrentSubSchema.setCurrency(rset.getString("currency"));
      aAccCurrentSubSchema.setYearMonth(rset.getString("yearMonth"));
      aAccCurrentSubSchema.setVoucherFlag(rset.getString("voucherFlag"));
      aAccCurrentSubSchema.setVoucherNo(rset.getString("voucherNo"));
      aAccCurrentSubSchema.setRawOper(rset.getString("rawOper"));
      aAccCurrentSubSchema.setRawUnit(rset.getString("rawUnit"));
      aAccCurrentSubSchema.setOperCode(rset.getString("operCode"));
      aAccCurrentSubSchema.setOperBranch(rset.getString("operBranch"));
      aAccCurrentSubSchema.setOperDate("" + rset.getDate("operDate"));
      aAccCurrentSubSchema.setRemark(rset.getString("remark"));
      aAccCurrentSubSchema.setFlag(rset.getString("flag"));
      // Elements keep the order in which the query returns its rows, since each row is appended as
      // it is read.
      v.add(aAccCurrentSubSchema);
    }
    rset.close();
    return v;
  }

  public static void main(String[] args) {
  }
}
