/*
 * Inserts one identical premium line into AccRawVoucher and one into AccRawVoucherHis. It then
 * checks that BLAccReportPrintAH.getPremiumData adds both tables, once for a half-year period code
 * and once for a 12-month look-back from December. The package-visible premium helper is reused by
 * the other report print tests in this package.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/** Premium of a period summed from the current and the history raw vouchers. */
public class BLAccReportPrintAHTest {
    /**
     * Every row carries SumMoney 100 for center 31000000 in 202301, so a sum over both tables
     * gives 200 and a sum over one table gives 100.
     */
    static String premium(String table, String serialNo) {
        return "INSERT INTO " + table + " (SerialNo, AccBookType, AccBookCode, CenterCode, ReceiptType, F01, F05, PolicyNo1, ItemCode, SumMoney, VoucherYearMonth)"
            + " VALUES (" + serialNo + ", '02', '11', '31000000', 'R00', 'A', '0501', 'P1', '1122', 100, '202301')";
    }

    @Test
    public void addsEqualSumsOfBothTablesAndKeepsDecemberInItsYear() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(premium("AccRawVoucher", "1"), premium("AccRawVoucherHis", "2"));

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccReportPrintAH blAccReportPrintAH = new BLAccReportPrintAH();
            String[] centers = {"31000000"};
            assertEquals(200.0, Double.parseDouble(blAccReportPrintAH.getPremiumData(dbpool, centers, "1", "02", "11", "0501", "HALF1", "202301")), 1e-9);
            // 12 months back from 202312 starts at 202301 (window 202301 to 202306)
            assertEquals(200.0, Double.parseDouble(blAccReportPrintAH.getPremiumData(dbpool, centers, "1", "02", "11", "A", 12, "202312")), 1e-9);
        } finally {
            dbpool.close();
        }
    }
}
