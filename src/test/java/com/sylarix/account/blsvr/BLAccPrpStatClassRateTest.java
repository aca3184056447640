/*
 * Tests BLAccPrpStatClassRate and BLAccPrpStatBranchRate on AccPrpStatistics rows. Each rate is a
 * class's share of policy count, premium and paid amount within a branch, or within the company
 * under branch 0000000000. getRate() calls the entry method inside a committed transaction.
 * rates() reads the result back as text rounded to four places. The tests also check that rows of
 * other months are ignored, that a stale row of the period is replaced, and that the year-end
 * period 2024JS uses December's statistics.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** Batch program BLAccPrpStatClassRate: each class's share of a branch's and of the company's business. */
public class BLAccPrpStatClassRateTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /** Runs the program's entry method on a connection opened as its main() opens it. */
    private static void getRate(String yearMonth) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.openOra(SysConst.getProperty("PRPDB_URL"), SysConst.getProperty("PRPDB_USER"), SysConst.getProperty("PRPDB_PASSWORD"));
        try {
            dbpool.beginTransaction();
            new BLAccPrpStatClassRate().getRate(dbpool, yearMonth);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
    }

    /** The rates that landed for the branch: "class/carSort:policyCountRate/sumPremiumRate/sumPaidRate ...". */
    private static String rates(String yearMonth, String branchCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT ClassCode, CarSort, PolicyCountRate, SumPremiumRate, SumPaidRate FROM AccPrpStatClassRate"
                    + " WHERE YearMonth = '" + yearMonth + "' AND BranchCode = '" + branchCode + "' ORDER BY ClassCode, CarSort");
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                result.append(rs.getString(1)).append('/').append(rs.getString(2)).append(':').append(round(rs.getDouble(3)))
                        .append('/').append(round(rs.getDouble(4))).append('/').append(round(rs.getDouble(5))).append(' ');
            }
            return result.toString().trim();
        } finally {
            dbpool.close();
        }
    }

    /**
     * Rounds to four decimal places, for example 1/3 → Math.round(3333.33) = 3333 → 0.3333.
     */
    private static double round(double rate) {
        return Math.round(rate * 10000) / 10000.0;
    }

    /**
     * The risk code is the class code followed by 01, the company code is the branch code, and the
     * claim count is always 0.
     */
    private static String statistics(String yearMonth, String branchCode, String classCode, String carSort, int policies,
            int premium, int paid) {
        return "INSERT INTO AccPrpStatistics (YearMonth, CenterCode, BranchCode, ComCode, ClassCode, RiskCode, CarSort, PolicyCount,"
                + " SumPremium, ClaimCount, SumPaid, FciPremium, FcoPremium, Businesstype1) VALUES ('" + yearMonth + "', '31000000', '"
                + branchCode + "', '" + branchCode + "', '" + classCode + "', '" + classCode + "01', '" + carSort + "', " + policies
                + ", " + premium + ", 0, " + paid + ", 0, 0, '1')";
    }

    @Test
    public void sharesEachClassOfTheBranchesAndOfTheWholeCompany() throws Exception {
        TestDatabase.execute(
                statistics("202406", "31010000", "A", "00", 1, 100, 10),
                statistics("202406", "31010000", "B", "00", 3, 300, 30),
                statistics("202406", "31010000", "D1", "01", 1, 20, 0),
                statistics("202406", "31010000", "D1", "02", 4, 60, 0),
                statistics("202406", "31020000", "A", "00", 1, 50, 0),
                statistics("202406", "31020000", "B", "00", 1, 50, 20),
                statistics("202405", "31020000", "A", "00", 9, 900, 90),
                "INSERT INTO AccPrpStatClassRate (YearMonth, CenterCode, BranchCode, ClassCode, CarSort, SumPremiumRate)"
                        + " VALUES ('202406', '31000000', '31010000', 'OLD', '00', 1)");

        getRate("202406");

        // In 31010000, classes A and B share each other's totals: 1 of 4 policies, 100 of 400
        // premium, 10 of 40 paid gives 0.25. D1's car sorts share only D1's totals: 1 of 5
        // policies is 0.2, 20 of 80 premium is 0.25. Paid of 0 of 0 is expected to give 0.0. The
        // stale OLD row is gone.
        assertEquals("A/00:0.25/0.25/0.25 B/00:0.75/0.75/0.75 D1/01:0.2/0.25/0.0 D1/02:0.8/0.75/0.0", rates("202406", "31010000"));
        assertEquals("A/00:0.5/0.5/0.0 B/00:0.5/0.5/1.0", rates("202406", "31020000"));
        // Company-wide, A has 2 of 6 policies (0.3333), 150 of 500 premium (0.3) and 10 of 60 paid
        // (0.1667). The 202405 row of 900 is left out.
        assertEquals("A/00:0.3333/0.3/0.1667 B/00:0.6667/0.7/0.8333 D1/01:0.2/0.25/0.0 D1/02:0.8/0.75/0.0", rates("202406", "0000000000"));
    }

    @Test
    public void theBranchesOfAClassShareItsPremiumOnce() throws Exception {
        TestDatabase.execute(
                statistics("202406", "31010000", "A", "00", 1, 100, 0),
                statistics("202406", "31020000", "A", "00", 1, 50, 0));

        // Takes only the period, so it opens its own connection. Class A's premium of 100 and 50
        // splits 0.6667 and 0.3333 between the two branches.
        new BLAccPrpStatBranchRate().getStatBranchRate("202406");

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT BranchCode, SumPremiumRate FROM AccPrpStatBranchRate WHERE YearMonth = '202406'"
                    + " ORDER BY BranchCode");
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                result.append(rs.getString(1)).append(':').append(round(rs.getDouble(2))).append(' ');
            }
            assertEquals("31010000:0.6667 31020000:0.3333", result.toString().trim());
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void theYearEndPeriodTakesTheDecemberStatistics() throws Exception {
        TestDatabase.execute(
                statistics("202412", "31010000", "A", "00", 1, 200, 0),
                statistics("202412", "31010000", "B", "00", 1, 600, 0));

        // The expected rates, premium 200 of 800 = 0.25, come from the 202412 rows and are stored
        // under 2024JS.
        getRate("2024JS");

        assertEquals("A/00:0.5/0.25/0.0 B/00:0.5/0.75/0.0", rates("2024JS", "31010000"));
    }
}
