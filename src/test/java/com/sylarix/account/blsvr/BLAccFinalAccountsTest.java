/*
 * Checks year-end closing against a fresh test database. Each test seeds rows with SQL through
 * TestDatabase, calls the closing code (BLAccFinalAccounts.createProfitVoucher, or
 * DBAccDetailBalTemp directly), and compares table contents as text from TableRows.rows. The
 * expected strings join rows with '|' and columns with single spaces. Each test starts with
 * TestDatabase.fresh(), so the tests share only the KEY prefix and no rows.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/**
 * Year end: the voucher that carries the profit and loss items of the closing period
 * (2024JS) into this year's profit 4103 (createProfitVoucher, type 1). An item with article
 * balances is reversed article by article, one without them as a whole.
 */
public class BLAccFinalAccountsTest {
    /**
     * Values for the center code, book type and book code columns, spliced in first after VALUES
     * (, so every INSERT that uses it must list those three columns first and in that order.
     */
    private static final String KEY = "'31000000', '02', '11'";

    @Test
    public void theProfitAndLossBalancesOfTheYearGoToThisYearsProfit() throws Exception {
        // Resets the database so that only the rows below exist when the voucher is built.
        TestDatabase.fresh();
        // The seed has one currency row, month traces for 202412 and 2024JS, and detail balances
        // for 6001 at -500, 6401 at 300 and 1001 at 900. Item 6001 also has article balances
        // XZ0101/ at -350 and XZ0102/ at -150, which together equal its detail balance.
        TestDatabase.execute(
            "INSERT INTO AccBookCurrency (CenterCode, AccBookType, AccBookCode, BranchCode, CurrencyCode) VALUES (" + KEY + ", '31010000', 'CNY')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder) VALUES (" + KEY + ", '202412', '5', '0')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder) VALUES (" + KEY + ", '2024JS', '6', '0')",
            "INSERT INTO AccDetailBalTrace (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency, F26, BalanceSource, BalanceDest)"
                + " VALUES (" + KEY + ", '2024JS', '6001', '00', 'CNY', '31010000', -500, -500)",
            "INSERT INTO AccDetailBalTrace (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency, F26, BalanceSource, BalanceDest)"
                + " VALUES (" + KEY + ", '2024JS', '6401', '00', 'CNY', '31010000', 300, 300)",
            "INSERT INTO AccDetailBalTrace (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency, F26, BalanceSource, BalanceDest)"
                + " VALUES (" + KEY + ", '2024JS', '1001', '00', 'CNY', '31010000', 900, 900)",
            "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther, Currency, BalanceSource, BalanceDest)"
                + " VALUES (" + KEY + ", '31010000', '2024JS', '6001', '6001/', 'XZ0101/', 'CNY', -350, -350)",
            "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther, Currency, BalanceSource, BalanceDest)"
                + " VALUES (" + KEY + ", '31010000', '2024JS', '6001', '6001/', 'XZ0102/', 'CNY', -150, -150)");

        // Builds the voucher for period 2024JS with type "1" and returns its number.
        String voucherNo = new BLAccFinalAccounts().createProfitVoucher("02", "11", "31000000", "31010000", "31010000", "U1", "2024JS", "1");

        assertEquals("241200001", voucherNo);
        // The voucher belongs to period 2024JS but is dated 2024-12-31, the last day of the 202412
        // month that is traced before it.
        assertEquals("2024JS 6 1 2024-12-31", TableRows.rows("SELECT YearMonth, VoucherType, VoucherFlag, TO_CHAR(VoucherDate, 'YYYY-MM-DD')"
            + " FROM AccMainVoucher WHERE VoucherNo = '241200001'"));
        // Worked example. The -500 of 6001 is reversed per article as debits of 350 and 150, and
        // the 300 of 6401 is reversed as one credit of 300. 4103 takes a matching opposite line
        // for each item (credit 500, debit 300), not a single net 200. Item 1001 with 900 gets no
        // line.
        assertEquals("4103 0 500|4103 300 0|6001 150 0|6001 350 0|6401 0 300",
            TableRows.rows("SELECT ItemCode, DebitDest, CreditDest FROM AccSubVoucher WHERE VoucherNo = '241200001'"
                + " AND YearMonth = '2024JS' ORDER BY ItemCode, DebitDest"));
        // The 350 debit carries the article XZ0101/ in DirectionOther, so the reversal keeps the
        // article of each article balance it came from.
        assertEquals("6001 XZ0101/ 350", TableRows.rows("SELECT ItemCode, DirectionOther, DebitDest FROM AccSubVoucher WHERE DebitDest = 350"));
    }

    /** The closing tallies a session's temporary balance row (getInfo, then update); another session's row stays its own. */
    @Test
    public void updatingASessionsTemporaryBalanceLeavesOtherSessionsRows() throws Exception {
        // Two rows identical in every column except SessionId, each with balances of 100.
        TestDatabase.fresh();
        for (String session : new String[] {"S1", "S2"}) {
            TestDatabase.execute("INSERT INTO AccDetailBalTemp (SessionId, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx,"
                + " DirectionOther, Currency, F26, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear,"
                + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest)"
                + " VALUES ('" + session + "', " + KEY + ", '2024JS', '6001', '00', ' ', 'CNY', '31010000', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 100)");
        }

        DBAccDetailBalTemp temp = new DBAccDetailBalTemp();
        // 0 is the result expected when getInfo loads the S1 row. The setter and update calls
        // below then act on that loaded row.
        assertEquals(0, temp.getInfo("S1", "31000000", "02", "11", "2024JS", "6001", "00", "CNY", "31010000"));
        temp.setBalanceDest("150");
        // Writes the changed BalanceDest back.
        temp.update();

        // S2 still holds 100, so update matches on SessionId and not only on the book, period and
        // item key.
        assertEquals("S1 150|S2 100", TableRows.rows("SELECT SessionId, BalanceDest FROM AccDetailBalTemp ORDER BY SessionId, BalanceDest"));
    }

    /** Adding amounts to a temporary balance row whose item has no article (DirectionOther empty, stored as null). */
    @Test
    public void addingToATemporaryBalanceWithoutArticleKeepsTheAmounts() throws Exception {
        TestDatabase.fresh();
        // DirectionOther is left out of the column list, so the row stores null there.
        TestDatabase.execute("INSERT INTO AccDetailBalTemp (SessionId, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx,"
            + " Currency, F26, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear,"
            + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest)"
            + " VALUES ('S1', " + KEY + ", '2024JS', '6001', '00', 'CNY', '31010000', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 100)");

        DBAccDetailBalTemp temp = new DBAccDetailBalTemp();
        assertEquals(0, temp.getInfo("S1", "31000000", "02", "11", "2024JS", "6001", "00", "CNY", "31010000"));
        // updateDetail works on a connection that the caller opens from the DDCCDATASOURCE
        // property and closes in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Per the assertion below, this call raises DebitDest from 0 to 50 and BalanceDest
            // from 100 to 150.
            temp.updateDetail(dbpool, 50, 50, 0, 0);
        } finally {
            dbpool.close();
        }

        // The row is still found and changed even though its DirectionOther is null.
        assertEquals("50 150", TableRows.rows("SELECT DebitDest, BalanceDest FROM AccDetailBalTemp"));
    }
}
