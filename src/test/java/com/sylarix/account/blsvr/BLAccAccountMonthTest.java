/*
 * Exercises the month close of BLAccAccountMonth on a fresh H2 database: setUp seeds one book with
 * FinalMonth 12, month traces 202405 at state 5 and 202406 at state 3, one voucher with flag 4 and
 * one 202406 row in each of three balance tables. Each test runs sealAccount, batchMonth or
 * checkVoucherBalance and compares query results from TableRows with fixed strings; the failure
 * case also checks that nothing was written.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.junit.Before;
import org.junit.Test;

/**
 * The month close of a book (sealAccount). June is a quarter end: the month's and the
 * quarter's amounts start again in July, the year's go on; June's balances are kept in the traces.
 */
public class BLAccAccountMonthTest {
    /**
     * CenterCode, AccBookType and AccBookCode shared by every seeded row; they match the three
     * identifying arguments each call passes.
     */
    private static final String KEY = "'31000000', '02', '11'";

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // The amounts all differ (month 100/40, quarter 300/90, year 700/200, balance 900), so
        // each assertion shows exactly which ones were reset and which were carried.
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, Currency, CurrencyCode, FinalMonth) VALUES ('02', '11', 'CNY', 'CNY', 12)",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder, Flag) VALUES (" + KEY + ", '202405', '5', '0', '1')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder, Flag) VALUES (" + KEY + ", '202406', '3', '0', '1')",
            "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, VoucherNo, VoucherFlag) VALUES (" + KEY + ", '31000000', '202406', '240600001', '4')",
            "INSERT INTO AccSumBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency,"
                + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '1001', '00', '3', 'CNY', 100, 40, 300, 90, 700, 200, 900)",
            "INSERT INTO AccDetailBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency,"
                + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '1001', '00', 'CNY', 100, 40, 300, 90, 700, 200, 900)",
            "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther, Currency,"
                + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest)"
                + " VALUES (" + KEY + ", '31000000', '202406', '1001', '1001/', 'BM31000000/', 'CNY', 100, 40, 300, 90, 700, 200, 900)");
    }

    @Test
    public void closingJuneOpensJulyWithTheBalancesCarriedForward() throws Exception {
        new BLAccAccountMonth().sealAccount("31000000", "02", "11");

        // June goes from state 3 to 5, July opens at 3 and May stays at 5.
        assertEquals("202405 5|202406 5|202407 3",
            TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace ORDER BY YearMonth"));
        BLAccMonthTrace current = new BLAccMonthTrace();
        current.getCurrYearMonth("31000000", "02", "11");
        // getCurrYearMonth must now report 202407 as the open month.
        assertEquals("202407", current.getArr(0).getYearMonth());
        assertEquals("202406 100000000", TableRows.rows("SELECT YearMonth, SealState FROM AccSealTrace"));
        // The June voucher is no longer in AccMainVoucher after the close.
        assertEquals("0", TableRows.rows("SELECT COUNT(*) FROM AccMainVoucher"));
        String amounts = "SELECT YearMonth, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest FROM ";
        // Worked example: July is a new quarter, so month 100/40 and quarter 300/90 become 0 while
        // year 700/200 and balance 900 carry over.
        assertEquals("202407 0 0 0 0 700 200 900", TableRows.rows(amounts + "AccSumBalance"));
        assertEquals("202407 0 0 0 0 700 200 900", TableRows.rows(amounts + "AccDetailBalance"));
        // Unlike the sum and detail tables, whose single row now reads 202407, the article table
        // keeps its June row beside the new July row.
        assertEquals("202406 100 40 300 90 700 200 900|202407 0 0 0 0 700 200 900",
            TableRows.rows(amounts + "AccArticleBalance ORDER BY YearMonth"));
        // The trace tables hold June's figures as they were before the close.
        assertEquals("202406 100 40 300 90 700 200 900", TableRows.rows(amounts + "AccSumBalTrace"));
        assertEquals("202406 100 40 300 90 700 200 900", TableRows.rows(amounts + "AccDetailBalTrace"));
    }

    @Test
    public void closingTheFinalMonthOpensTheClosingPeriodAndStartsTheYearAgain() throws Exception {
        // Moves the open month to 202412, the book's FinalMonth, drops 202405 and the article
        // rows, zeroes 1001's quarter amounts and adds item 6001 with credit 50 in the month, 500
        // in the year and balance -500.
        TestDatabase.execute(
            "UPDATE AccMonthTrace SET YearMonth = '202412' WHERE YearMonth = '202406'",
            "DELETE FROM AccMonthTrace WHERE YearMonth = '202405'",
            "UPDATE AccMainVoucher SET YearMonth = '202412'",
            "UPDATE AccSumBalance SET YearMonth = '202412', DebitDestQuarter = 0, CreditDestQuarter = 0",
            "UPDATE AccDetailBalance SET YearMonth = '202412'",
            "DELETE FROM AccArticleBalance",
            "INSERT INTO AccSumBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency,"
                + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest)"
                + " VALUES (" + KEY + ", '202412', '6001', '00', '3', 'CNY', 0, 50, 0, 0, 0, 500, -500)");

        new BLAccAccountMonth().sealAccount("31000000", "02", "11");

        // Closing 202412 adds a 2024JS row at state 6 before 202501 opens at 3.
        assertEquals("202412 5|2024JS 6|202501 3",
            TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace ORDER BY YearMonth"));
        assertEquals("1000000000", TableRows.rows("SELECT SealState FROM AccSealTrace"));
        // a new year: every amount starts again and the profit and loss items start from nothing
        assertEquals("1001 202501 0 0 0 900|6001 202501 0 0 0 0", TableRows.rows(
            "SELECT ItemCode, YearMonth, DebitDest, CreditDestYear, DebitDestYear, BalanceDest FROM AccSumBalance ORDER BY ItemCode"));
        // Worked example: both items are traced at 202412 with BalanceKind 3, at 2024JS with 6 and
        // at 202501 with 2; 1001 keeps 900 throughout while 6001 stays -500 until 202501, where it
        // reads 0.
        assertEquals("202412 3 1001 900|202412 3 6001 -500|2024JS 6 1001 900|2024JS 6 6001 -500|202501 2 1001 900|202501 2 6001 0",
            TableRows.rows("SELECT YearMonth, BalanceKind, ItemCode, BalanceDest FROM AccSumBalTrace ORDER BY YearMonth, ItemCode"));
    }

    @Test
    public void theBatchRegistersTheMonthAfterTheYearEndPastTheClosingPeriod() throws Exception {
        // Only the trace moves to 202412; balances and the voucher stay in 202406, since
        // batchMonth is called on its own without sealAccount.
        TestDatabase.execute("UPDATE AccMonthTrace SET YearMonth = '202412' WHERE YearMonth = '202406'");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            new BLAccAccountMonth().batchMonth(dbpool, "31000000", "02", "11", "202412", 1);
        } finally {
            dbpool.close();
        }
        // '2024JS' sorts after '202412' as a string because 'J' follows '1', so this query would
        // list a 2024JS row too; the single expected row 202501 shows none was written.
        assertEquals("202501 3 0 1", TableRows.rows("SELECT YearMonth, AccMonthStat, NumOrder, Flag FROM AccMonthTrace WHERE YearMonth > '202412'"));
    }

    @Test
    public void aMonthWithAnUnpostedVoucherDoesNotClose() throws Exception {
        // Flag 1 makes the voucher unposted for this check: the close must throw UserException,
        // and the catch block confirms that traces, balances and the seal trace are untouched.
        TestDatabase.execute("UPDATE AccMainVoucher SET VoucherFlag = '1'");
        try {
            new BLAccAccountMonth().sealAccount("31000000", "02", "11");
            // Reached only if sealAccount returns normally.
            fail("a month with an unposted voucher was closed");
        } catch (UserException e) {
            assertEquals("202405 5|202406 3", TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace ORDER BY YearMonth"));
            assertEquals("202406 100", TableRows.rows("SELECT YearMonth, DebitDest FROM AccSumBalance"));
            assertEquals("0", TableRows.rows("SELECT COUNT(*) FROM AccSealTrace"));
        }
    }

    /** A posted voucher line of 202406 and its item's summary balance in 'BWB' (the check reads both). */
    private static String[] posted(String itemCode, String directionOther, double balance) {
        // The same balance goes into the voucher line's BalanceDest and the 'BWB' summary row;
        // item code and DirecitonOther vary by call, while the month, voucher number, sequence 1
        // and direction '01/' are fixed.
        return new String[] {
            "INSERT INTO AccSubVoucherHis (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SequenceNo, ItemCode, F26, DirectionIdx,"
                + " DirecitonOther, LastBalanceDest, BalanceDest) VALUES (" + KEY + ", '202406', '240600001', 1, '" + itemCode + "', '31000000',"
                + " '01/', '" + directionOther + "', 0, " + balance + ")",
            "INSERT INTO AccSumBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '" + itemCode + "', '01/', '3', 'BWB', " + balance + ")"};
    }

    /**
     * Runs the check for 202406 on its own pool and closes the pool even when the check throws; an
     * exception fails the calling test.
     */
    private static void checkVoucherBalance() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            new BLAccAccountMonth().checkVoucherBalance(dbpool, "31000000", "02", "11", "202406");
        } finally {
            dbpool.close();
        }
    }

    @Test(timeout = 20000)
    public void theVoucherBalanceCheckEndsWhenTheDetailBalancesRunOutFirst() throws Exception {
        // Both items are posted, but the detail rows cover 2001 with X and 2002 with A while
        // 2002's voucher line carries B; the test passes if the check returns within the 20-second
        // timeout.
        TestDatabase.execute(posted("2001", "X", 100));
        TestDatabase.execute(posted("2002", "B", 30));
        TestDatabase.execute(
            "INSERT INTO AccDetailBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, DirecitonOther, Currency, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '2001', '01/', 'X', 'BWB', 100)",
            "INSERT INTO AccDetailBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, DirecitonOther, Currency, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '2002', '01/', 'A', 'BWB', 30)");
        checkVoucherBalance();
    }

    @Test
    public void theVoucherBalanceCheckTakesAnItemWithoutDetailBalances() throws Exception {
        // Three posted items and a detail balance only for 2001; passing means the check returns
        // without throwing for 2002 and 2003 too.
        TestDatabase.execute(posted("2001", "X", 100));
        TestDatabase.execute(posted("2002", "X", 30));
        TestDatabase.execute(posted("2003", "X", 20));
        TestDatabase.execute(
            "INSERT INTO AccDetailBalance (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, DirecitonOther, Currency, BalanceDest)"
                + " VALUES (" + KEY + ", '202406', '2001', '01/', 'X', 'BWB', 100)");
        checkVoucherBalance();
    }
}
