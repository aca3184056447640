/*
 * Tests BLAccItemArticleBalance's adjustTail and checkFinalData on June 2024 data that books()
 * writes. ledger() writes posted balances and allocated() writes cost-allocation rows. The rows
 * marked as not common expenses, the flag-81 allocation and the other item are there to show what
 * the comparison is expected to ignore. Each test opens its own DbPool, passes it to the method
 * under test and closes it in a finally block. The expected results are read back with
 * TableRows.rows.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/**
 * The item-article balances of the cost allocation set against the month's article
 * balances of item 6601 (what the posted voucher lines left per center, direction and article):
 * adjustTail books the difference per center and direction as an allocated row; checkFinalData refuses an
 * allocation that falls short of the ledger.
 */
public class BLAccItemArticleBalanceTest {

    /** A posted article balance of June 2024: debit, credit and their balance. */
    private static String ledger(String centerCode, String itemCode, String directionIdx, String f05, String f12,
                                 double debit, double credit) {
        // BalanceDest is derived as debit minus credit, for example 1000 and 100 give 900. The
        // doubles are written into the SQL as text such as 1000.0.
        return "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx,"
            + " F05, F12, Currency, DebitDest, CreditDest, BalanceDest) VALUES ('" + centerCode + "', '02', '11', '" + centerCode
            + "', '202406', '" + itemCode + "', '" + directionIdx + "', '" + f05 + "', '" + f12 + "', 'CNY', " + debit + ", "
            + credit + ", " + (debit - credit) + ")";
    }

    /** An allocated item-article balance (item kind 99) of June 2024. */
    private static String allocated(String shareComCode, String directionIdx, String flag, double amount) {
        // Every allocated row uses center 31010000, item 6601, kind 99 and risk 0501. Only the
        // share center, direction, flag and amount vary between them.
        return "INSERT INTO AccItemArticleBalance (YearMonth, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode, ClassCode,"
            + " RiskCode, CarSort, BalanceDest3, Flag, DataFrom, DirectionIdx, ShareComCode) VALUES ('202406', '31010000',"
            + " '31010000', '6601', '99', 'BM31010000', '05', '0501', '00', " + amount + ", '" + flag + "', 'S', '"
            + directionIdx + "', '" + shareComCode + "')";
    }

    private static void books() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            ledger("0000000000", "6601", "6601/01/", "XZ0000", "ZC00", 1000, 100),
            ledger("0000000000", "6601", "6601/01/", "XZ0100", "ZC00", 300, 0),
            ledger("31000000", "6601", "6601/02/", "XZ0507", "ZC99", 500, 200),
            // not common expenses: policy injury (6601/53/), a risk's own article, another item
            ledger("0000000000", "6601", "6601/53/01/", "XZ0000", "ZC00", 70, 0),
            ledger("0000000000", "6601", "6601/01/", "XZ0507", "ZC01", 90, 0),
            ledger("0000000000", "6602", "6602/01/", "XZ0000", "ZC00", 40, 0),
            allocated("0000000000", "6601/01/", "10", 700),
            allocated("0000000000", "6601/01/", "10", 450),
            allocated("0000000000", "6601/01/", "81", 999),
            allocated("31000000", "6601/02/", "20", 300));
    }

    /**
     * The caller owns the returned connection and must close it.
     */
    private static DbPool open() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        return dbpool;
    }

    @Test
    public void booksTheLedgersDifferenceAsAnAllocatedRowPerCenterAndDirection() throws Exception {
        books();
        // The mapping supplies the Flag of the booked row: direction 6601/01/ maps to '11', and
        // the row expected below carries 11.
        TestDatabase.execute("INSERT INTO AccItemFlagMapping (DirectionIdx, Flag) VALUES ('6601/01/', '11')",
            "INSERT INTO AccItemFlagMapping (DirectionIdx, Flag) VALUES ('6601/02/', '12')");
        DbPool dbpool = open();
        try {
            new BLAccItemArticleBalance().adjustTail(dbpool, "202406");
        } finally {
            dbpool.close();
        }
        // 900 + 300 on the ledger against 700 + 450 allocated; center 31000000 is even and gets nothing
        assertEquals("0000000000 6601/01/ 1200 1150 50",
            TableRows.rows("SELECT ShareComCode, DirectionIdx, BalanceDestY, BalanceDestF, Balance FROM AccItemArticleBalance_Adjust"));
        // The new allocated row carries the 50 difference as BalanceDest3, with the center,
        // article, risk, ComLevel and FyType values listed here.
        assertEquals("3400000000 3400000000 6601 BM3400000000 0506 50 11 S 6601/01/ 0000000000 0 FY00",
            TableRows.rows("SELECT CenterCode, BranchCode, ItemCode, ArticleCode, RiskCode, BalanceDest3, Flag, DataFrom,"
                + " DirectionIdx, ShareComCode, ComLevel, FyType FROM AccItemArticleBalance WHERE CenterCode = '3400000000'"));
    }

    @Test
    public void refusesAnAllocationShortOfTheLedgerAndPassesAMonthWithoutVouchers() throws Exception {
        books();
        DbPool dbpool = open();
        try {
            try {
                // The common ledger for 6601/01/ is 1200 against 1150 allocated. The message must
                // contain the text checked below and the shortfall 50.0.
                new BLAccItemArticleBalance().checkFinalData(dbpool, "202406");
                fail("an allocation 50 short of the ledger passed");
            } catch (Exception expected) {
                assertTrue(expected.getMessage(), expected.getMessage().indexOf("共同费用") >= 0
                    && expected.getMessage().indexOf("50.0") >= 0);
            }
            // Adding 50 brings the allocation to 1200, so June must now pass. July has no rows at
            // all and must pass too.
            dbpool.executeUpdate(allocated("0000000000", "6601/01/", "10", 50));
            new BLAccItemArticleBalance().checkFinalData(dbpool, "202406");
            new BLAccItemArticleBalance().checkFinalData(dbpool, "202407");
        } finally {
            dbpool.close();
        }
    }
}
