/*
 * Runs the account-book and cash-journal classes against a test database that each test resets
 * with TestDatabase.fresh and then seeds with raw SQL rows. Each test makes one BLAcc call and
 * checks either the objects it holds (getArr, getArrSub, getSize) or the rows read back through
 * TableRows.rows or a DbPool query. When a test passes a DbPool itself, it opens the pool on the
 * DDCCDATASOURCE property and closes it in finally, so the connection is released even when the
 * call throws. The helpers balance and cashJournal build the shared fixture rows. The helpers line
 * and assertLine find print lines by month and remark, so the assertions do not depend on the
 * order of lines.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

import org.junit.Test;

/** The general ledger of an item for a year (BLAccAccountBook.querySum) from its balances; a cash journal (BLAccDailyAccount.dailyQuery). */
public class BLAccAccountBookTest {
    /**
     * Builds an INSERT for a balance table, fixed to center 31000000, book 02/11, item 1001,
     * direction 00 and currency CNY. The table name is a parameter so the same helper can fill
     * both the trace table and the balance table. The amounts are joined in without quotes, so
     * each must be a numeric SQL literal.
     */
    private static String balance(String table, String kind, String yearMonth, String debit, String credit,
                                  String debitQuarter, String creditQuarter, String debitYear, String creditYear, String balance) {
        return "INSERT INTO " + table + " (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind,"
            + " Currency, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest)"
            + " VALUES ('31000000', '02', '11', '" + yearMonth + "', '1001', '00', '" + kind + "', 'CNY', " + debit + ", " + credit
            + ", " + debitQuarter + ", " + creditQuarter + ", " + debitYear + ", " + creditYear + ", " + balance + ")";
    }

    /**
     * Scans every line and returns the first one whose month and remark both match. Throwing
     * AssertionError turns a missing line into a test failure with the month and remark in the
     * message, instead of a null later on.
     */
    private static AccBookPrtSchema line(BLAccBookPrt book, String yearMonth, String remark) throws Exception {
        for (int i = 0; i < book.getSize(); i++) {
            if (book.getArr(i).getYearMonth().equals(yearMonth) && book.getArr(i).getRemark().equals(remark)) {
                return book.getArr(i);
            }
        }
        throw new AssertionError("no line " + yearMonth + " " + remark);
    }

    /**
     * The schema holds amounts as strings, so each amount is parsed to a double and compared
     * within 1e-9. The debit/credit direction is compared as text.
     */
    private static void assertLine(BLAccBookPrt book, String yearMonth, String remark,
                                   double debit, double credit, double balance, String direction) throws Exception {
        AccBookPrtSchema line = line(book, yearMonth, remark);
        assertEquals(debit, Double.parseDouble(line.getDebit()), 1e-9);
        assertEquals(credit, Double.parseDouble(line.getCredit()), 1e-9);
        assertEquals(balance, Double.parseDouble(line.getBalance()), 1e-9);
        assertEquals(direction, line.getDebitCredit());
    }

    @Test
    public void printsTheOpeningLineAndEachMonthsTotals() throws Exception {
        TestDatabase.fresh();
        // Worked figures: the trace row (kind 2) gives an opening balance of 1000. January adds
        // debit 300 and credit 100, giving 1000 + 300 - 100 = 1200. February adds credit 1300,
        // giving 1200 - 1300 = -100. The quarter and year columns accumulate to debit 300 and
        // credit 1400.
        TestDatabase.execute(
            "INSERT INTO AccItemDefine (AccBookType, AccBookCode, CenterCode, ItemCode, ItemName) VALUES ('02', '11', '31000000', '1001', 'Cash')",
            balance("AccSumBalTrace", "2", "202401", "0", "0", "0", "0", "0", "0", "1000"),
            balance("AccSumBalance", "3", "202401", "300", "100", "300", "100", "300", "100", "1200"),
            balance("AccSumBalance", "3", "202402", "0", "1300", "300", "1400", "300", "1400", "-100"));

        BLAccAccountBook blAccAccountBook = new BLAccAccountBook();
        blAccAccountBook.querySum("02", "11", "1001", "31000000", "2024");
        BLAccBookPrt book = blAccAccountBook.getBLAccBookPrt();

        // Only five lines are checked one by one. The size check makes an extra or missing line
        // fail the test as well.
        assertEquals(7, book.getSize());
        assertLine(book, "202401", "上年结转", 0, 0, 1000, "借");
        assertLine(book, "202401", "本月合计", 300, 100, 1200, "借");
        // The balance of -100 keeps its sign, and the direction switches to the credit mark, while
        // the positive January balances carry the debit mark.
        assertLine(book, "202402", "本月合计", 0, 1300, -100, "贷");
        assertLine(book, "202402", "本季合计", 300, 1400, -100, "贷");
        assertLine(book, "202402", "本年累计", 300, 1400, -100, "贷");
        assertEquals("Cash", line(book, "202402", "本年累计").getItemName());

        // Item 9999 has no AccItemDefine row, so querySum must throw UserException. The catch is
        // empty because reaching it is the expected outcome.
        try {
            blAccAccountBook.querySum("02", "11", "9999", "31000000", "2024");
            fail("an item that is not in the chart");
        } catch (UserException expected) {
        }
    }

