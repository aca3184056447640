/*
 * Keeps an in-memory list of AccReinsMonthTraceSchema records for the AccReinsMonthTrace table,
 * loaded by query and inserted back by save. The query overloads build a SELECT from a WHERE
 * fragment, reject results larger than a configured row limit, and replace the whole list with
 * what DBAccReinsMonthTrace returns. getYearMonth, getCurrYearMonth and getUncloseYearMonth build
 * such a fragment from a center code, book type and book code. They differ only in which
 * AccMonthStat values they accept and in ordering, and they run the default-limit query so the
 * matching rows land in the list for getArr and getSize.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReinsMonthTrace;
import com.sylarix.account.schema.AccReinsMonthTraceSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReinsMonthTrace {

  /**
   * 辅助Vector
   */
    private Vector schemas = new Vector();


    public BLAccReinsMonthTrace() {
    }

    /**
     * 初始化辅助Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 添加一个AccReinsMonthTraceSchema到Vector
     * @param iAccReinsMonthTraceSchema AccReinsMonthTraceSchema
     * @throws Exception
     */
    public void setArr(AccReinsMonthTraceSchema iAccReinsMonthTraceSchema) throws Exception {
        try {
            this.schemas.add(iAccReinsMonthTraceSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 通过下标(index)访问Vector，得到该下标(index)上的AccReinsMonthTraceSchema
     * @param index int
     * @return AccReinsMonthTraceSchema
     * @throws Exception
     */
    public AccReinsMonthTraceSchema getArr(int index) throws Exception {
        AccReinsMonthTraceSchema accReinsMonthTraceSchema = null;
        try {
            // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
            // which is rethrown unchanged.
            accReinsMonthTraceSchema = (AccReinsMonthTraceSchema) schemas.get
                                    (index);
        }
        catch (Exception e) {
            throw e;
        }
        return accReinsMonthTraceSchema;
    }

    /**
     * 通过下标(index)访问Vector，删除该下标(index)上的AccReinsMonthTraceSchema
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回Vector的长度
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException,
    Exception {
        // The limit comes from QUERY_LIMIT_COUNT, trimmed and parsed; a missing or non-numeric
        // value throws before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                           trim()));
    }

    /**
     * 按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws
    UserException, Exception {
      String strSqlStatement = "";
      DBAccReinsMonthTrace dbAccReinsMonthTrace = new DBAccReinsMonthTrace();
      // A limit of zero or less disables the check. With a limit of 200, a count of 201 throws
      // UserException before initArr, leaving the old list untouched.
      if (iLimitCount > 0)
          if (dbAccReinsMonthTrace.getCount(iWherePart) > iLimitCount)
              throw new UserException(-98,
                                      -1003,
                                      "BLAccReinsMonthTrace.query");
      // Clearing first means a failing findByConditions leaves an empty list rather than stale
      // rows.
      initArr();
      strSqlStatement = " SELECT * FROM AccReinsMonthTrace WHERE " + iWherePart;
      // Only this overload logs the finished statement through AccountLogger; the DbPool overload
      // does not.
      AccountLogger.printData("按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas对象  " + strSqlStatement);
      schemas = dbAccReinsMonthTrace.findByConditions(strSqlStatement);
    }

    /**
     * 在指定的DbPool上按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws
    UserException, Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 在指定的DbPool上按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
    UserException, Exception {
      String strSqlStatement = "";
      DBAccReinsMonthTrace dbAccReinsMonthTrace = new DBAccReinsMonthTrace();
      if (iLimitCount > 0)
          if (dbAccReinsMonthTrace.getCount(iWherePart) > iLimitCount)
              throw new UserException(-98,
                                      -1003,
                                      "BLAccReinsMonthTrace.query");
      initArr();
      strSqlStatement = " SELECT * FROM AccReinsMonthTrace WHERE " + iWherePart;
      schemas = dbAccReinsMonthTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 在指定的DbPool上保存Vector的内容
     * @param dbpool DbPool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccReinsMonthTrace dbAccReinsMonthTrace = new DBAccReinsMonthTrace();
        // Reuses one DB object, loading each record with setSchema before inserting it, in list
        // order. The caller owns the transaction on dbpool.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccReinsMonthTrace.setSchema((AccReinsMonthTraceSchema) schemas.get(i));
            dbAccReinsMonthTrace.insert(dbpool);
        }
    }

    /**
     * 保存Vector的内容
     * @throws Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // Opened before the try, so a failed open skips rollback and close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.save(dbpool);
            // Every insert commits together; any failure rolls back this call's inserts, is
            // rethrown, and the pool is closed in every case.
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 转义SQL字符串常量中的单引号，null原样返回
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its quoted literal, e.g. A'B becomes
        // A''B. A null argument comes back as null, which the callers' string concatenation turns
        // into the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 根据中心代码，账簿类型，账簿代码，查询该账簿下所有的有效月度会计期间
     * @param iCenterCode String
     * @param iAccBookType String
     * @param iAccBookCode String
     * @throws Exception
     */
    public void getYearMonth(String iCenterCode, String iAccBookType,
                             String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Accepts AccMonthStat '3' or '4' and sorts by YearMonth. For center C01, type 1 and code
        // 100, the fragment reads CenterCode='C01' AND AccBookType='1' AND AccBookCode='100' AND
        // AccMonthStat in ('3','4')Order by YearMonth.
        strWherePart = "CenterCode='" + escapeSql(iCenterCode) + "' AND " +
                "AccBookType='" + escapeSql(iAccBookType) + "' " +
                "AND AccBookCode='" + escapeSql(iAccBookCode) + "' " +
                "AND AccMonthStat in ('3','4')"+
                "Order by YearMonth";
        try {
            // Uses the default-limit query, so an over-limit result throws UserException instead
            // of filling the list.
            query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 根据中心代码，账簿类型，账簿代码，查询该账簿下当前会计期间
     * @param iCenterCode String
     * @param iAccBookType String
     * @param iAccBookCode String
     * @throws Exception
     */
    public void getCurrYearMonth(String iCenterCode, String iAccBookType,
                             String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Same key columns, but only AccMonthStat '3' and no ORDER BY, so the row order is left to
        // the database.
        strWherePart = "CenterCode='" + escapeSql(iCenterCode) + "' AND " +
                "AccBookType='" + escapeSql(iAccBookType) + "' " +
                "AND AccBookCode='" + escapeSql(iAccBookCode) + "' " +
                "AND AccMonthStat='3'";
        try {
            query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * 根据中心代码，账簿类型，账簿代码，查询该账簿下所有未关闭会计期间
     * @param iCenterCode String
     * @param iAccBookType String
     * @param iAccBookCode String
     * @throws Exception
     */
    public void getUncloseYearMonth(String iCenterCode, String iAccBookType,
                             String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Only AccMonthStat '4', with no ORDER BY.
        strWherePart = "CenterCode='" + escapeSql(iCenterCode) + "' AND " +
                "AccBookType='" + escapeSql(iAccBookType) + "' " +
                "AND AccBookCode='" + escapeSql(iAccBookCode) + "' " +
                "AND AccMonthStat='4'";
        try {
            query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void main(String[] args) {

    }

}
