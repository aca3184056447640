/*
 * Checks BLAccDepConsumeRate.createData, which, for a period, turns each branch's AccDepConsume
 * rows into every unit's share of the branch's OfficeDms and VehicleUse totals in
 * AccDepConsumeRate. setUp registers centre 31000000 with two branches under it, 31010000 and
 * 31020000. consume builds an input row, and rates reads the shares back.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** Batch program BLAccDepConsumeRate: each unit's share of a branch's daily consumption. */
public class BLAccDepConsumeRateTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31000000', '31000000', '1', '1')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31010000', '31000000', '2', '1')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('31020000', '31000000', '2', '1')");
    }

    /** The rates of the branch that landed for the period: "article:officeDMS/vehicleUse ...". */
    private static String rates(String yearMonth, String branchCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT DepArticleCode, OfficeDMSRate, VehicleUseRate FROM AccDepConsumeRate"
                    + " WHERE YearMonth = '" + yearMonth + "' AND BranchCode = '" + branchCode + "' ORDER BY DepArticleCode");
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                result.append(rs.getString(1)).append(':').append(round(rs.getDouble(2))).append('/').append(round(rs.getDouble(3))).append(' ');
            }
            return result.toString().trim();
        } finally {
            dbpool.close();
        }
    }

    private static double round(double rate) {
        // Rounds to four places so shares compare as text. For example, 0.333333 × 10000 rounds to
        // 3333, giving 0.3333.
        return Math.round(rate * 10000) / 10000.0;
    }

    private static String consume(String yearMonth, String branchCode, String article, int officeDms, int vehicleUse) {
        // The name is "dept " followed by the article code, which the apostrophe test replaces.
        // The two counts are placed into the SQL unquoted.
        return "INSERT INTO AccDepConsume (YearMonth, CenterCode, BranchCode, DepArticleCode, DepArticleName, OfficeDms, VehicleUse, Flag)"
                + " VALUES ('" + yearMonth + "', '31000000', '" + branchCode + "', '" + article + "', 'dept " + article + "', "
                + officeDms + ", " + vehicleUse + ", '')";
    }

    @Test
    public void splitsEachBranchsConsumptionOverItsDepartments() throws Exception {
        // Office 100 + 300 + 600 = 1000 gives 0.1, 0.3 and 0.6. Vehicle 1 + 1 + 2 = 4 gives 0.25,
        // 0.25 and 0.5. The stale OLD row for the same period and branch is missing from the
        // result, so the period's rates are replaced.
        TestDatabase.execute(
                consume("202406", "31010000", "D01", 100, 1),
                consume("202406", "31010000", "D02", 300, 1),
                consume("202406", "31010000", "D03", 600, 2),
                "INSERT INTO AccDepConsumeRate (YearMonth, CenterCode, BranchCode, DepArticleCode, OfficeDMSRate, VehicleUseRate)"
                        + " VALUES ('202406', '31000000', '31010000', 'OLD', 1, 1)");

        BLAccDepConsumeRate.createData(null, "202406");

        assertEquals("D01:0.1/0.25 D02:0.3/0.25 D03:0.6/0.5", rates("202406", "31010000"));
        // Branch 31020000 has no consumption in any month, so it gets no rates.
        assertEquals("", rates("202406", "31020000"));
    }

    @Test
    public void eachCentreOfABranchSharesItsOwnConsumption() throws Exception {
        // without a query limit: the count that BLAccDepConsume.query makes under the limit keeps its
        // ORDER BY, which H2 refuses for a branch in two centres
        TestDatabase.setting("QUERY_LIMIT_COUNT", "0");
        // D01 and D02 in centre 31000000 total 400 office and 4 vehicle, giving 0.25/0.25 and
        // 0.75/0.75. D03 and D04 are rewritten to centre 32000000 and split their own 400 as 0.5
        // each.
        TestDatabase.execute(
                consume("202406", "31010000", "D01", 100, 1),
                consume("202406", "31010000", "D02", 300, 3),
                consume("202406", "31010000", "D03", 200, 1).replace("'31000000'", "'32000000'"),
                consume("202406", "31010000", "D04", 200, 1).replace("'31000000'", "'32000000'"));

        BLAccDepConsumeRate.createData(null, "202406");

        assertEquals("D01:0.25/0.25 D02:0.75/0.75 D03:0.5/0.5 D04:0.5/0.5", rates("202406", "31010000"));
    }

    @Test
    public void aUnitWhoseNameHasAnApostropheGetsItsShare() throws Exception {
        // The doubled quotes store the name O'Brien's office. With a single unit, the share is
        // 1.0.
        TestDatabase.execute(consume("202406", "31010000", "D01", 100, 1).replace("'dept D01'", "'O''Brien''s office'"));

        BLAccDepConsumeRate.createData(null, "202406");

        assertEquals("D01:1.0/1.0", rates("202406", "31010000"));
    }

    @Test
    public void aBranchWithoutOfficeConsumptionGivesItsLastUnitTheWholeShare() throws Exception {
        // Office use totals 0. The first unit gets 0.0 and the last unit gets 1.0. Vehicle still
        // splits 1/4 and 3/4.
        TestDatabase.execute(
                consume("202406", "31010000", "D01", 0, 1),
                consume("202406", "31010000", "D02", 0, 3));

        BLAccDepConsumeRate.createData(null, "202406");

        assertEquals("D01:0.0/0.25 D02:1.0/0.75", rates("202406", "31010000"));
    }

    @Test
    public void aBranchWithoutConsumptionThisMonthUsesItsLatestMonth() throws Exception {
        // 31020000 has nothing in 202406. The latest earlier month, 202405, is used: 200/800 =
        // 0.25 and 600/800 = 0.75. 202404 is older and 202407 is later, so both are ignored.
        // Vehicle totals 0, which again gives the last unit 1.0.
        TestDatabase.execute(
                consume("202404", "31020000", "D01", 500, 0),
                consume("202405", "31020000", "D01", 200, 0),
                consume("202405", "31020000", "D02", 600, 0),
                consume("202407", "31020000", "D01", 900, 0));

        BLAccDepConsumeRate.createData(null, "202406");

        assertEquals("D01:0.25/0.0 D02:0.75/1.0", rates("202406", "31020000"));
    }
}