    @Test
    public void startsACashJournalFromTheCarryForwardOfTheDayBefore() throws Exception {
        TestDatabase.fresh();
        // The carry-forward closes on 2024-01-31, the day before the queried range, with a balance
        // of 1000. One record follows on 2024-02-05 with a debit of 200 and a balance of 1200.
        TestDatabase.execute(
            "INSERT INTO AccDailyCarryFwd (ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate, BalanceKind, Currency,"
                + " DebitSource, CreditSource, BalanceSource) VALUES ('0', '31000000', '31000000', '02', '11', ' ', DATE '2024-01-31', '2', 'CNY', 0, 0, 1000)",
            "INSERT INTO AccDailyRec (SerialNo, ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, CloseDate, Remark, DebitDest, CreditDest,"
                + " BalanceDest, BalanceSource) VALUES (1, '0', '31000000', '31000000', '02', '11', DATE '2024-02-05', 'cash in', 200, 0, 1200, 1200)");

        BLAccDailyAccount blAccDailyAccount = new BLAccDailyAccount();
        blAccDailyAccount.dailyQuery("0", "31000000", "31000000", "02", "", "11", "2024-02-01", "2024-02-29", "0001", "31000000", 40);

        // Four lines come back in total. The first is the opening line built from the
        // carry-forward, and the second is the seeded record.
        assertEquals(4, blAccDailyAccount.getSize());
        assertEquals("上期结转", blAccDailyAccount.getArr(0).getRemark());
        assertEquals(1000.0, Double.parseDouble(blAccDailyAccount.getArr(0).getBalanceDest()), 1e-9);
        assertEquals("cash in", blAccDailyAccount.getArr(1).getRemark());
    }

    @Test
    public void keepsAnApostropheInTheRemarkOfACashJournalLine() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccDailyRec (SerialNo, ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, CloseDate, Remark, DebitDest, CreditDest,"
                + " BalanceDest, BalanceSource) VALUES (1, '0', '31000000', '31000000', '02', '11', DATE '2024-02-05', 'O''Brien''s deposit', 200, 0, 200, 200)");

        BLAccDailyAccount blAccDailyAccount = new BLAccDailyAccount();
        blAccDailyAccount.dailyQuery("0", "31000000", "31000000", "02", "", "11", "2024-02-01", "2024-02-29", "0001", "31000000", 40);

