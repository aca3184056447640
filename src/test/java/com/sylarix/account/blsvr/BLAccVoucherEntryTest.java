/*
 * Tests voucher entry on BLAccVoucher and its parts against a fresh database. books() seeds the
 * book, open month and two plain items, and voucher() builds a two-line voucher as the entry page
 * does. The tests cover saving with automatic numbering, querying back, cancelling and reusing a
 * freed number, and editing. They also cover numbering from a branch's reserved segment, refusing
 * an unbalanced voucher, and offering item codes. KEY, books() and voucher() are package-visible
 * so BLAccVoucherPostTest reuses them.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccNumOrderSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/** Vouchers are numbered, saved, queried back and deleted; an unbalanced one is refused. */
public class BLAccVoucherEntryTest {
    /**
     * Selects centre 31000000, book 02/11 and month 202406; BLAccVoucherPostTest imports it
     * statically.
     */
    static final String KEY = "CenterCode='31000000' AND AccBookType='02' AND AccBookCode='11' AND YearMonth='202406'";

    /** Book, open month (plain numbering), and two leaf items without auxiliary accounting. */
    static void books() throws Exception {
        // Wipes the database, so each test that calls books() starts without vouchers or balances.
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, AccBookName, ItemLen) VALUES ('02', '11', 'Book', '4222')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder)"
                + " VALUES ('31000000', '02', '11', '202406', '3', '0')",
            "INSERT INTO AccItemDefine (AccBookType, AccBookCode, CenterCode, ItemCode, ItemName, EndFlag, ValidStatus, StartDate, EndDate)"
                + " VALUES ('02', '11', '31000000', '1001', 'Cash', '1', '1', DATE '2000-01-01', DATE '2099-12-31')",
            "INSERT INTO AccItemDefine (AccBookType, AccBookCode, CenterCode, ItemCode, ItemName, EndFlag, ValidStatus, StartDate, EndDate)"
                + " VALUES ('02', '11', '31000000', '6001', 'Premium income', '1', '1', DATE '2000-01-01', DATE '2099-12-31')");
    }

    /** A voucher as the entry page fills it: header without number, lines in source currency. */
    static BLAccVoucher voucher(String debit, String credit) throws Exception {
        // The voucher number is left unset because save assigns it. Numbers seen in the tests are
        // the year-month 2406 followed by a five-digit count, for example 240600001.
        AccMainVoucherSchema main = new AccMainVoucherSchema();
        main.setCenterCode("31000000");
        main.setBranchCode("31010000");
        main.setAccBookType("02");
        main.setAccBookCode("11");
        main.setYearMonth("202406");
        main.setVoucherType("1");
        main.setGenerateWay("2");
        main.setVoucherDate("2024-06-15");
        main.setOperatorCode("0001");
        main.setOperatorBranch("31000000");
        main.setVoucherFlag("1");
        main.setAuxNumber("1");
        BLAccVoucher blAccVoucher = new BLAccVoucher();
        blAccVoucher.getBLAccMainVoucher().setArr(main);
        blAccVoucher.getBLAccSubVoucher().setArr(line("1001", debit, "0"));
        blAccVoucher.getBLAccSubVoucher().setArr(line("6001", "0", credit));
        return blAccVoucher;
    }

    /**
     * Direction 00, CNY at rate 1, so the tests read the dest amounts back equal to these source
     * amounts.
     */
    private static AccSubVoucherSchema line(String itemCode, String debit, String credit) {
        AccSubVoucherSchema line = new AccSubVoucherSchema();
        line.setItemCode(itemCode);
        line.setDirectionIdx("00");
        line.setCurrency("CNY");
        line.setExchangeRate("1");
        line.setDebitSource(debit);
        line.setCreditSource(credit);
        line.setRemark("premium received");
        return line;
    }

    @Test
    public void savesNumberedVouchersQueriesThemAndReusesADeletedNumber() throws Exception {
        books();
        // The two saves take 240600001 and 240600002 in order.
        voucher("500.00", "500.00").save();
        voucher("120.50", "120.50").save();

        BLAccVoucher query = new BLAccVoucher();
        // query loads the header, the lines and each line's item name, which getArr(i) on the
        // voucher returns by line index.
        query.query(KEY + " AND VoucherNo='240600001'");
        BLAccSubVoucher lines = query.getBLAccSubVoucher();
        assertEquals(2, lines.getSize());
        assertEquals("1001", lines.getArr(0).getItemCode());
        assertEquals("Cash", query.getArr(0));
        assertEquals("6001", lines.getArr(1).getItemCode());
        assertEquals("Premium income", query.getArr(1));
        // Summing the dest amounts shows the query returned the voucher's balanced lines, 500 on
        // each side.
        double debit = 0, credit = 0;
        for (int i = 0; i < lines.getSize(); i++) {
            debit += Double.parseDouble(lines.getArr(i).getDebitDest());
            credit += Double.parseDouble(lines.getArr(i).getCreditDest());
        }
        assertEquals(500.0, debit, 1e-9);
        assertEquals(500.0, credit, 1e-9);

        BLAccVoucher delete = new BLAccVoucher();
        // Only the header is loaded; cancel removes voucher 240600001.
        delete.getBLAccMainVoucher().query(KEY + " AND VoucherNo='240600001'", 0);
        delete.cancel();
        // This save takes the freed number 240600001 rather than 240600003, as the checks below
        // show.
        voucher("80.00", "80.00").save();

        BLAccMainVoucher mains = new BLAccMainVoucher();
        mains.query(KEY + " ORDER BY VoucherNo", 0);
        assertEquals(2, mains.getSize());
        assertEquals("240600001", mains.getArr(0).getVoucherNo());
        assertEquals("240600002", mains.getArr(1).getVoucherNo());
        BLAccSubVoucher cash = new BLAccSubVoucher();
        cash.query(KEY + " AND VoucherNo='240600001' AND ItemCode='1001'", 0);
        assertEquals(80.0, Double.parseDouble(cash.getArr(0).getDebitDest()), 1e-9);
        // saving adds to the running item balance and deleting takes the voucher off again
        BLAccSumBalanceAll balance = new BLAccSumBalanceAll();
        balance.query(KEY + " AND ItemCode='1001' AND DirectionIdx='00'", 0);
        // The running balance is 500 + 120.5 - 500 + 80 = 200.5, so the cancelled voucher's debit
        // was taken off.
        assertEquals(200.5, Double.parseDouble(balance.getArr(0).getBalanceDest()), 1e-9);
    }

    @Test
    public void numbersPastTheTenthVoucherOfAMonth() throws Exception {
        books();
        // Twelve saves pass the tenth number, where the count gains a second digit.
        for (int i = 0; i < 12; i++) {
            voucher("10.50", "10.50").save();
        }
        BLAccMainVoucher mains = new BLAccMainVoucher();
        mains.query(KEY + " ORDER BY VoucherNo", 0);
        assertEquals(12, mains.getSize());
        // Index 9 being 240600010 shows the fixed width keeps the text order of numbers equal to
        // the count order.
        assertEquals("240600010", mains.getArr(9).getVoucherNo());
        assertEquals("240600012", mains.getArr(11).getVoucherNo());
    }

    @Test
    public void changingAVoucherReplacesItsLinesAndTheirBalance() throws Exception {
        books();
        voucher("500.00", "500.00").save();

        BLAccVoucher change = voucher("300.00", "300.00");
        // Setting the saved number on the header and both lines makes editVoucher work on voucher
        // 240600001.
        change.getBLAccMainVoucher().getArr(0).setVoucherNo("240600001");
        change.getBLAccSubVoucher().getArr(0).setVoucherNo("240600001");
        change.getBLAccSubVoucher().getArr(1).setVoucherNo("240600001");
        change.editVoucher("0001", "31000000");

        BLAccSubVoucher lines = new BLAccSubVoucher();
        lines.query(KEY + " ORDER BY SuffixNo", 0);
        assertEquals(2, lines.getSize());
        assertEquals(300.0, Double.parseDouble(lines.getArr(0).getDebitDest()), 1e-9);
        assertEquals(300.0, Double.parseDouble(lines.getArr(1).getCreditDest()), 1e-9);
        BLAccSumBalanceAll balance = new BLAccSumBalanceAll();
        balance.query(KEY + " AND ItemCode='1001' AND DirectionIdx='00'", 0);
        // 300, not 800, shows the old lines' 500 left the balance when they were replaced.
        assertEquals(300.0, Double.parseDouble(balance.getArr(0).getBalanceDest()), 1e-9);
    }

    @Test
    public void numbersByBranchFromItsReservedSegmentOnly() throws Exception {
        books();
        // NumOrder 1 switches to numbering by branch. The counter of branch 31010000, the
        // voucher's BranchCode, starts at 5.
        TestDatabase.execute("UPDATE AccMonthTrace SET NumOrder='1'",
            "INSERT INTO AccVoucherNo (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag, Flag)"
                + " VALUES ('31010000', '02', '11', '202406', 5, '1', '')");
        AccNumOrderSchema segment = new AccNumOrderSchema();
        segment.setCenterCode("31000000");
        segment.setBranchCode("31010000");
        segment.setAccBookType("02");
        segment.setAccBookCode("11");
        segment.setYearMonth("202406");
        // Numbers 5 to 6 are reserved for the branch, so exactly two vouchers fit.
        segment.setNumBegin("5");
        segment.setNumEnd("6");
        segment.setFlag("");
        BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
        blAccNumOrder.setArr(segment);
        blAccNumOrder.save();

        voucher("500.00", "500.00").save();
        voucher("120.50", "120.50").save();
        try {
            // The third save runs past 6 and must throw with a message containing 凭证号预约.
            voucher("80.00", "80.00").save();
            fail("a voucher was numbered beyond the reserved segment");
        } catch (UserException expected) {
            assertTrue(expected.getErrorMessage(), expected.getErrorMessage().indexOf("凭证号预约") >= 0);
        }
        BLAccMainVoucher mains = new BLAccMainVoucher();
        mains.query(KEY + " ORDER BY VoucherNo", 0);
        // The refused save left no header behind.
        assertEquals(2, mains.getSize());
        assertEquals("240600005", mains.getArr(0).getVoucherNo());
        assertEquals("240600006", mains.getArr(1).getVoucherNo());
    }

    @Test
    public void refusesAnUnbalancedVoucher() throws Exception {
        books();
        try {
            // 500 against 400 must be refused with a message containing 不平衡.
            voucher("500.00", "400.00").save();
            fail("an unbalanced voucher was saved");
        } catch (UserException expected) {
            assertTrue(expected.getErrorMessage(), expected.getErrorMessage().indexOf("不平衡") >= 0);
        }
        BLAccSubVoucher lines = new BLAccSubVoucher();
        lines.query(KEY, 0);
        // No line was written, so the refusal came before anything was stored.
        assertEquals(0, lines.getSize());
    }

    @Test
    public void anItemWithoutDirectionIsOfferedUnderItsPlainCode() throws Exception {
        books();
        // Two validation rows for item 1001: direction 00 and direction 01/.
        TestDatabase.execute(
            "INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, PrintName, Flag)"
                + " VALUES ('02', '11', '31000000', '1001', '00', 'Cash', '1')",
            "INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, PrintName, Flag)"
                + " VALUES ('02', '11', '31000000', '1001', '01/', 'Cash-Head office', '1')");
        BLAccVoucher blAccVoucher = new BLAccVoucher();
        blAccVoucher.queryItemCode("02", "11", "31000000", "1001");
        // The 00 row is offered as the plain item code. The other is offered as item, "/", and its
        // direction, giving 1001/01/.
        assertEquals(2, blAccVoucher.getSize());
        assertEquals("1001", blAccVoucher.getCode(0));
        assertEquals("1001/01/", blAccVoucher.getCode(1));
    }
}
