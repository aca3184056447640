/*
 * Builds a minimal report R01 in the database along with an Excel template written through
 * JExcelApi. It prints the report for two branches with BLAccReportPrint.printReport and reads the
 * produced workbook back to check its cells. Row 0 becomes the title and rows 1 and 2 are summed
 * across the branches. Row 3's DIV definition is worked out again from those sums rather than by
 * adding the stored ratios, and rows of another month must not leak in. Further tests cover the
 * premium sums shared with the other printers and the refusal of a month that has no stored data.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.io.File;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A created report printed for two branches into a copy of its Excel template. */
public class BLAccReportPrintTest {
    /**
     * Gives each test its own directory for the template file; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Row 0 goes in column 0 and every other row in column 1, the same cell positions that define
     * uses, so each data row lines up with its definition.
     */
    private static String data(String branchCode, int row, String flag, String value) {
        return "INSERT INTO AccReportData (BranchCode, ReportCode, ReportVersion, RowNumber, ColumnNumber, ReportData, Flag, YearMonth)"
            + " VALUES ('" + branchCode + "', 'R01', '1', " + row + ", " + (row == 0 ? 0 : 1) + ", " + value + ", '" + flag + "', '202406')";
    }

    private static String define(int row, String checkFlag, String checkText) {
        return "INSERT INTO AccReportDefine (BranchCode, ReportCode, ReportVersion, RowNumber, ColNumber, CheckText, CheckFlag)"
            + " VALUES ('99999999', 'R01', '1', " + row + ", " + (row == 0 ? 0 : 1) + ", '" + checkText + "', '" + checkFlag + "')";
    }

    /** A report R01 of both branches for 202406 (a summary report, Flag 1), and its template file in the folder. */
    private static void report(File folder) throws Exception {
        // The template has one sheet holding only a footer label at column 0, row 4, below the
        // four report rows, so the test can see that printing leaves the template's own cells in
        // place.
        WritableWorkbook template = Workbook.createWorkbook(new File(folder, "R01.xls"));
        template.createSheet("R01", 0).addCell(new Label(0, 4, "footer"));
        template.write();
        template.close();
        TestDatabase.fresh();
        TestDatabase.execute(
            // Oracle sums the text column ReportData by converting each figure; H2 sums no text, so
            // these figures-only rows are held as numbers (README: Oracle SQL that H2 does not take).
            "ALTER TABLE AccReportData ALTER COLUMN ReportData SET DATA TYPE NUMBER",
            "INSERT INTO PrpDcompany (ComCode, ComCName) VALUES ('31000000', 'Shanghai')",
            "INSERT INTO AccReportMain (BranchCode, ReportCode, ReportType, ReportVersion, Widths, Highs, Flag, FilePath, FileName)"
                + " VALUES ('99999999', 'R01', '01', '1', 2, 4, '1', '" + folder.getPath() + File.separator + "', 'R01.xls')",
            define(0, "1", "title"),
            define(1, "2", "CNY;BQ;1001"),
            define(2, "2", "CNY;NM;1002"),
            define(3, "3", "CNY;BQ;DIV(B2/B3)"),
            data("31000000", 0, "1", "0"),
            data("31000000", 1, "2", "100"),
            data("31000000", 2, "2", "400"),
            data("31000000", 3, "3", "0.25"),
            data("32000000", 0, "1", "0"),
            data("32000000", 1, "2", "50"),
            data("32000000", 2, "2", "200"),
            data("32000000", 3, "3", "0.25"),
            data("32000000", 1, "2", "999").replace("202406", "202405")); // another month
    }

    @Test
    public void sumsTheBranchesIntoTheTemplateAndWorksTheRatiosOutAgain() throws Exception {
        report(folder.getRoot());

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // The figures printed are 100 + 50 = 150 and 400 + 200 = 600; the 999 row of branch
        // 32000000 belongs to 202405 and must not be added.
        blAccReportPrint.printReport(new String[] {"31000000", "32000000"}, "1", "99999999", "R01", "01", "1", "202406", "s1");

        // The printed file is located through the object's getters after printing, so the test
        // makes no assumption about where the output is written.
        Workbook workbook = Workbook.getWorkbook(new File(blAccReportPrint.getReportFilePath() + blAccReportPrint.getReportFileName()));
        try {
            Sheet sheet = workbook.getSheet(0);
            assertEquals("Shanghai", sheet.getCell(0, 0).getContents());   // the title: the first branch's name
            assertEquals(150.0, ((NumberCell) sheet.getCell(1, 1)).getValue(), 1e-9);
            assertEquals(600.0, ((NumberCell) sheet.getCell(1, 2)).getValue(), 1e-9);
            assertEquals("25.000000%", sheet.getCell(1, 3).getContents()); // 150 / 600, not 0.25 + 0.25
            assertEquals("footer", sheet.getCell(0, 4).getContents());     // the template's own cells stay
        } finally {
            workbook.close();
        }
    }

    @Test
    public void addsEqualPremiumsOfBothVoucherTablesAndKeepsDecemberInItsYear() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(BLAccReportPrintAHTest.premium("AccRawVoucher", "1"), BLAccReportPrintAHTest.premium("AccRawVoucherHis", "2"));

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
            String[] centers = {"31000000"};
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getPremiumData(dbpool, centers, "1", "02", "11", "A", "HALF1", "202301")), 1e-9);
            // 12 months back from 202312 starts at 202301 (window 202301 to 202306)
            assertEquals(200.0, Double.parseDouble(blAccReportPrint.getPremiumData(dbpool, centers, "1", "02", "11", "A", 12, "202312")), 1e-9);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void aMonthWithoutCreatedReportDataIsRefused() throws Exception {
        report(folder.getRoot());
        try {
            // Data exists only for 202406, so asking for 202407 must end in a UserException whose
            // message names the report and the month.
            new BLAccReportPrint().printReport(new String[] {"31000000"}, "1", "99999999", "R01", "01", "1", "202407", "s1");
            fail();
        } catch (UserException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("R01无202407报表数据") >= 0);
        }
    }
}
