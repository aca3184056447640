/*
 * Reads and writes rows of the AccPrpStatClassRateKind table, using the fields and accessors this
 * class inherits from its schema class as the current record. Most operations come in two forms.
 * One takes a DbPool whose connection and transaction the caller manages. The other opens its own
 * pool from the data source named by the DDCCDATASOURCE property, then calls the first form. The
 * write forms wrap the call in a transaction that is rolled back on any exception, and the read
 * forms run without one. Delete, update and getInfo find rows by the five columns YearMonth,
 * CenterCode, BranchCode, ClassCode and CarSort.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatClassRateKindSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccPrpStatClassRateKind extends AccPrpStatClassRateKindSchema {

  /**
   * db数据库构造函数
   */
  public DBAccPrpStatClassRateKind() {
  }

/**
 * 插入数据表AccPrpStatClassRateKind的一条记录
 */
  public void insert(DbPool dbpool) throws Exception {
    String strSQL = "";
    // The six rate getters are concatenated into the SQL text as they are, while the other eight
    // columns are bound as parameters 1 to 8 in column order, with Flag and Businesstype1 taking 7
    // and 8.
    strSQL =
         " Insert Into AccPrpStatClassRateKind("
         + " YearMonth, CenterCode, BranchCode,"
         + " ClassCode, RiskCode, CarSort, PolicyCountRate,"
         + " SumPremiumRate, ClaimCountRate, SumPaidRate,"
         + " FciPremiumRate, FcoPremiumRate, Flag, Businesstype1)"
         + " values("
         + "?,?,?,?,?,?,"
         + getPolicyCountRate() + ","
         + getSumPremiumRate() + ","
         + getClaimCountRate() + ","
         + getSumPaidRate() + ","
         + getFciPremiumRate() + ","
         + getFcoPremiumRate() + ","
         + "?,?"
         + ")";
    dbpool.prepareStatement(strSQL);
    dbpool.setString(1, getYearMonth());
    dbpool.setString(2, getCenterCode());
    dbpool.setString(3, getBranchCode());
    dbpool.setString(4, getClassCode());
    dbpool.setString(5, getRiskCode());
    dbpool.setString(6, getCarSort());
    dbpool.setString(7, getFlag());
    dbpool.setString(8, getBusinessType1());
    // A single row still goes through addBatch and executePreparedUpdateBatch, so the statement
    // runs as a batch of one.
    dbpool.addBatch();
    dbpool.executePreparedUpdateBatch();
    dbpool.closePreparedStatement();
  }

  public void insert() throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    // Every self-contained method in this class reads the same DDCCDATASOURCE property to pick its
    // data source.
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    // If the inner call throws, the transaction is rolled back and the exception is rethrown. The
    // finally block calls close on every path, including the one where close was already called.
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
   * 插入多条记录数据表AccPrpStatClassRateKind
  */
  public void insertAll(DbPool dbpool, Vector vData) throws Exception {
    String strSQL0 = "",strSQL = "";
    int i;
    strSQL0 =
         " Insert Into AccPrpStatClassRateKind ("
         + " YearMonth, CenterCode, BranchCode,"
         + " ClassCode, RiskCode, CarSort, PolicyCountRate,"
         + " SumPremiumRate, ClaimCountRate, SumPaidRate,"
         + " FciPremiumRate, FcoPremiumRate, Flag, Businesstype1)";
    strSQL = strSQL0 + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    dbpool.prepareStatement(strSQL);
    for (i = 0; i < vData.size(); i++) {
    	AccPrpStatClassRateSchema rDB = new AccPrpStatClassRateSchema();
      rDB = (AccPrpStatClassRateSchema) vData.get(i);

      dbpool.setString( 1, rDB.getYearMonth());
      dbpool.setString( 2, rDB.getCenterCode());
      dbpool.setString( 3, rDB.getBranchCode());
      dbpool.setString( 4, rDB.getClassCode());
      dbpool.setString( 5, rDB.getRiskCode());
      dbpool.setString( 6, rDB.getCarSort());
      // Unlike insert, the rates here are bound with setDouble instead of being spliced into the
      // SQL text.
      dbpool.setDouble( 7, rDB.getPolicyCountRate());
      dbpool.setDouble( 8, rDB.getSumPremiumRate());
      dbpool.setDouble( 9, rDB.getClaimCountRate());
      dbpool.setDouble(10, rDB.getSumPaidRate());
      dbpool.setDouble(11, rDB.getFciPremiumRate());
      dbpool.setDouble(12, rDB.getFcoPremiumRate());
      dbpool.setString(13, rDB.getFlag());
      dbpool.setString(14, rDB.getBusinessType1());
      dbpool.addBatch();
    }
    dbpool.executePreparedUpdateBatch();
    dbpool.closePreparedStatement();
  }

  /**
   * The whole vector is inserted in one transaction, so a failure on any row rolls back every row
   * in the batch.
   */
  public void insertAll(Vector vData) throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      insertAll(dbpool, vData);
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
   * 删除数据表AccPrpStatClassRateKind的一条记录
   */
  public void delete(DbPool dbpool, String YearMonth, String CenterCode, String BranchCode, String ClassCode, String CarSort) throws Exception {
    String strSQL = "";
    strSQL =
         " Delete From AccPrpStatClassRateKind Where YearMonth = ?"
         + " And CenterCode = ?"
         + " And BranchCode = ?"
         + " And ClassCode = ?"
         + " And CarSort = ?";
    dbpool.prepareStatement(strSQL);
    dbpool.setString(1, YearMonth);
    dbpool.setString(2, CenterCode);
    dbpool.setString(3, BranchCode);
    dbpool.setString(4, ClassCode);
    dbpool.setString(5, CarSort);
    dbpool.addBatch();
    dbpool.executePreparedUpdateBatch();
    dbpool.closePreparedStatement();
  }

  /**
   * Runs the delete in its own transaction, which is rolled back if the delete throws.
   */
  public void delete(String YearMonth, String CenterCode, String BranchCode, String ClassCode, String CarSort) throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      dbpool.beginTransaction();
      delete(dbpool, YearMonth, CenterCode, BranchCode, ClassCode, CarSort);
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
   * 更新数据表AccPrpStatClassRateKind的一条记录
   */

  public void update(DbPool dbpool) throws Exception {
    String strSQL = "";
    strSQL =
         " Update AccPrpStatClassRateKind Set" + " YearMonth = ?" + ","
         + " CenterCode = ?" + ","
         + " BranchCode = ?" + ","
         + " ClassCode = ?" + ","
         + " CarSort = ?" + ","
         + " PolicyCountRate = " + getPolicyCountRate() + ","
         + " SumPremiumRate = " + getSumPremiumRate() + ","
         + " ClaimCountRate = " + getClaimCountRate() + ","
         + " SumPaidRate = " + getSumPaidRate() + ","
         + " FciPremiumRate = " + getFciPremiumRate() + ","
         + " FcoPremiumRate = " + getFcoPremiumRate() + ","
         + " Flag = ?"
         + " Where YearMonth = ?"
         + " And CenterCode = ?"
         + " And BranchCode = ?"
         + " And ClassCode = ?"
         + " And CarSort = ?";
    dbpool.prepareStatement(strSQL);
    // Parameters 1 to 5 and 7 to 11 come from the same getters, so the five columns are written
    // back with the values they are matched on. Parameter 6 is Flag.
    dbpool.setString( 1, getYearMonth());
    dbpool.setString( 2, getCenterCode());
    dbpool.setString( 3, getBranchCode());
    dbpool.setString( 4, getClassCode());
    dbpool.setString( 5, getCarSort());
    dbpool.setString( 6, getFlag());
    dbpool.setString( 7, getYearMonth());
    dbpool.setString( 8, getCenterCode());
    dbpool.setString( 9, getBranchCode());
    dbpool.setString(10, getClassCode());
    dbpool.setString(11, getCarSort());
    dbpool.addBatch();
    dbpool.executePreparedUpdateBatch();
    dbpool.closePreparedStatement();
  }

  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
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
   * 获取表AccPrpStatClassRateKind的一条记录，找到返回0，否则返回100
   */

  public int getInfo(DbPool dbpool, String YearMonth, String CenterCode, String BranchCode, String ClassCode, String CarSort) throws Exception {
    String strSQL = "";
    int intResult = 0;
    strSQL =
         " Select * From AccPrpStatClassRateKind Where YearMonth = " + "'" + quoteValue(YearMonth) + "'"
         + " And CenterCode = " + "'" + quoteValue(CenterCode) + "'"
         + " And BranchCode = " + "'" + quoteValue(BranchCode) + "'"
         + " And ClassCode = " + "'" + quoteValue(ClassCode) + "'"
         + " And CarSort = " + "'" + quoteValue(CarSort) + "'";
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      setYearMonth(resultSet.getString("yearMonth"));
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setCarSort(resultSet.getString("carSort"));
      // A rate is read as a double and turned into text. For example, 0.5 becomes "0.5", and a SQL
      // NULL becomes "0.0" because JDBC getDouble returns 0 for NULL.
      setPolicyCountRate("" + resultSet.getDouble("policyCountRate"));
      setSumPremiumRate("" + resultSet.getDouble("sumPremiumRate"));
      setClaimCountRate("" + resultSet.getDouble("claimCountRate"));
      setSumPaidRate("" + resultSet.getDouble("sumPaidRate"));
      setFciPremiumRate("" + resultSet.getDouble("fciPremiumRate"));
      setFcoPremiumRate("" + resultSet.getDouble("fcoPremiumRate"));
      setFlag(resultSet.getString("flag"));
      setBusinessType1(resultSet.getString("businesstype1"));
      intResult = 0;
    } else {
      intResult = 100;
    }
    resultSet.close();
    return intResult;
  }
  /**
   * Read-only, so no transaction is opened. The pool is closed before the result code is returned.
   */
  public int getInfo(String YearMonth, String CenterCode, String BranchCode, String ClassCode, String CarSort) throws Exception {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      intResult = getInfo(dbpool, YearMonth, CenterCode, BranchCode, ClassCode, CarSort);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return intResult;
  }


  /**
   * Doubles each single quote so the value stays inside its literal, so "A'B" becomes "A''B". A
   * null argument becomes the text "null" through String.valueOf.
   */
  private static String quoteValue(String value) {
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * Has an empty body, so calling it has no effect. The same holds for fetch and close below.
   */
  public void open(String strWhere) {

  }

  public void fetch(int intMaxCount) {
  }

  public void close() {
  }

  /**
   * 获取根据条件获取记录个数
   * 传入的参数strWhere表示查询的筛选条件，格式如"YearMonth = '#20020932#'"
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
    String strSQL = "";
    int intCount = 0;
    strSQL = " SELECT COUNT(*) FROM AccPrpStatClassRateKind WHERE " + strWhere;
    // Prints the full statement to standard output on every call.
    System.out.println("=========1========="+strSQL);
    ResultSet resultSet = dbpool.query(strSQL);
    // If the query returns no row, the count stays 0.
    if (resultSet.next()) {
      intCount =resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * 获取根据条件获取记录个数
   * 传入的参数strWhere表示查询的筛选条件，格式如"YearMonth = '#20020932#'"
   */
  public int getCount(String strWhere) throws Exception {
    DbPool dbpool = new DbPool();
    int intCount = 0;
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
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
   * 根据SQL语句查找记录并返回一个记录对象的向量
   * 传入的参数为完整的查询语句
   */
  public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException {
    Vector vData = new Vector();
    DbPool dbpool = new DbPool();
    String strDataSource = "";
    strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try {
      vData = findByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException ex) {
      dbpool.close();
      throw ex;
    } catch (NamingException ex) {
        dbpool.close();
        throw ex;
    } finally {
      dbpool.close();
    }
    return vData;
  }
  
  /**
   * Runs strSQL exactly as given and turns each row into a new schema object, keeping the order of
   * the result set. An empty result gives an empty vector.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException {
	    Vector vData = new Vector();
	    AccPrpStatClassRateKindSchema rDB = null;
		ResultSet resultSet = dbpool.query(strSQL);	    
	      // Every rate is formatted to four decimal places, so 0.5 becomes "0.5000" and 12.3
	      // becomes "12.3000".
	      DecimalFormat  de = new DecimalFormat("0.0000");
	      while (resultSet.next()) {
	        rDB = new AccPrpStatClassRateKindSchema();
	        rDB.setYearMonth( resultSet.getString("yearMonth") ) ;
	        rDB.setCenterCode( resultSet.getString("centerCode") );
	        rDB.setBranchCode( resultSet.getString("branchCode") );
	        rDB.setClassCode( resultSet.getString("classCode") );
	        rDB.setRiskCode( resultSet.getString("riskCode") );
	        rDB.setCarSort( resultSet.getString("carSort") );
	        rDB.setPolicyCountRate(de.format(resultSet.getDouble("policyCountRate")));
	        rDB.setSumPremiumRate(de.format(resultSet.getDouble("sumPremiumRate")));
	        rDB.setClaimCountRate(de.format(resultSet.getDouble("claimCountRate")));
	        rDB.setSumPaidRate(de.format(resultSet.getDouble("sumPaidRate")));
	        rDB.setFciPremiumRate(de.format(resultSet.getDouble("fciPremiumRate")));
	        rDB.setFcoPremiumRate(de.format(resultSet.getDouble("fcoPremiumRate")));
	        rDB.setFlag( resultSet.getString("flag") );
	        // The query must return every column read here, including kindCode, businessYear,
	        // makeArea and policyno. JDBC getString throws SQLException for a column name the
	        // result set lacks.
	        rDB.setKindCode( resultSet.getString("kindCode") );
	        rDB.setBusinessYear( resultSet.getString("businessYear") );
	        rDB.setMakeArea( resultSet.getString("makeArea") );
	        rDB.setPolicyno(resultSet.getString("policyno"));
	        vData.add(rDB);
	      }
	      resultSet.close();
	    return vData;
	  }

  /**
   * Has an empty body and does nothing when run.
   */
  public static void main(String[] args) {
  }
}
