/*
 * Seeds AccReportBaseData rows into a fresh test database and checks that
 * BLAccReportBaseData.parseExpressions sums only the rows that match the formula's report,
 * company, date range and valid status before it works out the arithmetic. A second test expects
 * exportXls to throw FileNotFoundException for a report file that does not exist. The row helper
 * fixes report R01 and currency CNY, so each call varies only the company, date, item, value and
 * status.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;

/** A report cell's <R> formula summed from AccReportBaseData and evaluated. */
public class BLAccReportBaseDataTest {
    /**
     * The value is placed in the SQL without quotes and every other field inside quotes, so value
     * must be a numeric literal such as "100".
     */
    private static String row(String comCode, String startDate, String itemCode, String value, String validStatus) {
        return "INSERT INTO AccReportBaseData (ReportCode, ComCode, StartDate, Currency, ItemCode, ItemValue, ValidStatus)"
            + " VALUES ('R01', '" + comCode + "', '" + startDate + "', 'CNY', '" + itemCode + "', " + value + ", '" + validStatus + "')";
    }

    @Test
    public void evaluatesAFormulaOverTheBaseFigures() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            row("31000000", "2024-06-03", "2001", "100", "1"),
            row("31000000", "2024-06-20", "2001", "50", "1"),
            row("31000000", "2024-06-20", "2003", "40", "1"),
            row("31000000", "2024-06-20", "2005", "10", "1"),
            row("31000000", "2024-06-20", "2003", "999", "0"),  // not valid
            row("31000000", "2024-07-01", "2001", "999", "1"),  // outside the dates
            row("32000000", "2024-06-20", "2001", "999", "1")); // another company

        // parseExpressions is handed an open pool, so the test opens it itself and closes it in
        // finally even when the assertion fails.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // 2001 = 150, 20% = 150 + 40 + 10 = 200, 2003 = 40: 150 * 2 - (200 - 40) = 140
            assertEquals(140.0, new BLAccReportBaseData().parseExpressions(dbpool,
                "<R>R01;31000000;2024-06-01~2024-06-30;CNY;[2001]*2-([20%]-[2003])"), 1e-9);
        } finally {
            dbpool.close();
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void aMissingReportFileFailsTheExport() throws Exception {
        TestDatabase.fresh();
        new BLAccReportBaseData().exportXls(new File("no-such-report.xls"));
    }
}
