/*
 * Stores and reads AccTaxRate table rows through DbPool, using the inherited schema fields both as
 * the values bound into insert and update and as the target that getInfo fills. Most operations
 * come in pairs. One method takes a caller's DbPool, then prepares, binds and runs one statement
 * on it. The other opens its own pool on the DDCCDATASOURCE data source, calls the first, and
 * closes the pool in finally. The insert, delete and update wrappers run inside a transaction that
 * commits on success and rolls back on exception; the reading wrappers and updateYearMonth start
 * no transaction. The count, find and rate lookups run caller-supplied SQL text, built by string
 * concatenation where a clause is appended.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema, so one instance carries the row values: set fields before insert or update,
 * and read them after getInfo.
 */
public class DBAccTaxRate extends AccTaxRateSchema {
    public void insert(DbPool dbpool) throws Exception {
        // Eighteen columns and eighteen placeholders; the binding calls below must follow this
        // exact column order, so a column added here needs a placeholder and a setter call in the
        // same position.
        String strSQL = " Insert Into AccTaxRate( " + "CenterCode, " +
                        "AccBookType, AccBookCode, TaxKind, " +
                        "BeginYearMonth, EndYearMonth, TaxRate, " +
                        "Debititem, Credititem, Freerisk, " +
                        "TaxkName, ClassCode, RiskCode, " +
                        "KindCode, YearMonth, TaxKey, " +
                        "articlecode12, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // The index runs from 1 to 18, matching placeholder positions; reordering any of the
        // following calls shifts every later value into the wrong column.
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getTaxKind());
        dbpool.setString(index++, getBeginYearMonth());
        dbpool.setString(index++, getEndYearMonth());
        // TaxRate is the only value bound as a double; every other column is bound as a string.
        dbpool.setDouble(index++, getTaxRate());
        dbpool.setString(index++, getDebititem());
        dbpool.setString(index++, getCredititem());
        dbpool.setString(index++, getFreeRisk());
        dbpool.setString(index++, getTaxkName());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getKindCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getTaxKey());
        dbpool.setString(index++, getArticleCode12());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a private pool and wraps the single insert in its own transaction, so the row is
     * either committed or rolled back before returning.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            // On any failure the transaction is rolled back before the exception is rethrown;
            // finally then closes the pool on both the success and failure paths.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes every row whose nine key columns all equal the arguments; EndYearMonth, YearMonth
     * and the rate columns play no part in matching. Runs on the caller's pool without committing,
     * so the caller owns the transaction.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String beginYearMonth, String taxKind,
                       String classCode, String riskCode, String kindCode,
                       String articlecode12) throws
            Exception {
        String strSQL =
                " Delete From AccTaxRate " +
                " Where CenterCode = ? And AccBookType = ? And AccBookCode = ?" +
                " And BeginYearMonth = ? And TaxKind = ? And ClassCode = ? And RiskCode = ?" +
                " And KindCode = ? And articlecode12 = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, beginYearMonth);
        dbpool.setString(index++, taxKind);
        dbpool.setString(index++, classCode);
        dbpool.setString(index++, riskCode);
        dbpool.setString(index++, kindCode);
        dbpool.setString(index++, articlecode12);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Transactional wrapper around the nine-key delete, committing only when the delete statement
     * runs without an exception.
     */
    public void delete(String centerCode, String accBookType, String accBookCode,
                       String beginYearMonth, String taxKind, String classCode,
                       String riskCode, String kindCode, String articlecode12) throws
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, centerCode, accBookType, accBookCode, beginYearMonth,
                        taxKind, classCode, riskCode, kindCode, articlecode12);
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
     * Writes seven value columns from this object's fields to the rows matched by nine key columns
     * that are also read from this object. The key fields must therefore already hold the target
     * row's values. EndYearMonth and YearMonth are never changed here.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                " Update AccTaxRate" +
                " Set Debititem = ?, Credititem = ?, TaxkName = ?, TaxRate = ?, TaxKey = ?, Flag = ?, FreeRisk = ?" +
                " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And BeginYearMonth = ?" +
                " And ClassCode = ? And RiskCode = ? And KindCode = ? And articlecode12 = ? And TaxKind = ?";
        dbpool.prepareStatement(strSQL);

        // Positions 1 to 7 fill the SET list and 8 to 16 fill the WHERE list; TaxKind is bound
        // last, unlike its place in the insert order.
        dbpool.setString(1, getDebititem());
        dbpool.setString(2, getCredititem());
        dbpool.setString(3, getTaxkName());
        dbpool.setDouble(4, getTaxRate());
        dbpool.setString(5, getTaxKey());
        dbpool.setString(6, getFlag());
        dbpool.setString(7, getFreeRisk());
        dbpool.setString(8, getCenterCode());
        dbpool.setString(9, getAccBookType());
        dbpool.setString(10, getAccBookCode());
        dbpool.setString(11, getBeginYearMonth());
        dbpool.setString(12, getClassCode());
        dbpool.setString(13, getRiskCode());
        dbpool.setString(14, getKindCode());
        dbpool.setString(15, getArticleCode12());
        dbpool.setString(16, getTaxKind());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own transaction on a freshly opened pool, rolling back and
     * rethrowing on failure.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Looks a row up by five key columns and copies eight of its fields into this object. Returns
     * 0 when a row is found and 100 when none is. With no match, no field is touched, so the
     * object keeps whatever values it held before.
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String beginYearMonth, String taxKind) throws
            Exception {

        int intResult = 0;

        String strSQL = " Select * From AccTaxRate " + " Where CenterCode = ? And AccBookType = ?" + " And AccBookCode = ?" + " And BeginYearMonth = ?" + " And TaxKind = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, beginYearMonth);
        dbpool.setString(index++, taxKind);

        ResultSet resultSet = dbpool.executePreparedQuery();

        // Only the first row is read. Because the key here has five columns while delete and
        // update use nine, several rows can match, and with no ORDER BY the database decides which
        // row comes first.
        if (resultSet.next()) {
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setTaxKind(resultSet.getString("taxKind"));
            this.setBeginYearMonth(resultSet.getString("beginYearMonth"));
            this.setEndYearMonth(resultSet.getString("endYearMonth"));
            this.setTaxRate(resultSet.getString("taxRate"));
            this.setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }

        resultSet.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    /**
     * Opens a pool only for the lookup and closes it afterwards; no transaction is begun for this
     * read.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode,
                       String beginYearMonth, String taxKind) throws Exception {
        int intResult = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = this.getInfo(dbpool, centerCode, accBookType, accBookCode,
                                     beginYearMonth, taxKind);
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

    public void fetch(int noOfFetches) {

    }

    public void close() {

    }

    /**
     * Appends strWhere directly after WHERE, so it must be a non-empty condition without the
     * keyword. For example, "TaxKind = '01'" yields SELECT COUNT(*) FROM AccTaxRate WHERE TaxKind
     * = '01'. Returns 0 if no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccTaxRate WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Counts on a private pool that is closed in finally whether or not the count succeeds.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbpool, strWhere);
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
     * Only SQLException and NamingException are caught and rethrown explicitly; any other
     * exception still passes through finally, which closes the pool.
     */
    public Vector findByConditions(String strWhere) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strWhere);
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Despite its name, strCondition is run as a complete SQL statement. It must select all
     * eighteen columns named below, because JDBC getString by label fails on an absent column.
     * Each row becomes a new AccTaxRateSchema, and an empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strCondition) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccTaxRateSchema schema = null;
        ResultSet resultSet = dbpool.query(strCondition);

        while (resultSet.next()) {
            schema = new AccTaxRateSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setTaxKind(resultSet.getString("taxKind"));
            schema.setBeginYearMonth(resultSet.getString("beginYearMonth"));
            schema.setEndYearMonth(resultSet.getString("endYearMonth"));
            schema.setTaxRate(resultSet.getString("taxRate"));
            schema.setFlag(resultSet.getString("flag"));
            schema.setDebititem(resultSet.getString("debititem"));
            schema.setCredititem(resultSet.getString("credititem"));
            schema.setFreeRisk(resultSet.getString("freerisk"));
            schema.setClassCode(resultSet.getString("classcode"));
            schema.setYearMonth(resultSet.getString("yearmonth"));
            schema.setRiskCode(resultSet.getString("riskcode"));
            schema.setKindCode(resultSet.getString("kindcode"));
            schema.setTaxKey(resultSet.getString("taxkey"));
            schema.setTaxkName(resultSet.getString("taxkname"));
            schema.setArticleCode12(resultSet.getString("articlecode12"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

     /**
      * Runs a full SQL statement and reads only result columns 1 and 2 by position, as TaxKind and
      * TaxkName. The query must select those two in that order, for example "select taxkind,
      * taxkname from acctaxrate"; every other field stays unset.
      */
     public List findByCondition(DbPool dbPool, String strSql) throws Exception{
      List list = new ArrayList();
      AccTaxRateSchema accTaxRateSchema = null;
      try {
          ResultSet rs = dbPool.query(strSql);
          while (rs.next()) {
              accTaxRateSchema = new AccTaxRateSchema();
              accTaxRateSchema.setTaxKind(rs.getString(1));
              accTaxRateSchema.setTaxkName(rs.getString(2));
              list.add(accTaxRateSchema);
          }
          rs.close();
      } catch (Exception e) {
          throw e;
      }
      return list;
  }


   /**
    * Runs findByCondition on its own pool, which finally closes whether the query succeeds or
    * throws.
    */
   public List findByCondition(String strSql) throws Exception, SQLException,NamingException {
      List list = new ArrayList();
      DbPool dbPool = new DbPool();
      dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
          list = findByCondition(dbPool, strSql);
      } catch (SQLException ex) {
          throw ex;
      } catch (NamingException ex) {
          throw ex;
      }
      finally {
          dbPool.close();
      }
      return list;
  }

    /**
     * Opens its own pool for the year-month update but calls no beginTransaction or
     * commitTransaction.
     */
    public void updateYearMonth(String taxkind, String yearmonth) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //获取连接
        try {
            updateYearMonth(dbpool, taxkind, yearmonth);
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Sets yearmonth on every row with the given taxkind, across all centers and account books,
     * using the caller's pool and transaction.
     */
    public void updateYearMonth(DbPool dbpool, String taxkind, String yearmonth) throws Exception {
        try {
            StringBuffer buffer = new StringBuffer("update acctaxrate a ");
            buffer.append(" set a.yearmonth = ? ");
            buffer.append(" where a.taxkind = ?");

            dbpool.prepareStatement(buffer.toString());
            dbpool.setString(1, yearmonth);
            dbpool.setString(2, taxkind);
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Opens a pool, returns the first column of the first row of strSql as a double via
     * getAccTaxRate, and closes the pool.
     */
    public double getDbAccTaxRate(String strSql) throws Exception {
        double dbAccTaxRate = 0.0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbAccTaxRate = getAccTaxRate(dbpool,strSql);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return dbAccTaxRate;
    }
    /**
     * Returns 0.0 when the query yields no row; by JDBC rules getDouble also gives 0.0 for an SQL
     * NULL, so a missing rate and a NULL rate look the same. For example, "select taxrate from
     * acctaxrate where taxkind = '01'" returns that row's rate.
     */
    public double getAccTaxRate(DbPool dbPool, String strSql) throws Exception {
      double dbAccTaxRate = 0.0;
      ResultSet rs = dbPool.query(strSql);
      if(rs.next()){
        dbAccTaxRate = rs.getDouble(1);
      }
      rs.close();
      return dbAccTaxRate;
  }

    public static void main(String[] args) {
    }


}
