/*
 * Checks three balance routines against a fresh database. BLAccSumBalanceAll.accountVoucher and
 * deAccountVoucher add a voucher's lines to AccSumBalanceAll and AccArticleBalanceAll and subtract
 * them again. BLAccArticleBalanceAll.transBalance carries a December article balance into January.
 * BLAccArticleBalTemp.dealBalance clears the earlier months of an article temp table. Results are
 * compared as TableRows.rows strings.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/**
 * The balances that a saved voucher's lines post (accountVoucher, as BLAccVoucher calls it):
 * the sum balance of every direction level and the article balance of a line with articles;
 * taking a voucher back (deAccountVoucher) subtracts it again.
 */
public class BLAccSumBalanceAllTest {

    /**
     * Amounts are turned into strings by concatenation, so 100 becomes "100.0" in each of the four
     * amount fields.
     */
    private static AccSubVoucherSchema line(String itemCode, String directionIdx, String directionOther, double debit, double credit) {
        AccSubVoucherSchema schema = new AccSubVoucherSchema();
        schema.setCenterCode("31000000");
        schema.setAccBookType("02");
        schema.setAccBookCode("11");
        schema.setYearMonth("202406");
        schema.setItemCode(itemCode);
        schema.setDirectionIdx(directionIdx);
        schema.setDirectionOther(directionOther);
        schema.setCurrency("CNY");
        schema.setDebitSource("" + debit);
        schema.setCreditSource("" + credit);
        schema.setDebitDest("" + debit);
        schema.setCreditDest("" + credit);
        return schema;
    }

    /**
     * Each voucher debits item 1001 at direction 00 and credits item 4001 at the nested direction
     * 01/02/ with article XZ0101/, so debit equals credit.
     */
    private static BLAccSubVoucher voucher(double amount) throws Exception {
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        blAccSubVoucher.setArr(line("1001", "00", "", amount, 0));
        blAccSubVoucher.setArr(line("4001", "01/02/", "XZ0101/", 0, amount));
        return blAccSubVoucher;
    }

    @Test
    public void postedLinesAddUpPerLevelAndTakingAVoucherBackSubtractsIt() throws Exception {
        TestDatabase.fresh();
        BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
        // Posting 100 and 250 and then taking back the 100 leaves 250. Item 4001 is summed at 00,
        // 01/ and 01/02/, one row per level of its path, and its balance is 0 - 250 = -250.
        blAccSumBalanceAll.accountVoucher(voucher(100));
        blAccSumBalanceAll.accountVoucher(voucher(250));
        blAccSumBalanceAll.deAccountVoucher(voucher(100));

        assertEquals("1001 00 250 0 250 250"
                + "|4001 00 0 250 250 -250"
                + "|4001 01/ 0 250 250 -250"
                + "|4001 01/02/ 0 250 250 -250",
            TableRows.rows("SELECT ItemCode, DirectionIdx, DebitDest, CreditDest, DebitDestYear + CreditDestYear, BalanceDest"
                + " FROM AccSumBalanceAll WHERE YearMonth = '202406' AND BalanceKind = '3' ORDER BY ItemCode, DirectionIdx"));
        // The article row's DirectionIdx joins the item code to the line's full direction path.
        assertEquals("4001 4001/01/02/ XZ0101/ 0 250 -250",
            TableRows.rows("SELECT ItemCode, DirectionIdx, DirectionOther, DebitDest, CreditDest, BalanceDest FROM AccArticleBalanceAll"));
    }

    /** The month end carries a December article balance to January with its quarter's amounts cleared, as its year's. */
    @Test
    public void aDecemberArticleBalanceStartsJanuaryWithoutItsQuarter() throws Exception {
        TestDatabase.fresh();
        // Seeds a 202412 article row whose credit is 250 for the month, 400 for the quarter and
        // 900 for the year, with a balance of -900.
        TestDatabase.execute("INSERT INTO AccArticleBalanceAll (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode,"
            + " DirectionIdx, DirectionOther, Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarter,"
            + " DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear,"
            + " CreditDestYear, BalanceSource, BalanceDest) VALUES ('31000000', '02', '11', '31000000', '202412', '4001',"
            + " '4001/01/02/', 'XZ0101/', 'CNY', 0, 250, 0, 400, 0, 900, 0, 250, 0, 400, 0, 900, -900, -900)");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // transBalance writes a 202501 row from the 202412 one: the -900 balance carries over,
            // while the month, quarter and year credits, source and dest alike, start at 0.
            new BLAccArticleBalanceAll().transBalance(dbpool, "31000000", "02", "11", "202412", "12");
        } finally {
            dbpool.close();
        }

        assertEquals("0 0 0 0 0 0 -900",
            TableRows.rows("SELECT CreditDest, CreditDestQuarter, CreditDestYear, CreditSource, CreditSourceQuarter, CreditSourceYear, BalanceDest"
                + " FROM AccArticleBalanceAll WHERE YearMonth = '202501'"));
    }

    /** Clearing an article temp table's months before the last one (dealBalance) clears them there and nowhere else. */
    @Test
    public void dealingWithArticleTempBalancesClearsTheEarlierMonthsOfThatTable() throws Exception {
        TestDatabase.fresh();
        // Two AccArticleBalTemp months and one earlier-month AccSumBalanceTemp row share session
        // S1, so a clearing that reached the sum temp table would zero its 700s as well.
        TestDatabase.execute(
            "INSERT INTO AccArticleBalTemp (SessionId, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx,"
                + " Currency, DebitDestYear, BalanceSource, BalanceDest) VALUES ('S1', '31000000', '02', '11', '31000000', '202405', '4001', '01/', 'CNY', 300, 300, 300)",
            "INSERT INTO AccArticleBalTemp (SessionId, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx,"
                + " Currency, DebitDestYear, BalanceSource, BalanceDest) VALUES ('S1', '31000000', '02', '11', '31000000', '202406', '4001', '01/', 'CNY', 500, 500, 500)",
            "INSERT INTO AccSumBalanceTemp (SessionId, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind,"
                + " Currency, DebitDestYear, BalanceSource, BalanceDest) VALUES ('S1', '31000000', '02', '11', '202405', '4001', '01/', '3', 'CNY', 700, 700, 700)");

        // Given the session filter and an empty second condition, dealBalance returns the month it
        // kept, 202406.
        assertEquals("202406", new BLAccArticleBalTemp().dealBalance("SessionId = 'S1'", ""));

        assertEquals("202405 0 0 0|202406 500 500 500",
            TableRows.rows("SELECT YearMonth, DebitDestYear, BalanceSource, BalanceDest FROM AccArticleBalTemp ORDER BY YearMonth"));
        assertEquals("700 700 700", TableRows.rows("SELECT DebitDestYear, BalanceSource, BalanceDest FROM AccSumBalanceTemp"));
    }
}
