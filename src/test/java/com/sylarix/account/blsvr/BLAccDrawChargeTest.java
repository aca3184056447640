package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/** The month's expense balances (6601) drawn by cost kind into AccItemArticleBalance, the base of the provisions. */
public class BLAccDrawChargeTest {
    /**
     * Every row is item 6601 in 202406 with F18 '01'. directionIdx carries the cost kind, such as
     * 6601/08/. amount goes in unquoted and must be numeric.
     */
    private static String balance(String centerCode, String directionIdx, String f05, String f12, String f28, String amount) {
        return "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx,"
                + " F05, F12, F18, F28, BalanceDest) VALUES ('" + centerCode + "', '02', '11', '" + centerCode + "', '202406', '6601', '"
                + directionIdx + "', '" + f05 + "', '" + f12 + "', '01', '" + f28 + "', " + amount + ")";
    }

    /**
     * Maps a company code to its centre. The draw uses this to tell which centre a department
     * belongs to.
     */
    private static String company(String comCode, String comName, String centerCode) {
        return "INSERT INTO StatNew_CompanyLevel (ComCode, ComName, CenterCode) VALUES ('" + comCode + "', '" + comName + "', '"
                + centerCode + "')";
    }

    /**
     * Each draw runs on its own pool and transaction. If it throws, the commit is skipped and the
     * pool still closes, so the caller sees the exception.
     */
    private static void prepareBaseData(String yearMonth) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            new BLAccDrawCharge().prepareBaseData(dbpool, yearMonth);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void drawsTheExpensesByKindDepartmentAndRisk() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            company("31010000", "Sales office", "31000000"),
            company("31000100", "综合部", "31000000"),
            company("32010000", "Sales office", "32000000"),
            // labour (two rows of one key), house (a risk row taken for ZC99), and a risk row that is not drawn
            balance("31000000", "6601/08/", "XZ0500", "ZC01", "BM31010000", "300"),
            balance("31000000", "6601/08/", "XZ0500", "ZC01", "BM31010000", "200"),
            balance("31000000", "6601/26/", "XZ0601", "ZC99", "BM31010000", "80"),
            balance("31000000", "6601/08/", "XZ0501", "ZC01", "BM31010000", "999"),
            // other cost booked on a department of another centre: moved to the centre's general department
            balance("31000000", "6601/02/", "XZ0000", "ZC01", "BM32010000", "40"),
            // car cost of the head office on a department that is not BM00: moved to the unshared account
            balance("0000000000", "6601/12/", "XZ0000", "ZC01", "BM0100", "60"),
            // electronics of a 9900 centre: its articlecode12 becomes ZC01
            balance("31009900", "6601/01/02/", "XZ0000", "ZC02", "BM31009901", "25"));

        prepareBaseData("202406");

        // Worked numbers: the two 6601/08/ rows of one key add up to 300 + 200 = 500. The 999 row
        // under XZ0501 is not drawn. BM32010000 belongs to centre 32000000, so its 40 moves to
        // BM31000100 of 31000000. Class and risk come from F05, for example XZ0601 gives 06 and
        // 0601.
        assertEquals("0000000000 31 BM0000000400 00 0000 ZC01 6601/12/ 60"
                + "|31000000 11 BM31010000 05 0500 ZC01 6601/08/ 500"
                + "|31000000 21 BM31010000 06 0601 ZC99 6601/26/ 80"
                + "|31000000 71 BM31000100 00 0000 ZC01 6601/02/ 40"
                + "|31009900 40 BM31009901 00 0000 ZC01 6601/01/02/ 25",
            TableRows.rows("SELECT CenterCode, ItemKind, ArticleCode, ClassCode, RiskCode, ArticleCode12, DirectionIdx, BalanceDest3"
                + " FROM AccItemArticleBalance WHERE YearMonth='202406' AND DataFrom='M' ORDER BY CenterCode, ItemKind"));

        // drawn again, the month is replaced, not added to
        prepareBaseData("202406");
        // 60 + 500 + 80 + 40 + 25 = 705. A second draw adding to the first would give 1410.
        assertEquals("705", TableRows.rows("SELECT SUM(BalanceDest3) FROM AccItemArticleBalance WHERE YearMonth='202406'"));
    }

    @Test
    public void stopsWhenAnExpenseFallsUnderNoCostKind() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            balance("31000000", "6601/08/", "XZ0500", "ZC01", "BM31010000", "300"),
            balance("31000000", "6601/98/", "XZ0000", "ZC01", "BM31010000", "70"));
        try {
            prepareBaseData("202406");
            fail("the draw missed an expense and went on");
        } catch (Exception expected) {
            // The check depends on the exact wording of the message, so rewording it breaks this
            // test.
            assertTrue(expected.getMessage(), expected.getMessage().indexOf("没有处理完毕") >= 0);
        }
    }
}
