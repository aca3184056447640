/*
 * Tests books and their branch links, center opening, the monthly article book, article totals and
 * the lookup of a company's center. setUp seeds a four-level company tree in PrpDcompany that
 * every test shares. Some tests reuse the books and voucher helpers of BLAccVoucherEntryTest and
 * post real vouchers: save, then check, then count. Those vouchers feed the article book, which
 * genCMArtiBook builds for one month and the tests read back from AccBookArticle.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.account.schema.AccBookCenterSchema;
import com.sylarix.account.schema.AccBookSchema;
import com.sylarix.account.util.CenterCodeUtils;

import org.junit.Before;
import org.junit.Test;

/** Books and organisation. */
public class BLAccBookTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // The tree is head 00000000, then 31000000 with CenterFlag 1, then 31010000 with
        // CenterFlag 2, then 31010100 under 31010000 with no flag. Each row names its parent in
        // UpperComCode.
        TestDatabase.execute(
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('00000000', 'Head', '00000000', '1', '', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31000000', 'Province', '00000000', '2', '1', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31010000', 'City', '31000000', '3', '2', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31010100', 'Sales', '31010000', '4', '', '1')");
    }

    @Test
    public void savesABookQueriesItCancelsItAndFindsItsCurrencyForACompany() throws Exception {
        // A new USD book 01/02 with final month 12 and flag 1, saved through BLAccBook.
        AccBookSchema book = new AccBookSchema();
        book.setAccBookType("01");
        book.setAccBookCode("02");
        book.setAccBookName("USD book");
        book.setCurrency("USD");
        book.setFinalMonth("12");
        book.setExchangeType("1");
        book.setItemLen("4");
        book.setFlag("1");
        BLAccBook blAccBook = new BLAccBook();
        blAccBook.setArr(book);
        blAccBook.save();

        // Links the same book to branch 31010000 of center 31000000, which is the link
        // getAccCurrency follows later.
        AccBookBranchSchema branch = new AccBookBranchSchema();
        branch.setCenterCode("31000000");
        branch.setAccBookType("01");
        branch.setAccBookCode("02");
        branch.setBranchCode("31010000");
        branch.setValidStatus("1");
        branch.setFlag("1");
        BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
        blAccBookBranch.setArr(branch);
        blAccBookBranch.save();

        blAccBook = new BLAccBook();
        blAccBook.query("AccBookType='01' AND AccBookCode='02'");
        assertEquals(1, blAccBook.getSize());
        assertEquals("USD book", blAccBook.getArr(0).getAccBookName());
        assertEquals("USD", blAccBook.getArr(0).getCurrency());
        assertEquals("12", blAccBook.getArr(0).getFinalMonth());

        // the sales unit 31010100 keeps its accounts in branch 31010000 of center 31000000
        BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();
        blAccBookCurrency.getAccCurrency("31010100");
        assertEquals(1, blAccBookCurrency.getSize());
        assertEquals("USD", blAccBookCurrency.getArr(0).getCurrencyCode());
        // The currency name comes back as the book's name, "USD book", rather than as a separate
        // currency label.
        assertEquals("USD book", blAccBookCurrency.getArr(0).getCurrencyName());

        // The test changes the schema returned by getArr(0) and then calls saveWithCancel on the
        // same object. The re-query must find the row still present, with flag 0 and its currency
        // unchanged.
        AccBookSchema cancelled = blAccBook.getArr(0);
        cancelled.setFlag("0");
        blAccBook.saveWithCancel();
        blAccBook.query("AccBookType='01' AND AccBookCode='02'");
        assertEquals(1, blAccBook.getSize());
        assertEquals("0", blAccBook.getArr(0).getFlag());
        assertEquals("USD", blAccBook.getArr(0).getCurrency());

        // The branch link is cancelled the same way, by setting ValidStatus to 0 before
        // saveWithCancel.
        blAccBookBranch.getArr(0).setValidStatus("0");
        blAccBookBranch.saveWithCancel();
        blAccBookBranch.query("CenterCode='31000000' AND BranchCode='31010000'");
        assertEquals("0", blAccBookBranch.getArr(0).getValidStatus());
    }

    @Test
    public void openingACenterCopiesTheTemplateCentersItemArticleLinks() throws Exception {
        // The fixture holds one article code and one item-article link owned by center 99999999,
        // the code that getCenterCode returns for the head company and for an empty code.
        TestDatabase.execute(
            "INSERT INTO AccArticleCode (ArticleCode, ArticleName, EndFlag, FlowDirection, ValidStatus, Flag) VALUES ('XJ01', 'Cash', '2', '1', '1', '')",
            "INSERT INTO AccItemArticle (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, ArticleCode, ValidStatus, Flag)"
                + " VALUES ('02', '11', '99999999', '1001', '1001/', 'XJ01', '1', '')");
        AccBookCenterSchema center = new AccBookCenterSchema();
        center.setCenterCode("31000000");
        center.setAccBookType("02");
        center.setAccBookCode("11");
        center.setValidStatus("1");
        center.setFlag("1");
        BLAccBookCenter blAccBookCenter = new BLAccBookCenter();
        blAccBookCenter.setArr(center);
        // Saving the new center 31000000 with true must copy the template center's link, keeping
        // the book, direction, article and status values. The SELECT filters on CenterCode
        // 31000000, so the copy must carry the new center's code.
        blAccBookCenter.save(true);

        assertEquals("02 11 1001/ XJ01 1", TableRows.rows(
            "SELECT AccBookType, AccBookCode, DirectionIdx, ArticleCode, ValidStatus FROM AccItemArticle WHERE CenterCode='31000000'"));
    }

    @Test
    public void theArticleBookOfAMonthOpensWithTheClosingBalanceOfThePostedMonthBefore() throws Exception {
        BLAccVoucherEntryTest.books();
        TestDatabase.execute(
            "INSERT INTO AccCenterArticle (CenterCode, ArticleCode, EndFlag) VALUES ('31000000', 'BM31000000', '2')",
            "INSERT INTO AccCenterArticle (CenterCode, ArticleCode, EndFlag) VALUES ('31000000', 'XJ01', '2')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder)"
                + " VALUES ('31000000', '02', '11', '202407', '3', '0')");
        // June gets 500 + 120 = 620 on articles BM31000000/XJ01/. After June is closed, July's 30
        // gives 620 + 30 = 650.
        postCashOnArticles("202406", "500.00");
        postCashOnArticles("202406", "120.00");
        TestDatabase.execute("UPDATE AccMonthTrace SET AccMonthStat='5' WHERE YearMonth='202406'"); // June closed
        postCashOnArticles("202407", "30.00");

        new BLAccBookArticle().genCMArtiBook("31000000", "02", "11", "202407");
        // July's line runs on from June's closing balance 620
        assertEquals("BM31000000/XJ01/ 30 650", TableRows.rows(
            "SELECT DirectionOther, Debit, Balance FROM AccBookArticle WHERE YearMonth='202407'"));
    }

    @Test
    public void theArticleBookPutsEighteenLinesOnAPageAndGoesOnWithTheNextPage() throws Exception {
        // Twenty history lines, each a debit of 1. Voucher numbers run from '2407101' to
        // '2407120', so ORDER BY VoucherNo returns them in entry order.
        for (int i = 1; i <= 20; i++) {
            TestDatabase.execute("INSERT INTO AccSubVoucherHis (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo,"
                + " ItemCode, DirectionIdx, DirecitonOther, Currency, DebitSource, CreditSource, DebitDest, CreditDest)"
                + " VALUES ('31000000', '02', '11', '202407', '2407" + (100 + i) + "', 1, '1001', '00', 'BM31000000/XJ01/', 'BWB', 1, 0, 1, 0)");
        }

        new BLAccBookArticle().genCMArtiBook("31000000", "02", "11", "202407");
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            expected.append(i > 0 ? "|" : "").append(i / 18 + 1).append(" ").append(i % 18 + 1).append(" ").append(i + 1);
        }
        assertEquals(expected.toString(), TableRows.rows(
            "SELECT PrintPage, PrintLine, Balance FROM AccBookArticle WHERE YearMonth='202407' ORDER BY VoucherNo"));
    }

    @Test
    public void theArticleTotalsOfAnItemComeBackPerArticleCode() throws Exception {
        // The fixture has two balance rows for the same item and direction, split by article: XJ01
        // with 30 and XJ02 with 50.
        TestDatabase.execute(
            "INSERT INTO AccArticleCode (ArticleCode, ArticleName, EndFlag, FlowDirection, ValidStatus, Flag) VALUES ('XJ01', 'Cash', '2', '1', '1', '')",
            "INSERT INTO AccArticleCode (ArticleCode, ArticleName, EndFlag, FlowDirection, ValidStatus, Flag) VALUES ('XJ02', 'Bank', '2', '1', '1', '')",
            "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, ArticleCode,"
                + " DirectionOther, Currency, DebitDest, CreditDest, BalanceDest)"
                + " VALUES ('31000000', '02', '11', '31000000', '202407', '1001', '1001/01/', 'XJ01', 'BM31000000/XJ01/', 'BWB', 30, 0, 30)",
            "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, ArticleCode,"
                + " DirectionOther, Currency, DebitDest, CreditDest, BalanceDest)"
                + " VALUES ('31000000', '02', '11', '31000000', '202407', '1001', '1001/01/', 'XJ02', 'BM31000000/XJ02/', 'BWB', 50, 0, 50)");

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        blAccArticleBalance.queryTotalArticle("02", "11", "202407");
        // queryTotalArticle must keep the two articles apart and return them in the order XJ01
        // then XJ02. intValue drops the decimal part of the debit so the comparison is done on
        // whole numbers.
        assertEquals(2, blAccArticleBalance.getSize());
        assertEquals("1001/01/ XJ01 30", blAccArticleBalance.getArr(0).getDirectionIdx() + " "
            + blAccArticleBalance.getArr(0).getArticleCode() + " " + Double.valueOf(blAccArticleBalance.getArr(0).getDebitDest()).intValue());
        assertEquals("1001/01/ XJ02 50", blAccArticleBalance.getArr(1).getDirectionIdx() + " "
            + blAccArticleBalance.getArr(1).getArticleCode() + " " + Double.valueOf(blAccArticleBalance.getArr(1).getDebitDest()).intValue());
    }

    /** A cash receipt in the book currency (BWB) on articles BM31000000/XJ01/, checked and posted in its month. */
    private static void postCashOnArticles(String yearMonth, String amount) throws Exception {
        // The voucher's month is replaced, and its date becomes the 15th of that month ("202406"
        // gives "2024-06-15"). Both sub-lines are switched to BWB, and only the first one gets the
        // article path.
        BLAccVoucher voucher = BLAccVoucherEntryTest.voucher(amount, amount);
        voucher.getBLAccMainVoucher().getArr(0).setYearMonth(yearMonth);
        voucher.getBLAccMainVoucher().getArr(0).setVoucherDate(yearMonth.substring(0, 4) + "-" + yearMonth.substring(4) + "-15");
        voucher.getBLAccSubVoucher().getArr(0).setCurrency("BWB");
        voucher.getBLAccSubVoucher().getArr(1).setCurrency("BWB");
        voucher.getBLAccSubVoucher().getArr(0).setDirectionOther("BM31000000/XJ01/");
        voucher.save();
        BLAccVoucher check = new BLAccVoucher();
        // Checks every voucher in the month whose VoucherFlag is 1, then posts the month through
        // count.
        check.getBLAccMainVoucher().query("CenterCode='31000000' AND YearMonth='" + yearMonth + "' AND VoucherFlag='1'", 0);
        check.check("1");
        new BLAccVoucher().count("02", "11", yearMonth, "31000000", "", "", "", "0002", "31000000", "2024-07-31", "31000000");
    }

    @Test
    public void findsTheProvinceAboveACompanyAndTheDefaultForAnEmptyCode() throws Exception {
        CenterCodeUtils centerCodeUtils = new CenterCodeUtils();
        // A sales company climbs to 31000000, the company above it with CenterFlag 1. That company
        // maps to itself. The head code and an empty code both fall back to 99999999.
        assertEquals("31000000", centerCodeUtils.getCenterCode("31010100"));
        assertEquals("31000000", centerCodeUtils.getCenterCode("31000000"));
        assertEquals("99999999", centerCodeUtils.getCenterCode("00000000"));
        assertEquals("99999999", centerCodeUtils.getCenterCode(""));
    }
}
