/*
 * Writes and reads rows of the AccMainVoucherHis table, using this object's inherited schema
 * fields as the record for insert, update and single-row lookup. Most operations come in two
 * forms. One takes a caller's DbPool and only prepares, binds and runs its statement, leaving the
 * connection and any transaction to the caller. The other opens its own DbPool on the data source
 * named by the DDCCDATASOURCE property, calls the first form, and closes the pool; the write forms
 * also wrap the call in a transaction that is rolled back and rethrown on any exception. The
 * count, sum and find methods run SQL text built by the caller and map the result columns into new
 * schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so that the instance itself holds the column values: insert and update read
 * them through the getters, and getInfo overwrites them with a stored row.
 */
public class DBAccMainVoucherHis extends AccMainVoucherHisSchema {

  /**
   * Binds 23 values in the same order as the column list, starting at parameter 1. Adding or
   * moving a column means changing both the list and the setter sequence together. Runs inside
   * whatever transaction the caller has begun on dbpool, and closes only the statement, not the
   * connection.
   */
  public void insert(DbPool dbpool) throws Exception {
    // 组织SQL语句
    String strSQL = " Insert Into AccMainVoucherHis( VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, treatyno, Flag, splitflag, thirdVoucher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    dbpool.prepareStatement(strSQL);

    int index = 1;

    dbpool.setString(index++, this.getVoucherType());
    dbpool.setString(index++, this.getGenerateWay());
    dbpool.setString(index++, this.getCenterCode());
    dbpool.setString(index++, this.getBranchCode());
    dbpool.setString(index++, this.getAccBookType());
    dbpool.setString(index++, this.getAccBookCode());
    dbpool.setString(index++, this.getYearMonth());
    dbpool.setString(index++, this.getVoucherNo());
    // VoucherDate, ApproveDate and GeneDate are bound with setDateTime and AuxNumber with setLong.
    // Every other column is bound as a string.
    dbpool.setDateTime(index++, this.getVoucherDate());
    dbpool.setLong(index++, this.getAuxNumber());
    dbpool.setString(index++, this.getOperatorBranch());
    dbpool.setString(index++, this.getOperatorCode());
    dbpool.setString(index++, this.getApproverBranch());
    dbpool.setString(index++, this.getApproverCode());
    dbpool.setString(index++, this.getGeneBranch());
    dbpool.setString(index++, this.getGeneCode());
    dbpool.setDateTime(index++, this.getApproveDate());
    dbpool.setDateTime(index++, this.getGeneDate());
    dbpool.setString(index++, this.getVoucherFlag());
    dbpool.setString(index++, this.getTreatyNo());
    dbpool.setString(index++, this.getFlag());
    dbpool.setString(index++, this.getSplitFlag());
    dbpool.setString(index++, this.getThirdVoucher());


    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Opens a connection to the DDCCDATASOURCE data source, begins a transaction, and commits only
   * if insert(dbpool) returns normally. On any exception it rolls back and rethrows, so the row is
   * either written and committed or not kept at all.
   */
  public void insert() throws Exception {
    DbPool dbpool = new DbPool();
    // The open happens before the try block, so a failure to connect propagates to the caller
    // without any rollback attempt.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Removes rows that match all five key values: CenterCode, AccBookType, AccBookCode, YearMonth
   * and VoucherNo. The affected-row count is not inspected, and committing is left to the caller's
   * transaction on dbpool.
   */
  public void delete(DbPool dbpool, String centerCode, String accBookType,
                     String accBookCode, String yearMonth,
                     String voucherNo) throws Exception {
    //组织SQL语句
    String strSQL = " Delete From AccMainVoucherHis ";
    strSQL += " Where CenterCode = ? ";
    strSQL += " And AccBookType = ? ";
    strSQL += " And AccBookCode = ? ";
    strSQL += " And YearMonth = ? ";
    strSQL += " And VoucherNo = ? ";

    dbpool.prepareStatement(strSQL);

    int index = 1;

    // Parameters 1 to 5 are bound positionally in the same order as the Where conditions above.
    dbpool.setString(index++, centerCode);

    dbpool.setString(index++, accBookType);

    dbpool.setString(index++, accBookCode);

    dbpool.setString(index++, yearMonth);

    dbpool.setString(index++, voucherNo);


    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Self-contained delete with the same transaction pattern as insert(): commit on success,
   * rollback and rethrow on any exception.
   */
  public void delete(String centerCode, String accBookType,
                     String accBookCode, String yearMonth,
                     String voucherNo) throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Overwrites every column of the matched row, the key columns included, with this object's
   * current values. The Where clause is bound from the same getters as the Set list. So if a key
   * field on this object has been changed, the statement targets the row with the new key rather
   * than the row it was loaded from.
   */
  public void update(DbPool dbpool) throws Exception {
    //组织SQL语句
    String strSQL = " Update AccMainVoucherHis Set ";
    strSQL += "VoucherType= ?,";
    strSQL += "GenerateWay= ?,";
    strSQL += "CenterCode= ?,";
    strSQL += "BranchCode= ?,";
    strSQL += "AccBookType= ?,";
    strSQL += "AccBookCode= ?,";
    strSQL += "YearMonth= ?,";
    strSQL += "VoucherNo= ?,";
    strSQL += "VoucherDate= ?,";
    strSQL += "AuxNumber= ?,";
    strSQL += "OperatorBranch= ?,";
    strSQL += "OperatorCode= ?,";
    strSQL += "ApproverBranch= ?,";
    strSQL += "ApproverCode= ?,";
    strSQL += "GeneBranch= ?,";
    strSQL += "GeneCode= ?,";
    strSQL += "ApproveDate= ?,";
    strSQL += "GeneDate= ?,";
    strSQL += "VoucherFlag= ?,";
    strSQL += "treatyno= ?,";
    strSQL += "Flag= ?,";
    strSQL += "splitflag= ?,";
    strSQL += "thirdVoucher= ?";
    strSQL += "Where CenterCode= ?";
    strSQL += "And AccBookType= ?";
    strSQL += "And AccBookCode= ?";
    strSQL += "And YearMonth= ?";
    strSQL += "And VoucherNo= ?";

    dbpool.prepareStatement(strSQL);

    int index = 1;

    dbpool.setString(index++, this.getVoucherType());

    dbpool.setString(index++, this.getGenerateWay());

    dbpool.setString(index++, this.getCenterCode());

    dbpool.setString(index++, this.getBranchCode());

    dbpool.setString(index++, this.getAccBookType());

    dbpool.setString(index++, this.getAccBookCode());

    dbpool.setString(index++, this.getYearMonth());

    dbpool.setString(index++, this.getVoucherNo());

    dbpool.setDateTime(index++, this.getVoucherDate());

    dbpool.setLong(index++, this.getAuxNumber());

    dbpool.setString(index++, this.getOperatorBranch());

    dbpool.setString(index++, this.getOperatorCode());

    dbpool.setString(index++, this.getApproverBranch());

    dbpool.setString(index++, this.getApproverCode());

    dbpool.setString(index++, this.getGeneBranch());

    dbpool.setString(index++, this.getGeneCode());

    dbpool.setDateTime(index++, this.getApproveDate());

    dbpool.setDateTime(index++, this.getGeneDate());

    dbpool.setString(index++, this.getVoucherFlag());

    dbpool.setString(index++, this.getTreatyNo());

    dbpool.setString(index++, this.getFlag());

    dbpool.setString(index++, this.getSplitFlag());

    dbpool.setString(index++, this.getThirdVoucher());

    // After the 23 Set values, index has reached 24. The five key values are bound again here as
    // parameters 24 to 28 for the Where clause.
    dbpool.setString(index++, this.getCenterCode());

    dbpool.setString(index++, this.getAccBookType());

    dbpool.setString(index++, this.getAccBookCode());

    dbpool.setString(index++, this.getYearMonth());

    dbpool.setString(index++, this.getVoucherNo());


    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Self-contained update: begins a transaction, commits after update(dbpool) succeeds, and rolls
   * back and rethrows on any exception.
   */
  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Looks up one row by its five-part key and copies it into this object, returning 0. It returns
   * 100 when no row matches, and then leaves the current fields untouched. Only the first row of
   * the result is read.
   */
  public int getInfo(DbPool dbpool,
                     String centerCode,
                     String accBookType,
                     String accBookCode,
                     String yearMonth,
                     String voucherNo) throws Exception {
    int intResult = 0;
    //组织SQL语句
    String strSQL = " Select * From AccMainVoucherHis ";
    strSQL += " Where CenterCode = ? ";
    strSQL += " And AccBookType = ? ";
    strSQL += " And AccBookCode = ? ";
    strSQL += " And YearMonth = ? ";
    strSQL += " And VoucherNo = ? ";

    dbpool.prepareStatement(strSQL);

    int index = 1;
    dbpool.setString(index++, centerCode);

    dbpool.setString(index++, accBookType);

    dbpool.setString(index++, accBookCode);

    dbpool.setString(index++, yearMonth);

    // This last bind does not increment index; it sets parameter 5.
    dbpool.setString(index, voucherNo);


    ResultSet resultSet = dbpool.executePreparedQuery(); //定义结果集对象
    if (resultSet.next()) //向前滚动记录
    {

      this.setVoucherType(resultSet.getString("voucherType"));

      this.setGenerateWay(resultSet.getString("generateWay"));

      this.setCenterCode(resultSet.getString("centerCode"));

      this.setBranchCode(resultSet.getString("branchCode"));

      this.setAccBookType(resultSet.getString("accBookType"));

      this.setAccBookCode(resultSet.getString("accBookCode"));

      this.setYearMonth(resultSet.getString("yearMonth"));

      this.setVoucherNo("" + resultSet.getString("voucherNo"));

      // String concatenation converts the value to text. A Date becomes its yyyy-mm-dd form, and a
      // SQL NULL, which getDate returns as null, becomes the text null.
      this.setVoucherDate("" + resultSet.getDate("voucherDate"));

      // getInt yields 0 for a NULL AuxNumber, so a missing value reads back as the text 0.
      this.setAuxNumber("" + resultSet.getInt("auxNumber"));

      this.setOperatorBranch(resultSet.getString("operatorBranch"));

      this.setOperatorCode(resultSet.getString("operatorCode"));

      this.setApproverBranch(resultSet.getString("approverBranch"));

      this.setApproverCode(resultSet.getString("approverCode"));

      this.setGeneBranch(resultSet.getString("geneBranch"));

      this.setGeneCode(resultSet.getString("geneCode"));

      this.setApproveDate("" + resultSet.getDate("approveDate"));

      this.setGeneDate("" + resultSet.getDate("geneDate"));

      this.setVoucherFlag(resultSet.getString("voucherFlag"));

      this.setTreatyNo(resultSet.getString("treatyno"));

      this.setFlag(resultSet.getString("flag"));

      this.setSplitFlag(resultSet.getString("splitflag"));

      this.setThirdVoucher(resultSet.getString("thirdVoucher"));

      intResult = 0;
    } else { //如果未返回记录
      // 100 is the not-found code. Callers distinguish it from 0, which means the row was loaded.
      intResult = 100; //表记录不存在
    }
    // Closes the result set and the statement but not the connection, so the caller can keep using
    // dbpool.
    resultSet.close();
    dbpool.closePreparedStatement();
    return intResult;
  }

  /**
   * Read-only wrapper: it opens its own pool without a transaction, delegates to getInfo(dbpool,
   * ...), and returns that method's 0 or 100 result.
   */
  public int getInfo(String centerCode,
                     String accBookType,
                     String accBookCode,
                     String yearMonth,
                     String voucherNo) throws
      Exception {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult = getInfo(dbpool,
                          centerCode,
                          accBookType,
                          accBookCode,
                          yearMonth,
                          voucherNo);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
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
   * Counts the rows that satisfy strWhere. The string is appended verbatim after WHERE, so it must
   * be a complete SQL condition, for example CenterCode = '01' And YearMonth = '200801'. It runs
   * as a plain query on dbpool rather than a prepared statement.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    String strSQL = " SELECT COUNT(*) FROM AccMainVoucherHis WHERE " + strWhere;
    ResultSet resultSet = dbpool.query(strSQL);
    // COUNT(*) yields exactly one row, so a successful query always takes this branch and returns
    // that row's first column.
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool on DDCCDATASOURCE, delegates to getCount(dbpool, strWhere), and closes the
   * pool whether or not the query fails.
   */
  public int getCount(String strWhere) throws Exception {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      intCount = getCount(dbpool, strWhere);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return intCount;
  }

  /**
   * Unlike getCount, strSQL here is the entire statement. The count is taken from column 1 of its
   * first row, and 0 is returned when the query yields no rows at all.
   */
  public int findCountByConditions(DbPool dbpool, String strSQL) throws
      Exception {
    int intCount = 0; //定义返回值，并设初值为0
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool and delegates to findCountByConditions(dbpool, strSQL); any exception is
   * rethrown after the pool is closed.
   */
  public int findCountByConditions(String strSQL) throws Exception {
    int intCount = 0; //定义返回值，并设初值为0
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      intCount = findCountByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return intCount;
  }

  /**
   * Only SQLException and NamingException are caught and rethrown explicitly. Any other exception
   * still passes through finally, which closes the pool.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException,
      NamingException {
    Vector vector = new Vector(); //定义返回变量
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqlException) {
      dbpool.close();
      throw sqlException;
    } catch (NamingException namingException) {
      dbpool.close();
      throw namingException;
    } finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Maps every row of the caller's query into a fresh AccMainVoucherHisSchema, in result order; an
   * empty result gives an empty Vector. The query must expose every column read here by name,
   * errorreason included, because getString on an absent column throws SQLException.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    AccMainVoucherHisSchema accMainVoucherHisSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      // A new object per row is required; reusing one instance would leave the Vector holding many
      // references to the last row.
      accMainVoucherHisSchema = new AccMainVoucherHisSchema();

      accMainVoucherHisSchema.setVoucherType(resultSet.getString(
          "voucherType"));

      accMainVoucherHisSchema.setGenerateWay(resultSet.getString(
          "generateWay"));

      accMainVoucherHisSchema.setCenterCode(resultSet.getString(
          "centerCode"));

      accMainVoucherHisSchema.setBranchCode(resultSet.getString(
          "branchCode"));

      accMainVoucherHisSchema.setAccBookType(resultSet.getString(
          "accBookType"));

      accMainVoucherHisSchema.setAccBookCode(resultSet.getString(
          "accBookCode"));

      accMainVoucherHisSchema.setYearMonth(resultSet.getString(
          "yearMonth"));

      accMainVoucherHisSchema.setVoucherNo("" + resultSet.getString(
          "voucherNo"));

      accMainVoucherHisSchema.setVoucherDate("" + resultSet.getDate(
          "voucherDate"));

      accMainVoucherHisSchema.setAuxNumber("" + resultSet.getInt(
          "auxNumber"));

      accMainVoucherHisSchema.setOperatorBranch(resultSet.getString(
          "operatorBranch"));

      accMainVoucherHisSchema.setOperatorCode(resultSet.getString(
          "operatorCode"));

      accMainVoucherHisSchema.setApproverBranch(resultSet.getString(
          "approverBranch"));

      accMainVoucherHisSchema.setApproverCode(resultSet.getString(
          "approverCode"));

      accMainVoucherHisSchema.setGeneBranch(resultSet.getString(
          "geneBranch"));

      accMainVoucherHisSchema.setGeneCode(resultSet.getString(
          "geneCode"));

      accMainVoucherHisSchema.setApproveDate("" + resultSet.getDate(
          "approveDate"));

      accMainVoucherHisSchema.setGeneDate("" + resultSet.getDate(
          "geneDate"));

      accMainVoucherHisSchema.setVoucherFlag(resultSet.getString(
          "voucherFlag"));

      accMainVoucherHisSchema.setFlag(resultSet.getString("flag"));

      accMainVoucherHisSchema.setErrorReason(resultSet.getString("errorreason"));

      accMainVoucherHisSchema.setTreatyNo(resultSet.getString(
          "treatyno"));

      accMainVoucherHisSchema.setSplitFlag(resultSet.getString(
          "splitflag"));

      accMainVoucherHisSchema.setThirdVoucher(resultSet.getString(
              "thirdVoucher"));

      vector.add(accMainVoucherHisSchema);
    }
    resultSet.close();
    return vector;
  }

  /**
   * Opens its own pool, delegates to the DbPool form below, and closes the pool on both success
   * and failure.
   */
  public Vector findCenterSizeByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findCenterSizeByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqlException) {
      dbpool.close();
      throw sqlException;
    } catch (NamingException namingException) {
      dbpool.close();
      throw namingException;
    } finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Builds partial records holding only CenterCode, AccBookType, AccBookCode, YearMonth and
   * VoucherNo. The query must return those five columns under these names. The other fields of
   * each record are not set here.
   */
  public Vector findCenterSizeByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    AccMainVoucherHisSchema accMainVoucherHisSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accMainVoucherHisSchema = new AccMainVoucherHisSchema();

      accMainVoucherHisSchema.setCenterCode(resultSet.getString(
          "centerCode"));

      accMainVoucherHisSchema.setAccBookType(resultSet.getString(
          "accBookType"));

      accMainVoucherHisSchema.setAccBookCode(resultSet.getString(
          "accBookCode"));

      accMainVoucherHisSchema.setYearMonth(resultSet.getString(
          "yearMonth"));

      accMainVoucherHisSchema.setVoucherNo("" + resultSet.getString(
          "voucherNo"));


      vector.add(accMainVoucherHisSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Opens its own pool, delegates to the DbPool form below, and closes the pool on both success
   * and failure.
   */
  public Vector findBranchSizeByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findBranchSizeByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqlException) {
      dbpool.close();
      throw sqlException;
    } catch (NamingException namingException) {
      dbpool.close();
      throw namingException;
    } finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Same as findCenterSizeByConditions, except that BranchCode is also read, so the query must
   * return six named columns.
   */
  public Vector findBranchSizeByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    AccMainVoucherHisSchema accMainVoucherHisSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accMainVoucherHisSchema = new AccMainVoucherHisSchema();

      accMainVoucherHisSchema.setCenterCode(resultSet.getString(
          "centerCode"));

      accMainVoucherHisSchema.setBranchCode(resultSet.getString(
          "branchCode"));

      accMainVoucherHisSchema.setAccBookType(resultSet.getString(
          "accBookType"));

      accMainVoucherHisSchema.setAccBookCode(resultSet.getString(
          "accBookCode"));

      accMainVoucherHisSchema.setYearMonth(resultSet.getString(
          "yearMonth"));

      accMainVoucherHisSchema.setVoucherNo("" + resultSet.getString(
          "voucherNo"));


      vector.add(accMainVoucherHisSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Opens its own pool, delegates to the DbPool form below, and closes the pool on both success
   * and failure.
   */
  public Vector findCAuxNumberByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findCAuxNumberByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqlException) {
      dbpool.close();
      throw sqlException;
    } catch (NamingException namingException) {
      dbpool.close();
      throw namingException;
    } finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Builds partial records from CenterCode, AccBookType, AccBookCode, YearMonth and AuxNumber.
   * VoucherNo is not read, so the query need not return it, but it must return auxNumber under
   * that name.
   */
  public Vector findCAuxNumberByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    AccMainVoucherHisSchema accMainVoucherHisSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accMainVoucherHisSchema = new AccMainVoucherHisSchema();

      accMainVoucherHisSchema.setCenterCode(resultSet.getString(
          "centerCode"));

      accMainVoucherHisSchema.setAccBookType(resultSet.getString(
          "accBookType"));

      accMainVoucherHisSchema.setAccBookCode(resultSet.getString(
          "accBookCode"));

      accMainVoucherHisSchema.setYearMonth(resultSet.getString(
          "yearMonth"));

      // A NULL auxNumber comes back from getInt as 0 and is stored as the text 0.
      accMainVoucherHisSchema.setAuxNumber("" + resultSet.getInt(
          "auxNumber"));


      vector.add(accMainVoucherHisSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Opens its own pool, delegates to the DbPool form below, and closes the pool on both success
   * and failure.
   */
  public Vector findBAuxNumberByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      vector = findBAuxNumberByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException sqlException) {
      dbpool.close();
      throw sqlException;
    } catch (NamingException namingException) {
      dbpool.close();
      throw namingException;
    } finally {
      dbpool.close();
    }
    return vector;
  }

  /**
   * Same as findCAuxNumberByConditions, except that BranchCode is also read into each record.
   */
  public Vector findBAuxNumberByConditions(DbPool dbpool, String strSQL) throws
      SQLException, NamingException {
    Vector vector = new Vector(); //定义返回变量
    AccMainVoucherHisSchema accMainVoucherHisSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
      accMainVoucherHisSchema = new AccMainVoucherHisSchema();

      accMainVoucherHisSchema.setCenterCode(resultSet.getString(
          "centerCode"));

      accMainVoucherHisSchema.setBranchCode(resultSet.getString(
          "branchCode"));

      accMainVoucherHisSchema.setAccBookType(resultSet.getString(
          "accBookType"));

      accMainVoucherHisSchema.setAccBookCode(resultSet.getString(
          "accBookCode"));

      accMainVoucherHisSchema.setYearMonth(resultSet.getString(
          "yearMonth"));

      accMainVoucherHisSchema.setAuxNumber("" + resultSet.getInt(
          "auxNumber"));


      vector.add(accMainVoucherHisSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Totals AuxNumber over the rows matching strWhere, which is appended verbatim after WHERE. For
   * example, three matching rows with AuxNumber 2, 5 and 0 give 7. When no row matches, SUM
   * returns NULL and getInt reads it as 0, so an empty match and a zero total both return 0.
   */
  public int getAuxCount(DbPool dbpool, String strWhere) throws Exception {
    int intCount = 0;
    String strSQL = " SELECT SUM(AuxNumber) FROM AccMainVoucherHis WHERE " +
                    strWhere;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Opens its own pool on DDCCDATASOURCE, delegates to getAuxCount(dbpool, strWhere), and closes
   * the pool whether or not the query fails.
   */
  public int getAuxCount(String strWhere) throws Exception {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      intCount = getAuxCount(dbpool, strWhere);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return intCount;
  }

  public static void main(String[] args) {
  }
}
