/*
 * Reads rate rows from AccPolicyRate and provides two date helpers used alongside them. The two
 * list finders use a pool the caller has already opened. Each runs SELECT * with the caller's
 * where-part appended, maps every row into a new schema object and leaves the pool open.
 * findByConditionsYL opens and closes its own pool on the DDCCDATASOURCE data source. The date
 * helpers only work on strings and a Calendar, and they chain: getMonthSecondDay turns a yyyyMM
 * month into a full date that getNextMonthFullDate can then shift.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPolicyRateNewFYSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.account.schema.AccPolicyRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 手续费比例表 AccPolicyRate: the split rates of a centre and month, per rate kind.
 */
public class DBAccPolicyRate extends AccPolicyRateSchema {

    /**
     * The rate rows that the where-part selects, as AccPolicyRateNewSchema.
     */
    public List findByConditionsZC99(DbPool dbpool, String strWhere) throws Exception {
        List list = new ArrayList();
        // strWhere is appended after WHERE exactly as given, so it must be a complete condition;
        // an empty string leaves a bare WHERE that the database rejects as invalid SQL.
        String strSQL = " SELECT * FROM AccPolicyRate WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            AccPolicyRateNewSchema schema = new AccPolicyRateNewSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setRateKind(resultSet.getString("rateKind"));
            // getDouble returns 0 for a SQL NULL, so a missing rate arrives as 0.0 and looks the
            // same as a stored zero.
            schema.setRateZC00(resultSet.getDouble("rateZC00"));
            schema.setRateZC01For31(resultSet.getDouble("rateZC01For31"));
            schema.setRateZC01For32(resultSet.getDouble("rateZC01For32"));
            schema.setRateZC02(resultSet.getDouble("rateZC02"));
            schema.setRateZC01For3149(resultSet.getDouble("rateZC01For3149"));
            schema.setRateZC00For28(resultSet.getDouble("rateZC00For28"));
            list.add(schema);
        }
        // Only the result set is closed here; the pool belongs to the caller, who must close it.
        resultSet.close();
        return list;
    }

    /**
     * The rate rows that the where-part selects, as AccPolicyRateNewFYSchema (without the class 28
     * rate).
     */
    public List findByConditionsFYZC99(DbPool dbpool, String strWhere) throws Exception {
        List list = new ArrayList();
        String strSQL = " SELECT * FROM AccPolicyRate WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // This uses the same mapping as findByConditionsZC99 but skips the rateZC00For28
            // column, because this schema does not receive it.
            AccPolicyRateNewFYSchema schema = new AccPolicyRateNewFYSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setRateKind(resultSet.getString("rateKind"));
            schema.setRateZC00(resultSet.getDouble("rateZC00"));
            schema.setRateZC01For31(resultSet.getDouble("rateZC01For31"));
            schema.setRateZC01For32(resultSet.getDouble("rateZC01For32"));
            schema.setRateZC02(resultSet.getDouble("rateZC02"));
            schema.setRateZC01For3149(resultSet.getDouble("rateZC01For3149"));
            list.add(schema);
        }
        resultSet.close();
        return list;
    }

    /**
     * The rate of class 28 (RateZC00For28) of the first row that the where-part selects; 0.6, the
     * rate that the callers start from, when there is none.
     */
    public double findByConditionsYL(String strWhere) throws Exception {
        double rateYL = 0.6;
        String strSQL = " SELECT RateZC00For28 FROM AccPolicyRate WHERE " + strWhere;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet resultSet = dbpool.query(strSQL);
            // Only the first row is used; the query has no ORDER BY, so with several matches the
            // database's row order decides which rate is returned.
            if (resultSet.next()) {
                // If the matching row's column is NULL, getDouble gives 0.0 rather than the 0.6
                // default.
                rateYL = resultSet.getDouble(1);
            }
            resultSet.close();
        } finally {
            dbpool.close();
        }
        return rateYL;
    }

    /**
     * The second day of a month: "202403" gives "2024-03-02".
     */
    public String getMonthSecondDay(String strYearMonth) {
        // Expects at least six characters in yyyyMM form; a shorter string throws
        // StringIndexOutOfBoundsException, and the digits themselves are not checked.
        return strYearMonth.substring(0, 4) + "-" + strYearMonth.substring(4, 6) + "-02";
    }

    /**
     * A date (yyyy-MM-dd) moved by a number of months: ("2024-03-02", -9) gives "2023-06-02".
     */
    public static String getNextMonthFullDate(String strDate, int intMonths) throws Exception {
        // A new formatter is built on every call, so this static method shares no SimpleDateFormat
        // state between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(strDate));
        // Calendar limits the day to the length of the target month: ("2024-03-31", -1) gives
        // "2024-02-29".
        calendar.add(Calendar.MONTH, intMonths);
        return format.format(calendar.getTime());
    }
}
