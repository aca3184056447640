/*
 * Tests BLAccItemFeeSumBalance, which builds the month's AccItemFeeSumBalance rows from the
 * AccItemArticleBalance fee rows, the AccDetailBalance ledger and the AccPrpStatBranchRate branch
 * shares. run() calls the entry method inside a transaction and commits it. fees() then reads the
 * period back through a separate connection as sorted text. Both tests seed a stale row in the
 * period run, to show it is replaced. The second test also seeds a row in another period, to show
 * that period is left alone.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** Batch program BLAccItemFeeSumBalance: the month's operating fees per branch, class and car sort. */
public class BLAccItemFeeSumBalanceTest {
    /** A fresh database; the settings name head office branch 31000000 as the one whose fees are shared out. */
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /** Runs the program's entry method on a connection opened as its main() opens it. */
    private static void run(String yearMonth) throws Exception {
        // When the entry method throws, the commit is skipped and the connection is still closed
        // in the finally block.
        DbPool dbpool = new DbPool();
        dbpool.openOra(SysConst.getProperty("PRPDB_URL"), SysConst.getProperty("PRPDB_USER"), SysConst.getProperty("PRPDB_PASSWORD"));
        try {
            dbpool.beginTransaction();
            new BLAccItemFeeSumBalance().getBLAccItemFeeSumBalance(dbpool, yearMonth);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
    }

    /** The rows of the period: "branch/itemKind/class/carSort:dest1/dest2/dest3/dest4/dest5", one a line. */
    private static String fees(String yearMonth) throws Exception {
        // Numbers come back through getDouble, so every amount prints with a decimal point, for
        // example 400.0.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT BranchCode, ItemKind, ClassCode, CarSort, BalanceDest1, BalanceDest2, BalanceDest3,"
                    + " BalanceDest4, BalanceDest5 FROM AccItemFeeSumBalance WHERE YearMonth = '" + yearMonth + "'"
                    + " ORDER BY BranchCode, ItemKind, ClassCode, CarSort");
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                result.append(rs.getString(1)).append('/').append(rs.getString(2)).append('/').append(rs.getString(3)).append('/')
                        .append(rs.getString(4)).append(':').append(rs.getDouble(5)).append('/').append(rs.getDouble(6)).append('/')
                        .append(rs.getDouble(7)).append('/').append(rs.getDouble(8)).append('/').append(rs.getDouble(9)).append('\n');
            }
            return result.toString();
        } finally {
            dbpool.close();
        }
    }

    /**
     * Every fee row is item 6601, kind 10, book 01 and center 31000000. Only the branch, class,
     * car sort and the first five amounts vary.
     */
    private static String fee(String branchCode, String classCode, String carSort, int dest1, int dest2, int dest3, int dest4,
            int dest5) {
        return "INSERT INTO AccItemArticleBalance (YearMonth, AccBookCode, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode,"
                + " ClassCode, CarSort, BalanceDest1, BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6)"
                + " VALUES ('202406', '01', '31000000', '" + branchCode + "', '6601', '10', 'X', '" + classCode + "', '" + carSort
                + "', " + dest1 + ", " + dest2 + ", " + dest3 + ", " + dest4 + ", " + dest5 + ", 0)";
    }

    /**
     * The branch is carried in F26, and the direction is always '00'.
     */
    private static String ledger(String branchCode, int debit, int credit) {
        return "INSERT INTO AccDetailBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, F26, DirectionIdx, DebitDest,"
                + " CreditDest) VALUES ('31000000', '01', '01', '202406', '6601', '" + branchCode + "', '00', " + debit + ", " + credit + ")";
    }

    /**
     * Only class A, car sort 00 gets a share, so only class A fees of branch 31000000 appear at
     * other branches.
     */
    private static String branchRate(String branchCode, String rate) {
        return "INSERT INTO AccPrpStatBranchRate (YearMonth, AccBookCode, CenterCode, BranchCode, ClassCode, CarSort, SumPremiumRate)"
                + " VALUES ('202406', '01', '31000000', '" + branchCode + "', 'A', '00', " + rate + ")";
    }

    /**
     * 31000000's A fees of 400 and 40 are shared at 0.25 and 0.75 into BalanceDest4 and
     * BalanceDest5: 100 and 10 for 31010000, 300 and 30 for 31020000. The class 00 row of 999 does
     * not appear in the result. The D1 car sorts 40 and 60 are also summed into D1/00 = 100. The
     * kind 30 row of 50 is the ledger's rest: (300 − 32) − (100 + 10 + 1 + 5 + 2 + 40 + 60) = 50.
     * 31000000 has no rest because 440 − (400 + 40) = 0.
     */
    @Test
    public void sumsTheFeesAddsTheLedgerRestAndSharesOutTheHeadOfficeFees() throws Exception {
        TestDatabase.execute(
                fee("31010000", "A", "00", 100, 10, 1, 5, 2),
                fee("31010000", "D1", "01", 40, 0, 0, 0, 0),
                fee("31010000", "D1", "02", 60, 0, 0, 0, 0),
                fee("31010000", "00", "00", 999, 0, 0, 0, 0),
                fee("31000000", "A", "00", 400, 40, 0, 0, 0),
                ledger("31010000", 300, 32),
                ledger("31000000", 440, 0),
                branchRate("31010000", "0.25"),
                branchRate("31020000", "0.75"),
                "INSERT INTO AccItemFeeSumBalance (YearMonth, AccBookCode, CenterCode, BranchCode, ItemCode, ItemKind, ClassCode, CarSort,"
                        + " BalanceDest1) VALUES ('202406', '01', '31000000', '31090000', '6601', '10', 'A', '00', 1)");

        // The stale 31090000 row seeded above is missing from the expected output, so the run must
        // clear the period first.
        run("202406");

        assertEquals("31000000/10/A/00:400.0/40.0/0.0/0.0/0.0\n"
                + "31010000/10/A/00:100.0/15.0/3.0/100.0/10.0\n"
                + "31010000/10/D1/00:100.0/0.0/0.0/0.0/0.0\n"
                + "31010000/10/D1/01:40.0/0.0/0.0/0.0/0.0\n"
                + "31010000/10/D1/02:60.0/0.0/0.0/0.0/0.0\n"
                + "31010000/30/D/00:50.0/0.0/0.0/0.0/0.0\n"
                + "31020000/10/A/00:0.0/0.0/0.0/300.0/30.0\n", fees("202406"));
    }

    @Test
    public void aPeriodWithoutFeesLeavesNoRows() throws Exception {
        TestDatabase.execute(
                "INSERT INTO AccItemFeeSumBalance (YearMonth, AccBookCode, CenterCode, BranchCode, ItemCode, ItemKind, ClassCode, CarSort,"
                        + " BalanceDest1) VALUES ('202406', '01', '31000000', '31010000', '6601', '10', 'A', '00', 1)",
                "INSERT INTO AccItemFeeSumBalance (YearMonth, AccBookCode, CenterCode, BranchCode, ItemCode, ItemKind, ClassCode, CarSort,"
                        + " BalanceDest1) VALUES ('202405', '01', '31000000', '31010000', '6601', '10', 'A', '00', 7)");

        run("202406");

        assertEquals("", fees("202406"));
        assertEquals("31010000/10/A/00:7.0/0.0/0.0/0.0/0.0\n", fees("202405"));
    }
}
