/*
 * Checks BLAccReportPrint_All, which sums a period's balances for the whole company without a
 * branch list, along with its premium and paid-amount sums over both voucher tables. The balance
 * helper writes one row per call with book 02/11, item 1001, direction 00, balance kind 3 and
 * currency CNY fixed. It puts the same debit and credit into both the month and the year columns,
 * and the singleton test reuses it.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/** The whole company's figures of a period, as BLAccReportCreate_All reads them for its report cells. */
public class BLAccReportPrint_AllTest {
    /**
     * Debit and credit fill both the month columns (DebitDest, CreditDest) and the year columns
     * (DebitDestYear, CreditDestYear), so month and year queries over one row see the same
     * amounts.
     */
    static String balance(String table, String centerCode, String yearMonth, String debit, String credit, String balance) {
        return "INSERT INTO " + table + " (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind,"
            + " Currency, DebitDest, CreditDest, DebitDestYear, CreditDestYear, BalanceDest) VALUES ('" + centerCode + "', '02', '11', '"
            + yearMonth + "', '1001', '00', '3', 'CNY', " + debit + ", " + credit + ", " + debit + ", " + credit + ", " + balance + ")";
    }

    @Test
    public void sumsEveryBranchAndTheTraceOfThePeriod() throws Exception {
        TestDatabase.fresh();
        // The 202406 rows come from AccSumBalance for two branches and from AccSumBalTrace for a
        // third; the 202405 row checks that only the requested month is summed.
        TestDatabase.execute(
            balance("AccSumBalance", "31000000", "202406", "300", "100", "1200"),
            balance("AccSumBalance", "32000000", "202406", "50", "0", "500"),
            balance("AccSumBalTrace", "33000000", "202406", "20", "0", "80"),
            balance("AccSumBalance", "31000000", "202405", "999", "0", "999")); // another month

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();
            // this month's debit - credit: 200 + 50 + 20
            assertEquals(270.0, Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool, "1", "02", "11", "1001", "", "202406")), 1e-9);
            // month-end balances: 1200 + 500 + 80
            assertEquals(1780.0, Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool, "1", "02", "11", "1001", "", "202406")), 1e-9);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void addsEqualSumsOfBothVoucherTablesAndKeepsDecemberInItsYear() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(BLAccReportPrintAHTest.premium("AccRawVoucher", "1"), BLAccReportPrintAHTest.premium("AccRawVoucherHis", "2"));

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();
            String[] centers = {"31000000"};
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getPremiumData(dbpool, centers, "1", "02", "11", "A", "HALF1", "202301")), 1e-9);
            // getRealPayData reads the same seeded premium rows here, so it also gets 100 from
            // each table, 200 in all.
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getRealPayData(dbpool, centers, "1", "02", "11", "A", "HALF1", "202301")), 1e-9);
            // 12 months back from 202312 starts at 202301 (window 202301 to 202306)
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getPremiumData(dbpool, centers, "1", "02", "11", "A", 12, "202312")), 1e-9);
        } finally {
            dbpool.close();
        }
    }
}
