/*
 * Stores and reads AccSubDirection rows by building SQL text from the inherited schema getters and
 * running it through a DbPool. Each operation comes in two forms. One takes an open DbPool and
 * only runs its statement, so a caller can group several operations in its own transaction. The
 * other opens a pool on the data source named by the DDCCDATASOURCE property, wraps the call in a
 * transaction when it writes, and closes the pool on every path. getInfo copies a found row into
 * this object's own fields, while findByConditions returns new schema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubDirectionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the row's fields, getters and setters from the schema class, so one instance holds the
 * values that insert and update write and that getInfo fills in.
 */
public class DBAccSubDirection extends AccSubDirectionSchema {
    // @Constructor
    public DBAccSubDirection() {
    }

    /**
     * Doubles each single quote, so a value such as O'Neil becomes O''Neil and stays inside the
     * quoted literal it is appended into. A null input returns null, which StringBuffer.append
     * writes as the four letters null, so a null field is stored as the text 'null'.
     */
    private static String escapeSql(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

    /**
     * Runs the INSERT on the caller's pool without opening, committing or closing anything, so the
     * caller owns the transaction. getDirectionIdx() and getDirectionOther() must not return null,
     * since equals is called on each.
     */
    public void insert(DbPool dbpool) throws Exception {
        // 备份未满足条件的默认值
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            // An empty DirectionIdx is stored as 00 rather than as an empty string.
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // 创建INSERT语句
        String strSQL = new StringBuffer(" Insert Into AccSubDirection( AccBookType, AccBookCode, CenterCode, DirectionCode, ItemCode, DirectionIdx, DirectionOther, ValidStatus, IdxOriginLen, Flag) values(").append("'").append(escapeSql(this.getAccBookType())).append("'").append(",").append("'").append(escapeSql(this.getAccBookCode())).append("'").append(",").append("'").append(escapeSql(this.getCenterCode())).append("'").append(",").append("'").append(escapeSql(this.getDirectionCode())).append("'").append(",").append("'").append(escapeSql(this.getItemCode())).append("'").append(",").append("'").append(escapeSql(strDirectionIdx)).append("'").append(",").append("'").append(escapeSql(strDirectionOther)).append("'").append(",").append("'").append(escapeSql(this.getValidStatus())).append("'").append(",").append("'").append(escapeSql(this.getIdxOriginLen())).append("'").append(",").append("'").append(escapeSql(this.getFlag())).append("'").append(")").toString();

        // 执行INSERT操作
        dbpool.insert(strSQL);
    }

    /**
     * The connection opens before the try, so a failure in open propagates with no rollback
     * attempted. Any failure inside the try is rolled back and rethrown unchanged, and finally
     * closes the pool on every path.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();

        //取得数据库连接配置名称。
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw (e);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Removes rows whose five key columns all equal the given values. Each value is quoted and
     * escaped the same way as in insert.
     */
    public void delete(DbPool dbpool, String strAccBookType, String strAccBookCode, String strCenterCode, String strDirectionCode, String strItemCode) throws Exception {
        // 创建DELETE语句
        String strSQL = new StringBuffer(" Delete From AccSubDirection Where AccBookType = ").append("'").append(escapeSql(strAccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeSql(strAccBookCode)).append("'").append(" And CenterCode = ").append("'").append(escapeSql(strCenterCode)).append("'").append(" And DirectionCode = ").append("'").append(escapeSql(strDirectionCode)).append("'").append(" And ItemCode = ").append("'").append(escapeSql(strItemCode)).append("'").toString();
        // 执行DELETE操作
        dbpool.delete(strSQL);
    }

    /**
     * Follows the same open, transaction, rollback and close sequence as the no-argument insert,
     * wrapped around the pool-based delete.
     */
    public void delete(String strAccBookType, String strAccBookCode, String strCenterCode, String strDirectionCode, String strItemCode) throws Exception {
        DbPool dbpool = new DbPool();

        //取得数据库连接配置名称。
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, strAccBookType, strAccBookCode, strCenterCode, strDirectionCode, strItemCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw (e);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Writes all ten columns of the row located by the object's current five key values. The WHERE
     * clause reads the same getters as the SET list, so the key columns are set to the values they
     * are matched on, and this method cannot move a row to a different key. The same default of 00
     * for an empty DirectionIdx applies here as in insert.
     */
    public void update(DbPool dbpool) throws Exception {
        // 备份未满足条件的默认值
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // 创建UPDATE语句
        String strSQL = new StringBuffer(" Update AccSubDirection Set AccBookType = ").append("'").append(escapeSql(this.getAccBookType())).append("'").append(",").append(" AccBookCode = ").append("'").append(escapeSql(this.getAccBookCode())).append("'").append(",").append(" CenterCode = ").append("'").append(escapeSql(this.getCenterCode())).append("'").append(",").append(" DirectionCode = ").append("'").append(escapeSql(this.getDirectionCode())).append("'").append(",").append(" ItemCode = ").append("'").append(escapeSql(this.getItemCode())).append("'").append(",").append(" DirectionIdx = ").append("'").append(escapeSql(strDirectionIdx)).append("'").append(",").append(" DirectionOther = ").append("'").append(escapeSql(strDirectionOther)).append("'").append(",").append(" ValidStatus = ").append("'").append(escapeSql(this.getValidStatus())).append("'").append(",").append(" IdxOriginLen = ").append("'").append(escapeSql(this.getIdxOriginLen())).append("'").append(",").append(" Flag = ").append("'").append(escapeSql(this.getFlag())).append("'").append(" Where AccBookType = ").append("'").append(escapeSql(this.getAccBookType())).append("'").append(" And AccBookCode = ").append("'").append(escapeSql(this.getAccBookCode())).append("'").append(" And CenterCode = ").append("'").append(escapeSql(this.getCenterCode())).append("'").append(" And DirectionCode = ").append("'").append(escapeSql(this.getDirectionCode())).append("'").append(" And ItemCode = ").append("'").append(escapeSql(this.getItemCode())).append("'").toString();

        // 执行UPDATE操作
        dbpool.update(strSQL);
    }

    /**
     * Transactional wrapper for the pool-based update, following the same pattern as insert.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();

        //取得数据库连接配置名称。
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw (e);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Looks up one row by its five key values and, when it is found, overwrites every field of
     * this object with it. Returns 0 when a row is found and 100 when none is, and leaves the
     * fields unchanged in the second case.
     */
    public int getInfo(DbPool dbpool, String strAccBookType, String strAccBookCode, String strCenterCode, String strDirectionCode, String strItemCode) throws Exception {
        int intResult = 0;

        // 创建SELECT语句
        String strSQL = new StringBuffer(" Select * From AccSubDirection Where AccBookType = ").append("'").append(escapeSql(strAccBookType)).append("'").append(" And AccBookCode = ").append("'").append(escapeSql(strAccBookCode)).append("'").append(" And CenterCode = ").append("'").append(escapeSql(strCenterCode)).append("'").append(" And DirectionCode = ").append("'").append(escapeSql(strDirectionCode)).append("'").append(" And ItemCode = ").append("'").append(escapeSql(strItemCode)).append("'").toString();

        // 执行SELECT操作
        ResultSet rs = dbpool.query(strSQL);

        // 检测是否找到一条记录
        if (rs.next()) {
            // Only the first matching row is read, and columns are looked up by label in lower
            // camel case.
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setCenterCode(rs.getString("centerCode"));
            this.setDirectionCode(rs.getString("directionCode"));
            this.setItemCode(rs.getString("itemCode"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setDirectionOther(rs.getString("directionOther"));
            this.setValidStatus(rs.getString("validStatus"));
            // IdxOriginLen is read as an int and turned back into text, so 4 becomes 4 as a
            // string, and a SQL NULL becomes 0 because getInt returns 0 for NULL.
            this.setIdxOriginLen(new StringBuffer().append(rs.getInt("idxOriginLen")).toString());
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * Read-only wrapper: no transaction is started. The pool is opened, the lookup's result code
     * (0 or 100) is passed through unchanged, and finally closes the pool.
     */
    public int getInfo(String strAccBookType, String strAccBookCode, String strCenterCode, String strDirectionCode, String strItemCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();

        //取得数据库连接配置名称。
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = this.getInfo(dbpool, strAccBookType, strAccBookCode, strCenterCode, strDirectionCode, strItemCode);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw (e);
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {
    }

    public void fetch(int intRows) {
    }

    public void close() {
    }

    /**
     * strWhere is appended as is after WHERE, so it must be a complete condition with its own
     * quoting. For example, AccBookType = '01' yields SELECT COUNT(*) FROM AccSubDirection WHERE
     * AccBookType = '01'. Returns 0 if the query yields no row.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        // 创建SELECT语句
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccSubDirection WHERE ").append(strWhere).toString();

        // 执行SELECT操作
        ResultSet rs = dbpool.query(strSQL);

        // 检测是否找到一条记录
        if (rs.next()) {
            // The unaliased COUNT(*) value is read by its position, column 1.
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool for a single count and closes it in finally; no transaction is used.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();

        //取得数据库连接配置名称。
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw (e);
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
       * 根据条件查询
       * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
       * @return Vector
       */
      public Vector findByConditions(String strSQL) throws Exception,
              SQLException, NamingException {
          Vector vData = new Vector();
          DbPool dbpool = new DbPool();

          //取得数据库连接配置名称。
          String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
          dbpool.open(strDataSource);
          try {

              // strSQL is run verbatim, so it must select every column that the pool-based
              // overload reads by name. Exceptions other than SQLException and NamingException
              // pass straight out, and finally still closes the pool.
              vData = this.findByConditions(dbpool, strSQL);
              dbpool.close();
          } catch (SQLException sqle) {
              dbpool.close();
              throw sqle;
          } catch (NamingException ne) {
              dbpool.close();
              throw ne;
          } finally {
              dbpool.close();
          }
          return vData;
      }

      /**
       * 根据条件查询
       * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
       * @return Vector
       */
      public Vector findByConditions(DbPool dbpool, String strSQL) throws
              SQLException, NamingException {
          // Builds one new schema object per result row, in the order the query returns them, and
          // returns an empty Vector when there are none. This object's own fields are not touched.
          Vector vData = new Vector();

          AccSubDirectionSchema AccSubDirectionSchema = null;
          ResultSet rs = dbpool.query(strSQL);

          // 逐条读取记录
          while (rs.next()) {
              AccSubDirectionSchema = new AccSubDirectionSchema();
              AccSubDirectionSchema.setAccBookType(rs.getString("accBookType"));
              AccSubDirectionSchema.setAccBookCode(rs.getString("accBookCode"));
              AccSubDirectionSchema.setCenterCode(rs.getString("centerCode"));
              AccSubDirectionSchema.setDirectionCode(rs.getString(
                      "directionCode"));
              AccSubDirectionSchema.setItemCode(rs.getString("itemCode"));
              AccSubDirectionSchema.setDirectionIdx(rs.getString("directionIdx"));
              AccSubDirectionSchema.setDirectionOther(rs.getString("directionOther"));
              AccSubDirectionSchema.setValidStatus(rs.getString("validStatus"));
              // Uses the same int-to-text conversion as getInfo, so a NULL IdxOriginLen comes back
              // as 0.
              AccSubDirectionSchema.setIdxOriginLen(new StringBuffer().append(
                      rs.getInt("idxOriginLen")).toString());
              AccSubDirectionSchema.setFlag(rs.getString("flag"));
              vData.add(AccSubDirectionSchema);
          }

          rs.close();
          return vData;
      }

      public static void main(String[] args) {
      }
}