        // Index 1 is checked because the test expects dailyQuery to put an opening line at index 0
        // even though no carry-forward row is seeded here.
        assertEquals("O'Brien's deposit", blAccDailyAccount.getArr(1).getRemark());
    }

    @Test
    public void savesAPrintLineWithoutAVoucherNumberWithoutTheTextNull() throws Exception {
        TestDatabase.fresh();
        // The row sets no VoucherNo. After queryTemp loads it and save copies it into AccBookPrt,
        // the count requires the column to be SQL NULL, not the text "null".
        TestDatabase.execute("INSERT INTO AccBookPrtTemp (CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx,"
            + " YearMonth, Remark, Flag) VALUES ('31000000', '31000000', '02', '11', '1001', '00', '202401', '上年结转', '3')");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccBookPrt book = new BLAccBookPrt();
            book.queryTemp(dbpool, "CenterCode='31000000' AND YearMonth='202401'");
            book.save(dbpool);
            ResultSet rs = dbpool.query("SELECT COUNT(*) FROM AccBookPrt WHERE Remark = '上年结转' AND VoucherNo IS NULL");
            rs.next();
            assertEquals(1, rs.getInt(1));
            rs.close();
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void startsTheSourceBalanceOfEachItemFromItsOwnCarryForward() throws Exception {
        TestDatabase.fresh();
        // This is the shared start of each trace INSERT. The last two values of each row are
        // BalanceDest and BalanceSource: 800/100 for item 1001 and 350/50 for item 1002.
        String trace = "INSERT INTO AccDetailBalTrace (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency, F26,"
            + " DebitDest, CreditDest, DebitSource, CreditSource, BalanceDest, BalanceSource) VALUES ('31000000', '02', '11', '202312', ";
        // The fixture gives the book a final month of 12 and adds month-trace rows for 202312,
        // 2023JS and 202401, each with its own AccMonthTrace status.
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, Currency, CurrencyCode, FinalMonth) VALUES ('02', '11', 'CNY', 'CNY', 12)",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202312', '2')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '2023JS', '6')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202401', '3')",
            trace + "'1001', '00', 'USD', '31000000', 0, 0, 0, 0, 800, 100)",
            trace + "'1002', '00', 'USD', '31000000', 0, 0, 0, 0, 350, 50)");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            new BLAccAccountBook().genAccBookDeal(dbpool, "02", "11", "31000000", "31000000", "", "2024", "S1", false);
        } finally {
            dbpool.close();
        }
        // Each item's carry-forward line must hold its own pair of values, 800/100 for 1001 and
        // 350/50 for 1002, so values from one item must not reach the other.
        assertEquals("1001 800 100|1002 350 50", TableRows.rows(
            "SELECT ItemCode, Balance, BalanceSource FROM AccBookPrt WHERE Remark = '上期结转' ORDER BY ItemCode"));
    }

    /**
     * Shared fixture for the journal-view tests. Account ZZZ carries 1000 forward on 2024-01-31
     * and receives 200 on 2024-02-05, with both source and destination amounts filled in.
     */
    private static void cashJournal() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccDailyCarryFwd (ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate, BalanceKind, Currency,"
                + " DebitSource, CreditSource, DebitDest, CreditDest, BalanceSource, BalanceDest)"
                + " VALUES ('0', '31000000', '31000000', '02', '11', 'ZZZ', DATE '2024-01-31', '2', 'CNY', 0, 0, 0, 0, 1000, 1000)",
            "INSERT INTO AccDailyRec (SerialNo, ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, Currency, CloseDate, VoucherNo,"
                + " Remark, DebitSource, CreditSource, DebitDest, CreditDest)"
                + " VALUES (1, '0', '31000000', '31000000', '02', '11', 'ZZZ', 'CNY', DATE '2024-02-05', '240200001', 'cash in', 200, 0, 200, 0)");
    }

    @Test
    public void viewsACashJournalFromTheCarryForwardBeforeItsStart() throws Exception {
        cashJournal();
        BLAccDailyAccount blAccDailyAccount = new BLAccDailyAccount();
        blAccDailyAccount.DailyView("02", "11", "31000000", "31000000", "0", "", "2024-02-01", "2024-02-29");

        // The sub-list holds only the receipt and the day total; the carry-forward is not one of
        // its entries. The receipt's running balance is 1000 + 200 = 1200.
        assertEquals(2, blAccDailyAccount.getSizeSub());
        assertEquals("cash in", blAccDailyAccount.getArrSub(0).getRemark());
        assertEquals(1200.0, Double.parseDouble(blAccDailyAccount.getArrSub(0).getBalanceDest()), 1e-9);
        assertEquals("本日合计", blAccDailyAccount.getArrSub(1).getRemark());
    }

    /**
     * The timeout fails the test if DailyView with an empty end date runs past 20 seconds. The
     * result must match the bounded view: the day total at index 1 ends at 1200.
     */
    @Test(timeout = 20000)
    public void viewsACashJournalWithoutAnEndDateUpToItsLastLine() throws Exception {
        cashJournal();
        BLAccDailyAccount blAccDailyAccount = new BLAccDailyAccount();
        blAccDailyAccount.DailyView("02", "11", "31000000", "31000000", "0", "", "2024-02-01", "");

        assertEquals(2, blAccDailyAccount.getSizeSub());
        assertEquals(1200.0, Double.parseDouble(blAccDailyAccount.getArrSub(1).getBalanceDest()), 1e-9);
    }

    @Test
    public void checksTheCashJournalAgainstTheCarryForwardOfEveryDetailGroup() throws Exception {
        cashJournal();
        // The fixture splits the carry-forward into detail group A (1000 on 01-31) and group B
        // (300 on 01-30), then deletes every record. queryData4 up to 2024-02-29 must then return
        // 1000 + 300 = 1300, counting each group's own carry-forward even though the two dates
        // differ.
        TestDatabase.execute(
            "UPDATE AccDailyCarryFwd SET DetailIdx = 'A'",
            "INSERT INTO AccDailyCarryFwd (ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate, BalanceKind, Currency,"
                + " BalanceSource, BalanceDest, DetailIdx)"
                + " VALUES ('0', '31000000', '31000000', '02', '11', 'ZZZ', DATE '2024-01-30', '2', 'CNY', 300, 300, 'B')",
            "DELETE FROM AccDailyRec");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            assertEquals(1300.0, new BLAccDailyAccount().queryData4(dbpool, "0", "31000000", "31000000", "02", "11", "CNY", "", "2024-02-29"), 1e-9);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void createsABankJournalForAnAccountCodeWithAnApostrophe() throws Exception {
        TestDatabase.fresh();
        String rec = "INSERT INTO AccDailyRec (SerialNo, ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate)"
            + " VALUES (";
        // The purview row gives user 0001 access to book 02/11. Two records on 2024-02-05 belong
        // to different accounts: the code with an apostrophe and ZZZ.
        TestDatabase.execute(
            "INSERT INTO AccUserPurview (UserCode, AdminCenterCode, AccBookType, AccBookCode) VALUES ('0001', '31000000', '02', '11')",
            rec + "1, '1', '31000000', '31000000', '02', '11', 'O''Brien', DATE '2024-02-05')",
            rec + "2, '1', '31000000', '31000000', '02', '11', 'ZZZ', DATE '2024-02-05')");

        new BLAccDailyAccount().createDaily("1", "31000000", "31000000", "0001", "31000000", "02", "11", "O'Brien", "2024-02-01", "2024-02-29");

        // After createDaily runs for the apostrophe account, only serial 2 (account ZZZ) is left.
        // So the call clears the rows of the requested account and matches the quoted code
        // exactly, without touching the other account.
        assertEquals("2", TableRows.rows("SELECT SerialNo FROM AccDailyRec"));
    }
}
