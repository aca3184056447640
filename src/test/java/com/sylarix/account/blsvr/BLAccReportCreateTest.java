/*
 * Tests BLAccReportCreate.create against seeded AccSumBalance rows of book 02/11 for 202406, an
 * AccReportMain header for report R01 under branch 99999999, and AccReportDefine cells whose
 * CheckText holds currency, data type and an item expression separated by semicolons. After create
 * runs, the computed cells are read back through BLAccReportData under branch 31000000. The tests
 * cover item arithmetic with a SUM over computed cells, a formula without its expression that
 * raises a UserException and saves nothing, and a division that keeps a negative sign.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/** A financial report created from the month's AccSumBalance rows by its template's formulas. */
public class BLAccReportCreateTest {
    /**
     * Template header of R01 version 1; every cell made by cell() points to this branch, code and
     * version.
     */
    private static final String MAIN = "INSERT INTO AccReportMain (BranchCode, ReportCode, ReportType, ReportVersion, Widths, Highs)"
        + " VALUES ('99999999', 'R01', '01', '1', 2, 4)";

    /**
     * Debit, credit and balance are spliced unquoted, so they must be numeric SQL literals; every
     * other key is fixed at 31000000, 02/11, 202406, direction 00, kind 3, CNY.
     */
    private static String balance(String itemCode, String debit, String credit, String balance) {
        return "INSERT INTO AccSumBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind,"
            + " Currency, DebitSource, CreditSource, BalanceSource) VALUES ('31000000', '02', '11', '202406', '" + itemCode
            + "', '00', '3', 'CNY', " + debit + ", " + credit + ", " + balance + ")";
    }

    /**
     * Each cell sits in column 1 at the given row; checkText goes inside quotes without escaping,
     * so the formulas passed here must hold no apostrophe.
     */
    private static String cell(int row, String checkFlag, String checkText) {
        return "INSERT INTO AccReportDefine (BranchCode, ReportCode, ReportVersion, RowNumber, ColNumber, CheckText, CheckFlag)"
            + " VALUES ('99999999', 'R01', '1', " + row + ", 1, '" + checkText + "', '" + checkFlag + "')";
    }

    /**
     * Builds the report for center 31000000 and the single template 99999999/R01/01/1 for 202406.
     */
    private static void create() throws Exception {
        new BLAccReportCreate().create("31000000", "02", "11", new String[] {"31000000"}, "1",
            new String[] {"99999999"}, new String[] {"R01"}, new String[] {"01"}, new String[] {"1"}, "202406", "s1");
    }

    @Test
    public void computesTheCellsFromTheBalances() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            balance("1001", "300", "100", "1200"),
            balance("1002", "50", "0", "500"),
            MAIN,
            cell(1, "2", "CNY;BQ;1001+1002"),  // this month's debit - credit: 200 + 50
            cell(2, "2", "CNY;NM;1001-1002"),  // month-end balances: 1200 - 500
            cell(3, "3", "CNY;BQ;SUM(B2:B3)")); // 250 + 700

        create();

        BLAccReportData blAccReportData = new BLAccReportData();
        // Ordering by RowNumber makes index 0, 1 and 2 match template rows 1, 2 and 3.
        blAccReportData.query("BranchCode='31000000' AND ReportCode='R01' AND YearMonth='202406' ORDER BY RowNumber", 0);
        assertEquals(3, blAccReportData.getSize());
        assertEquals(250.0, Double.parseDouble(blAccReportData.getArr(0).getReportData()), 1e-9);
        assertEquals(700.0, Double.parseDouble(blAccReportData.getArr(1).getReportData()), 1e-9);
        // This passes only if the SUM cell is computed from the values of the two cells before it.
        assertEquals(950.0, Double.parseDouble(blAccReportData.getArr(2).getReportData()), 1e-9);
    }

    @Test
    public void aFormulaWithoutItsExpressionStopsTheReportAndSavesNoCell() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(balance("1001", "300", "100", "1200"), MAIN,
            cell(1, "2", "CNY;BQ;1001"),
            cell(2, "2", "CNY;BQ")); // currency and data type but no items

        // create must throw a UserException; reaching fail means the cell without items was
        // accepted.
        try {
            create();
            fail("a formula without items was taken");
        } catch (UserException e) {
            // The message must name the broken formula text, so the user can find the faulty cell.
            assertTrue(e.getMessage(), e.getMessage().contains("CNY;BQ"));
        }
        // Cell 1 is valid on its own, yet no row may exist: one failing cell keeps every cell of
        // the report from being saved. No YearMonth filter is used, so rows of any month count.
        BLAccReportData blAccReportData = new BLAccReportData();
        blAccReportData.query("BranchCode='31000000' AND ReportCode='R01'", 0);
        assertEquals(0, blAccReportData.getSize());
    }

    @Test
    public void aRatioOverANegativeBalanceKeepsItsSign() throws Exception {
        TestDatabase.fresh();
        // Debit and credit are zero, so only the NM balances 1200 and -500 can shape the result.
        TestDatabase.execute(balance("1001", "0", "0", "1200"), balance("1002", "0", "0", "-500"), MAIN,
            cell(1, "2", "CNY;NM;1001%1002")); // 1200 / -500

        create();

        BLAccReportData blAccReportData = new BLAccReportData();
        blAccReportData.query("BranchCode='31000000' AND ReportCode='R01' AND YearMonth='202406'", 0);
        assertEquals(1, blAccReportData.getSize());
        // 1200 / -500 = -2.4; the result must keep the minus sign rather than come out as 2.4.
        assertEquals(-2.4, Double.parseDouble(blAccReportData.getArr(0).getReportData()), 1e-9);
    }
}
