/*
 * Holds AccMonthTrace records in one shared Vector that the query methods replace, setArr extends
 * and save inserts back, and builds lookups over it keyed by center code, account book type and
 * account book code. The lookups escape single quotes in each value and pass the resulting
 * condition to query, so the caller then reads the rows through getSize and getArr. checkMonth and
 * getFirstMonth also refill the Vector, checkMonth with records that carry only the center and
 * book codes. A separate set of string helpers shifts six-character YYYYMM values by one month and
 * turns them into first-day and last-day strings in YYYY-MM-DD form.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Description:会计系统的核算业务逻辑类 </p>
 */

public class BLAccMonthTrace {
    /**
     * The current result set or pending batch; every query, checkMonth and getFirstMonth call
     * discards what was here before.
     */
    private Vector schemas = new Vector(); //存放会计月度轨迹表记录的动态数组
    public BLAccMonthTrace() {
    }
    /**
     * initArr: 初始化动态数组
     * @throws Exception
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }
    /**
     * setArr: 从外部接受会计月度轨迹表数据并记录在内部动态数组中
     * @param iAccMonthTraceSchema AccMonthTraceSchema
     * @throws Exception
     */
    public void setArr(AccMonthTraceSchema iAccMonthTraceSchema) throws Exception {
        try {
            schemas.add(iAccMonthTraceSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * getArr: 从内部动态数组中取出会计月度轨迹表数据并反馈至外部
     * @param index int
     * @throws Exception
     * @return AccMonthTraceSchema
     */
    public AccMonthTraceSchema getArr(int index) throws Exception {
        AccMonthTraceSchema schema = null;
        try {
            schema = (AccMonthTraceSchema) schemas.get(index);
        } catch (Exception ex) {
            throw ex;
        }
        return schema;
    }
    /**
     * remove: 从内部动态数组中删除会计月度轨迹表数据
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * getSize: 得到动态数组的大小
     * @throws Exception
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * query: 通过查询条件查询会计月度轨迹表，结果存放在内部动态数组中
     * @param iWherePart String            SQL查询条件(述词)
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // The cap comes from QUERY_LIMIT_COUNT. The four lookup helpers below use this overload,
        // so when the cap is positive they fail with a UserException if their condition matches
        // more rows than that.
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        // Skipped when the limit is zero or negative, which is how getFirstMonth fetches every
        // row. Example: with limit 200, 201 matching rows throws, while 200 pass.
        if (iLimitCount > 0) {
            if (dbAccMonthTrace.getCount(iWherePart) > iLimitCount) {
                // Raised before initArr, so a rejected query keeps the earlier buffer contents.
                throw new UserException( -98, -1003, "BLAccMonthTrace.query");
            }
        }
        this.initArr();
        // Caller text is appended after WHERE unchanged; the helpers in this class escape their
        // values with escapeQuote first, and some add ORDER BY clauses to it.
        strSqlStatement = new StringBuffer(
                " SELECT * FROM AccMonthTrace WHERE ").append(iWherePart).
                          toString();
        schemas = dbAccMonthTrace.findByConditions(strSqlStatement);
    }

    /**
     * query: 通过查询条件查询会计月度轨迹表，结果存放在内部动态数组中
     * @param iWherePart String            SQL查询条件(述词)
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        this.query(dbpool, iWherePart,
                   Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                    trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        // getCount receives only the condition, while the fetch below runs on the caller's pool.
        if (iLimitCount > 0) {
            if (dbAccMonthTrace.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccMonthTrace.query");
            }
        }
        this.initArr();
        strSqlStatement = new StringBuffer(
                " SELECT * FROM AccMonthTrace WHERE ").append(iWherePart).
                          toString();
        schemas = dbAccMonthTrace.findByConditions(dbpool, strSqlStatement);
    }
    /**
     * save: 将内部缓存动态数组中的会计月度轨迹表数据存入数据库
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // Inserts every buffered row in index order through one reused DB object. The first
        // failing insert ends the loop, and the rows before it remain on the pool for its owner to
        // commit or roll back.
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        int i = 0;
        try {
            for (i = 0; i < schemas.size(); i++) {
                dbAccMonthTrace.setSchema((AccMonthTraceSchema) schemas.get(i));
                dbAccMonthTrace.insert(dbpool);

            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void save() throws Exception {
        // Owns a pool on DDCCDATASOURCE inside one transaction and closes it in finally on both
        // success and failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void getVoucherYearMonth(String iCenterCode, String iAccBookType,
                                    String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Selects the rows of one account book whose AccMonthStat is '3' or '4', with no ordering,
        // into the buffer. Each value goes through escapeQuote, so a'b is written as 'a''b', and a
        // null value is appended as the literal text null.
        strWherePart = new StringBuffer("CenterCode='").append(escapeQuote(iCenterCode)).append(
                "' AND AccBookType='").append(escapeQuote(iAccBookType)).append("' ").append(
                "AND AccBookCode='").append(escapeQuote(iAccBookCode)).append(
                "' AND AccMonthStat in ('3','4')").toString();

        try {
            this.query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void getYearMonth(String iCenterCode, String iAccBookType,
                             String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Same filter as getVoucherYearMonth, but an ORDER BY YearMonth is attached to the
        // condition, so getArr(0) holds the smallest YearMonth among the matches.
        strWherePart = new StringBuffer("CenterCode='").append(escapeQuote(iCenterCode)).append(
                "' AND AccBookType='").append(escapeQuote(iAccBookType)).append("' ").append(
                "AND AccBookCode='").append(escapeQuote(iAccBookCode)).append(
                "' AND AccMonthStat in ('3','4')").append("Order by YearMonth").
                       toString();

        try {
            this.query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void getCurrYearMonth(String iCenterCode, String iAccBookType,
                                 String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Narrows the filter to AccMonthStat '3' only.
        strWherePart = new StringBuffer("CenterCode='").append(escapeQuote(iCenterCode)).
                       append(
                               "' AND AccBookType='").append(escapeQuote(iAccBookType)).
                       append("' ").append(
                               "AND AccBookCode='").append(escapeQuote(iAccBookCode)).append("' AND AccMonthStat='3'").toString();
        try {
            this.query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void getUncloseYearMonth(String iCenterCode, String iAccBookType,
                                    String iAccBookCode) throws Exception {
        String strWherePart = "";
        // Like getCurrYearMonth, but it matches AccMonthStat '4'.
        strWherePart = new StringBuffer("CenterCode='").append(escapeQuote(iCenterCode)).
                       append(
                               "' AND AccBookType='").append(escapeQuote(iAccBookType)).
                       append("' ").append(
                               "AND AccBookCode='").append(escapeQuote(iAccBookCode)).append("' AND AccMonthStat='4'")
                       .toString();
        try {
            this.query(strWherePart);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns the YYYYMM text one month earlier by working on the year and month parts separately.
     */
    public String getPreYearMonth(String iYearMonth) throws Exception {
        String strPreYearMonth = "";
        // Input whose trimmed length is not six comes back unchanged, so an empty string returns
        // empty; a null input throws NullPointerException at trim.
        if (iYearMonth.trim().length() != 6) {
            return iYearMonth;
        }
        // January wraps to December of the previous year: 200001 gives 199912.
        if (iYearMonth.substring(4, 6).equals("01")) {
            strPreYearMonth = new StringBuffer().append(Integer.parseInt(iYearMonth.substring(0, 4)) - 1).
                              append("12").toString();
        } else if (iYearMonth.substring(4, 6).equals("JS")) {
            // A month part of JS maps to month 12 of the same year: 2000JS gives 200012.
            strPreYearMonth =
                    new StringBuffer(iYearMonth.substring(0, 4)).append("12").
                    toString();
        } else if (Integer.parseInt(iYearMonth.substring(4, 6)) - 1 < 10) {
            // parseInt drops the leading zero, so results below 10 get it back: 200010 gives month
            // 9, written as 200009.
            strPreYearMonth =
                    new StringBuffer(iYearMonth.substring(0, 4)).append("0").
                    append(Integer.parseInt(iYearMonth.substring(4, 6)) - 1).
                    toString();
        } else {
            // Two-digit results need no padding: 200012 gives 200011.
            strPreYearMonth =
                    new StringBuffer(iYearMonth.substring(0, 4)).
                    append(Integer.parseInt(iYearMonth.substring(4, 6)) - 1).
                    toString();
        }
        return strPreYearMonth;
    }

    /**
     * Mirrors getPreYearMonth but has no JS case, so the month part must be numeric or
     * Integer.parseInt throws NumberFormatException.
     */
    public String getNextYearMonth(String iYearMonth) throws Exception {
        String strNextYearMonth = "";
        if (iYearMonth.trim().length() != 6) {
            return iYearMonth;
        }
        // December rolls into January of the next year: 200012 gives 200101.
        if (iYearMonth.substring(4, 6).equals("12")) {
            strNextYearMonth = new StringBuffer().append(Integer.parseInt(iYearMonth.substring(0, 4)) + 1).
                               append("01").toString();
        } else if (Integer.parseInt(iYearMonth.substring(4, 6)) + 1 < 10) {
            // Results below 10 are zero-padded, so 200008 gives 200009, while 200009 gives 200010
            // unpadded.
            strNextYearMonth =
                    new StringBuffer(iYearMonth.substring(0, 4)).append("0").
                    append(Integer.parseInt(iYearMonth.substring(4, 6)) + 1).
                    toString();
        } else {
            strNextYearMonth =
                    new StringBuffer(iYearMonth.substring(0, 4)).
                    append(Integer.parseInt(iYearMonth.substring(4, 6)) + 1).
                    toString();
        }
        return strNextYearMonth;
    }

    public String getMonthDayCount(String iYearMonth) throws Exception {
        String strMonthDayCount = "";
        // Unlike getMonthEndDay, this method does not handle null, so trim throws
        // NullPointerException.
        if (iYearMonth.trim().length() != 6) {
            return iYearMonth;
        }
        // Takes characters 8 to 10 of the YYYY-MM-DD end date: 200004 gives 2000-04-30 and so 30.
        // A month outside 01 to 12 makes getMonthEndDay return an empty string, and substring then
        // throws StringIndexOutOfBoundsException.
        strMonthDayCount = this.getMonthEndDay(iYearMonth).substring(8, 10);
        return strMonthDayCount;
    }

    public String getMonthEndDay(String iYearMonth) throws Exception {
        String strMonthEndDay = "";
        int intYear = 0;
        String strMonth = "";
        // Null or non-six-character input is returned unchanged.
        if (iYearMonth == null || iYearMonth.trim().length() != 6) {
            return iYearMonth;
        } else {
            // A non-numeric year makes parseInt throw NumberFormatException; the month stays as
            // text and is matched exactly.
            intYear = Integer.parseInt(iYearMonth.substring(0, 4));
            strMonth = iYearMonth.substring(4, 6);
        }
        // Each valid month falls into exactly one of the branches below; a month such as 13 or 00
        // matches none, and the method returns an empty string.
        if (strMonth.equals("01") ||
            strMonth.equals("03") ||
            strMonth.equals("05") ||
            strMonth.equals("07") ||
            strMonth.equals("08") ||
            strMonth.equals("10") ||
            strMonth.equals("12")) {

            strMonthEndDay = new StringBuffer().append(intYear).append("-")
                             .append(strMonth).append("-31").toString();
        }
        if (strMonth.equals("04") ||
            strMonth.equals("06") ||
            strMonth.equals("09") ||
            strMonth.equals("11")) {
            strMonthEndDay = new StringBuffer().append(intYear).append("-")
                             .append(strMonth).append("-30").toString();
        }
        // February's length depends only on divisibility by 4: 200002 gives day 29, and 200102
        // gives 28.
        if (strMonth.equals("02") && (intYear % 4) != 0) {
            strMonthEndDay = new StringBuffer().append(intYear).append("-")
                             .append(strMonth).append("-28").toString();
        }
        if (strMonth.equals("02") && (intYear % 4) == 0) {
            strMonthEndDay = new StringBuffer().append(intYear).append("-")
                             .append(strMonth).append("-29").toString();
        }
        return strMonthEndDay;
    }

    public String getMonthFirstDay(String iYearMonth) throws Exception {
        String strMonthFirstDay = "";
        int intYear = 0;
        String strMonth = "";
        if (iYearMonth == null || iYearMonth.trim().length() != 6) {
            return iYearMonth;
        } else {
            // Only reshapes the text without validating the month, so 200013 yields 2000-13-01.
            strMonthFirstDay = new StringBuffer(iYearMonth.substring(0, 4)).
                               append("-")
                               .append(iYearMonth.substring(4, 6)).
                               append("-01").toString();
        }

        return strMonthFirstDay;

    }

    public void checkMonth(String[] arrCenterCode, String strAccBookType,
                           String strAccBookCode, String strYearMonth) throws
            Exception {
        // Opens a pool on DDCCDATASOURCE for the check and closes it in finally; no transaction is
        // started because the overload only reads.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            checkMonth(dbpool, arrCenterCode, strAccBookType, strAccBookCode,
                       strYearMonth);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }


    /**
     * Finds each distinct center code and account book pair of the given book type that has a row
     * with status '3' or '4' and a YearMonth below strYearMonth. It refills the buffer with one
     * record per pair.
     */
    public void checkMonth(DbPool dbpool, String[] arrCenterCode,
                           String strAccBookType, String strAccBookCode,
                           String strYearMonth) throws Exception {
        String strSQL = "";
        try {
            String strTemp = "";
            // Builds a quoted, comma-separated IN list, so codes A and B give ('A','B'). The array
            // needs at least one element, because an empty one leaves only the closing
            // parenthesis.
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = new StringBuffer("('").append(escapeQuote(arrCenterCode[i])).
                              append("'").toString();
                } else {
                    strTemp = new StringBuffer(strTemp).append(",'").append(
                            escapeQuote(arrCenterCode[i])).append("'").toString();
                }
            }
            strTemp = new StringBuffer(strTemp).append(") ").toString();
            this.initArr();
            int iCount = 0;

            // YearMonth is compared with < against the given text, so for fixed-width YYYYMM
            // values earlier months come first; the two status values are joined with OR.
            strSQL = new StringBuffer(
                    " Select Distinct CenterCode,accbookcode from AccMonthTrace Where ").
                     append("CenterCode In ").append(
                             strTemp).append(" AND AccBookType='").append(
                             escapeQuote(strAccBookType)).append("' ").append(
                             "AND YearMonth<'").append(escapeQuote(strYearMonth)).append(
                             "' AND ( AccMonthStat='3' Or AccMonthStat='4')").
                     toString();
            // An empty book code means all books of the type; strAccBookCode must not be null,
            // because equals is called on it.
            if (!strAccBookCode.equals("")) {
                strSQL = strSQL +
                         new StringBuffer(" AND AccBookCode='").append(
                                 escapeQuote(strAccBookCode))
                         .append("'").toString();
            }

            strSQL = new StringBuffer(strSQL).append(
                    " Order by CenterCode,AccBookCode").toString();
            // Runs directly on the caller's pool and bypasses the row limit that query applies.
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                // Only the two selected codes are set on each record; its other fields are left
                // untouched.
                AccMonthTraceSchema tSchema = new AccMonthTraceSchema();
                tSchema.setCenterCode(resultSet.getString(1));
                tSchema.setAccBookCode(resultSet.getString(2));
                schemas.add(tSchema);
            }
            resultSet.close();
        } catch (Exception e ) {
            throw e;
        }
    }

    /**
     * 按年月排序查询月度轨迹，取第二条记录的年月
     *
     * @param dbpool
     * @param iCenterCode
     * @param iAccBookType
     * @param iAccBookCode
     * @return 年月，记录不足两条时为空串
     */
    public String getFirstMonth(DbPool dbpool, String iCenterCode,
                                String iAccBookType, String iAccBookCode) throws
            Exception {
        String strYearMonth = "";
        // The condition has no AccMonthStat filter and carries its own ascending ORDER BY
        // YearMonth, so index 1 is the book's second-earliest month.
        String strWhere =
        new StringBuffer("CenterCode='").append(escapeQuote(iCenterCode)).append("' AND ")
                .append("AccBookType='")
                .append(escapeQuote(iAccBookType)).append("' AND ").append(
                        "AccBookCode='").append(escapeQuote(iAccBookCode))
                .append("' ORDER BY YearMonth").toString();
        // A limit of 0 disables the row cap, so the book's whole history is fetched into the
        // buffer and replaces its previous contents.
        this.query( dbpool, strWhere, 0);
        // Fewer than two rows returns the empty string; rows for 200001 and 200002 return 200002.
        if (getSize() > 1) {
            strYearMonth = getArr(1).getYearMonth();
        }
        return strYearMonth;
    }

    public String getFirstMonth(String iCenterCode, String iAccBookType,
                                String iAccBookCode) throws
            Exception {
        // This overload owns a pool on DDCCDATASOURCE and closes it even when the lookup throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strYearMonth = "";
        try {
            strYearMonth = this.getFirstMonth(dbpool, iCenterCode, iAccBookType,
                                              iAccBookCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strYearMonth;
    }

    /**
     * Doubles every single quote so that it is read as part of the value, not as the end of the
     * SQL literal: a'b becomes a''b. Null is returned as null, which StringBuffer.append then
     * writes as the four letters null.
     */
    private static String escapeQuote(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                buffer.append('\'');
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    public static void main(String[] args) {
    }
}
