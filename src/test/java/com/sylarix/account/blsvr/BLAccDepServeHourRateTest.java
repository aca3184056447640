/*
 * Tests the static BLAccDepServeHourRate.createData, which turns the service hours in
 * AccDepServeHour into AccDepServeHourRate rows for one period. For each unit, the expected
 * ServersRate is its Servers over its department's total, and the expected ServeRatRate is its
 * ServeRat over the department's total. Totals are taken within one branch and one center. The
 * rates helper reads one branch's rows back, rounded to four decimals, as a single string. setUp
 * adds the center company and two branches, 31010000 and 31020000, so each test checks branches
 * with and without hours.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** Batch program BLAccDepServeHourRate: each unit's share of the service hours of its department. */
public class BLAccDepServeHourRateTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31000000', '31000000', '1', '1')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31010000', '31000000', '2', '1')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31020000', '31000000', '2', '1')");
    }

    /** The rates of the branch that landed for the period: "dept/unit:serversRate/serveRatRate ...". */
    private static String rates(String yearMonth, String branchCode) throws Exception {
        // Opens its own pool for each read and closes it in finally, so the call that wrote the
        // rows is already finished.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT DepArticleCode1, DepArticleCode2, ServersRate, ServeRatRate FROM AccDepServeHourRate"
                    + " WHERE YearMonth = '" + yearMonth + "' AND BranchCode = '" + branchCode + "' ORDER BY DepArticleCode1, DepArticleCode2");
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                result.append(rs.getString(1)).append('/').append(rs.getString(2)).append(':')
                        .append(round(rs.getDouble(3))).append('/').append(round(rs.getDouble(4))).append(' ');
            }
            return result.toString().trim();
        } finally {
            dbpool.close();
        }
    }

    private static double round(double rate) {
        // Rounds to four decimals so repeating fractions compare as fixed text. For example, 1/3
        // becomes 0.3333.
        return Math.round(rate * 10000) / 10000.0;
    }

    /**
     * Every row is built for center 31000000, with names 'dept' and 'unit'. Tests change those
     * literals with String.replace to vary the center or the name.
     */
    private static String hours(String yearMonth, String branchCode, String dept, String unit, int servers, int serveRat) {
        return "INSERT INTO AccDepServeHour (YearMonth, CenterCode, BranchCode, DepArticleCode1, DepArticleName1, DepArticleCode2,"
                + " DepArticleName2, Servers, ServeRat, Flag) VALUES ('" + yearMonth + "', '31000000', '" + branchCode + "', '" + dept
                + "', 'dept', '" + unit + "', 'unit', " + servers + ", " + serveRat + ", '')";
    }

    @Test
    public void splitsEachDepartmentsHoursOverItsUnits() throws Exception {
        // D1: Servers 2+6=8 gives 0.25/0.75, and ServeRat 10+30=40 gives 0.25/0.75. D2: Servers
        // 1+1 gives 0.5 each, and ServeRat 3+1=4 gives 0.75/0.25. D0 has a single unit, which gets
        // 1.0.
        TestDatabase.execute(
                hours("202406", "31010000", "D0", "W1", 5, 5), // a department with a single unit
                hours("202406", "31010000", "D1", "X1", 2, 10),
                hours("202406", "31010000", "D1", "X2", 6, 30),
                hours("202406", "31010000", "D2", "Y1", 1, 3),
                hours("202406", "31010000", "D2", "Y2", 1, 1),
                "INSERT INTO AccDepServeHourRate (YearMonth, CenterCode, BranchCode, DepArticleCode1, DepArticleCode2, ServersRate, ServeRatRate)"
                        + " VALUES ('202406', '31000000', '31010000', 'D1', 'OLD', 1, 1)");

        BLAccDepServeHourRate.createData(null, "202406");

        // The old D1/OLD row is missing from the expected result, so createData replaces the
        // branch's rows for the period. Branch 31020000 has no hours and gets no rows.
        assertEquals("D0/W1:1.0/1.0 D1/X1:0.25/0.25 D1/X2:0.75/0.75 D2/Y1:0.5/0.75 D2/Y2:0.5/0.25", rates("202406", "31010000"));
        assertEquals("", rates("202406", "31020000"));
    }

    @Test
    public void aUnitWhoseNameHasAnApostropheGetsItsShare() throws Exception {
        // Doubles the apostrophes in the unit name so the SQL literal stays valid.
        TestDatabase.execute(hours("202406", "31010000", "D1", "X1", 1, 1).replace("'unit'", "'O''Brien''s desk'"));

        BLAccDepServeHourRate.createData(null, "202406");

        assertEquals("D1/X1:1.0/1.0", rates("202406", "31010000"));
    }

    @Test
    public void aBranchWithoutHoursThisMonthUsesItsLatestMonth() throws Exception {
        // Branch 31020000 has no hours for 202406, only for May and July. The expected rates come
        // from May: Servers 1 and 3 give 0.25/0.75, and ServeRat 1 and 1 give 0.5/0.5. The July
        // rows are not used.
        TestDatabase.execute(
                hours("202405", "31020000", "D1", "X1", 1, 1),
                hours("202405", "31020000", "D1", "X2", 3, 1),
                hours("202407", "31020000", "D1", "X1", 9, 9));

        BLAccDepServeHourRate.createData(null, "202406");

        assertEquals("D1/X1:0.25/0.5 D1/X2:0.75/0.5", rates("202406", "31020000"));
    }

    @Test
    public void twoCentresOfABranchWithTheSameDepartmentAreSplitApart() throws Exception {
        // The Y units are moved to center 31000001, so D1 is totalled per center. X gives 2/8 and
        // 6/8, and Y gives 1/4 and 3/4. If the two centers were pooled, X1 would get 2/12.
        TestDatabase.execute(
                hours("202406", "31010000", "D1", "X1", 2, 2),
                hours("202406", "31010000", "D1", "X2", 6, 6),
                // the same department under a second centre of the branch
                hours("202406", "31010000", "D1", "Y1", 1, 1).replace("'31000000'", "'31000001'"),
                hours("202406", "31010000", "D1", "Y2", 3, 3).replace("'31000000'", "'31000001'"));

        BLAccDepServeHourRate.createData(null, "202406");

        assertEquals("D1/X1:0.25/0.25 D1/X2:0.75/0.75 D1/Y1:0.25/0.25 D1/Y2:0.75/0.75", rates("202406", "31010000"));
    }

    @Test
    public void aDepartmentWithNoServeRatGivesItsUnitsAZeroShare() throws Exception {
        TestDatabase.execute(
                hours("202406", "31010000", "D1", "X1", 2, 0),
                hours("202406", "31010000", "D1", "X2", 6, 0));

        BLAccDepServeHourRate.createData(null, "202406");

        // With every ServeRat at 0, ServersRate still splits 0.25/0.75. The expected ServeRatRate
        // is 0.0 for X1 and 1.0 for X2, the later unit in order, so the department's shares still
        // add up to 1.
        assertEquals("D1/X1:0.25/0.0 D1/X2:0.75/1.0", rates("202406", "31010000"));
    }
}
