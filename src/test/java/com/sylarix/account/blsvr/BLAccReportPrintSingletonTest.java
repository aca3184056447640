/*
 * Checks BLAccReportPrintSingleton. Its balance figures come from a period loaded once by the
 * static initBalance rather than from a pool passed on each call. Its voucher sums take a pool, as
 * the other report printers do. Balance rows are built with BLAccReportPrint_AllTest.balance,
 * which writes the same debit and credit into both the month and the year columns.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/** A report's figures read from the balances of its period, loaded once into memory. */
public class BLAccReportPrintSingletonTest {
    @Test
    public void readsTheBranchesBalancesFromThePeriodLoadedOnce() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            BLAccReportPrint_AllTest.balance("AccSumBalance", "31000000", "202406", "900", "300", "1200"),
            BLAccReportPrint_AllTest.balance("AccSumBalance", "32000000", "202406", "200", "0", "500"),
            BLAccReportPrint_AllTest.balance("AccSumBalTrace", "33000000", "202406", "30", "0", "80"),
            BLAccReportPrint_AllTest.balance("AccSumBalance", "34000000", "202406", "999", "0", "999"),  // a branch not asked for
            BLAccReportPrint_AllTest.balance("AccSumBalance", "31000000", "202405", "777", "0", "777")); // another month
        // initBalance runs after the inserts and before any getData call; only 202406 is loaded,
        // which is why the 202405 query below returns 0 even though a 202405 row exists.
        BLAccReportPrintSingleton.initBalance("202406");

        BLAccReportPrintSingleton blAccReportPrint = new BLAccReportPrintSingleton();
        // Branch 34000000 has a row but is left out of the array, so its 999 must not appear in
        // either sum. 33000000 exists only in AccSumBalTrace, so its 80 and 30 show that the trace
        // table is read as well.
        String[] centers = {"31000000", "32000000", "33000000"};
        // month-end balances: 1200 + 500 + 80
        assertEquals(1780.0, Double.parseDouble(blAccReportPrint.getData(centers, "1", "02", "11", "1001", "", "202406")), 1e-9);
        // the year's debit - credit: 600 + 200 + 30
        assertEquals(830.0, Double.parseDouble(blAccReportPrint.getJFBNData(centers, "1", "02", "11", "1001", "", "202406")), 1e-9);
        // only the loaded period is there
        assertEquals(0.0, Double.parseDouble(blAccReportPrint.getData(centers, "1", "02", "11", "1001", "", "202405")), 1e-9);
    }

    @Test
    public void addsEqualSumsOfBothVoucherTablesAndKeepsDecemberInItsYear() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(BLAccReportPrintAHTest.premium("AccRawVoucher", "1"), BLAccReportPrintAHTest.premium("AccRawVoucherHis", "2"));

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccReportPrintSingleton blAccReportPrint = new BLAccReportPrintSingleton();
            String[] centers = {"31000000"};
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getRealPayData(dbpool, centers, "1", "02", "11", "A", "HALF1", "202301")), 1e-9);
            // 12 months back from 202312 starts at 202301 (window 202301 to 202306)
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getPremiumData(dbpool, centers, "1", "02", "11", "A", 12, "202312")), 1e-9);
        } finally {
            dbpool.close();
        }
    }
}
