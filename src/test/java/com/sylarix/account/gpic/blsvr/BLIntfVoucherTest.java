/*
 * Tests saving, reversing, cancelling and numbering interface vouchers through BLIntfVoucher,
 * which carries a main voucher in BLIntfMainVoucher and its lines in BLIntfSubVoucher and saves
 * them together. Vouchers are built with main() and line() and checked by counting rows of
 * IntfMainVoucher, IntfSubVoucher and AccVoucherNo through count(). Each test starts from
 * TestDatabase.fresh(). The last test calls createVoucherNum2 directly on an open DbPool to watch
 * the AccVoucherNo counter.
 */
package com.sylarix.account.gpic.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

import org.junit.Test;

/** An interface voucher that does not balance is refused, and neither it nor its number lands; a saved one is reversed. */
public class BLIntfVoucherTest {

    /**
     * Source and destination amounts are equal because the exchange rate is 1; every line is
     * branch 31000000, direction 00, CNY.
     */
    private static IntfSubVoucherSchema line(String itemCode, String debit, String credit) {
        IntfSubVoucherSchema schema = new IntfSubVoucherSchema();
        schema.setBranchCode("31000000");
        schema.setItemCode(itemCode);
        schema.setDirectionIdx("00");
        schema.setCurrency("CNY");
        schema.setExchangeRate("1");
        schema.setDebitSource(debit);
        schema.setDebitDest(debit);
        schema.setCreditSource(credit);
        schema.setCreditDest(credit);
        return schema;
    }

    /** A voucher of June 2024 in book 01/11 of centre 31000000, not yet numbered. */
    private static IntfMainVoucherSchema main(String branchCode) {
        IntfMainVoucherSchema main = new IntfMainVoucherSchema();
        main.setCenterCode("31000000");
        main.setBranchCode(branchCode);
        main.setAccBookType("01");
        main.setAccBookCode("11");
        main.setYearMonth("202406");
        // An empty number leaves numbering to save; the reversal test reads the assigned number
        // back from this schema after save.
        main.setVoucherNo("");
        main.setVoucherDate("2024-06-15");
        main.setGenerateWay("1");
        main.setFlag("");
        return main;
    }

    /**
     * The table text is spliced after FROM, so a caller may append a WHERE clause; COUNT(*) always
     * yields one row, so the single rs.next() holds.
     */
    private static int count(String table) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query("SELECT COUNT(*) FROM " + table);
            rs.next();
            return rs.getInt(1);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void anUnbalancedVoucherIsRefusedAndTakesNoNumber() throws Exception {
        TestDatabase.fresh();
        BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
        // The branch 31010000 differs from the center, and the lines below are 100 debit against
        // 90 credit, off by 10.
        blIntfVoucher.getBLIntfMainVoucher().setArr(main("31010000"));
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("1122", "100", "0"));
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("4101", "0", "90"));
        try {
            blIntfVoucher.save();
            fail("an unbalanced voucher was saved");
        } catch (UserException e) {
            // A total of zero proves that the main voucher, the lines and any voucher-number row
            // were all left out.
            assertEquals(0, count("IntfMainVoucher") + count("IntfSubVoucher") + count("AccVoucherNo"));
        }
    }

    @Test
    public void aVoucherIsReversedInTheMonthOfToday() throws Exception {
        TestDatabase.fresh();
        IntfMainVoucherSchema main = main("31000000");
        BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
        blIntfVoucher.getBLIntfMainVoucher().setArr(main);
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("1122", "100", "0"));
        IntfSubVoucherSchema credit = line("4101", "0", "100");
        // Direction 01 and DirectionOther X set this line apart from the debit line, so the
        // reversed direction fields of each can be checked.
        credit.setDirectionIdx("01");
        credit.setDirectionOther("X");
        blIntfVoucher.getBLIntfSubVoucher().setArr(credit);
        blIntfVoucher.save();

        new BLIntfVoucher().VoucherCancel("u1", "31000000", "31000000", "01", "11", "202406", main.getVoucherNo());

        // The reversal is dated in the current month, not 202406, so the expected month is worked
        // out when the test runs.
        String yearMonth = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
        assertEquals(1, count("IntfMainVoucher WHERE YearMonth = '" + yearMonth + "'"));
        // Both lines are reversed to negatives: 100 + 0 and 0 + 100 become -100 each, giving two
        // matching rows.
        assertEquals(2, count("IntfSubVoucher WHERE YearMonth = '" + yearMonth + "' AND DebitDest + CreditDest = -100"));
        // The debit line, direction 00 with no DirectionOther, must become 1122/ and 1122; the
        // credit line, 01 and X, must become 4101/01 and 4101/X.
        assertEquals(2, count("IntfSubVoucher WHERE YearMonth = '" + yearMonth + "' AND (DirectionIdx = '1122/' AND DirectionOther = '1122'"
                + " OR DirectionIdx = '4101/01' AND DirectionOther = '4101/X')"));
    }

    @Test
    public void aCancelledVoucherIsRemovedAndItsNumberServesTheNextOne() throws Exception {
        TestDatabase.fresh();
        BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
        blIntfVoucher.getBLIntfMainVoucher().setArr(main("31000000"));
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("1122", "100", "0"));
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("4101", "0", "100"));
        blIntfVoucher.save();
        // cancel runs on the same object that saved, so it acts on the voucher just stored.
        blIntfVoucher.cancel();
        assertEquals(0, count("IntfMainVoucher") + count("IntfSubVoucher"));
        // The number row stays with VoucherNo 1 and MaxFlag '0', so number 1 is free for the next
        // voucher.
        assertEquals(1, count("AccVoucherNo WHERE VoucherNo = 1 AND MaxFlag = '0'"));
    }

    @Test
    public void aLineWhoseRemarkHoldsAnApostropheIsSavedAsWritten() throws Exception {
        TestDatabase.fresh();
        BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
        blIntfVoucher.getBLIntfMainVoucher().setArr(main("31000000"));
        IntfSubVoucherSchema debit = line("1122", "100", "0");
        // The remark holds an apostrophe that save must store as written.
        debit.setRemark("Lloyd's premium");
        blIntfVoucher.getBLIntfSubVoucher().setArr(debit);
        blIntfVoucher.getBLIntfSubVoucher().setArr(line("4101", "0", "100"));
        blIntfVoucher.save();
        // The query doubles the apostrophe to match the stored text exactly.
        assertEquals(1, count("IntfSubVoucher WHERE Remark = 'Lloyd''s premium'"));
    }

    @Test
    public void theReservedCounterMovesOnWithEachNumberTaken() throws Exception {
        TestDatabase.fresh();
        // Two MaxFlag '1' counters, 5 and 201, exist for the same center 31010000, book and month.
        TestDatabase.execute(
            "INSERT INTO AccVoucherNo (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag) VALUES ('31010000', '01', '11', '202406', 5, '1')",
            "INSERT INTO AccVoucherNo (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag) VALUES ('31010000', '01', '11', '202406', 201, '1')");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
            // The counter rows are keyed by the second code, 31010000; the first number taken is
            // 5, drawn from the row at 5.
            assertEquals(5, blIntfVoucher.createVoucherNum2(dbpool, "31000000", "31010000", "01", "11", "202406", "1"));
            // A second call returns 6, so taking a number moved that counter on by one.
            assertEquals(6, blIntfVoucher.createVoucherNum2(dbpool, "31000000", "31010000", "01", "11", "202406", "1"));
        } finally {
            dbpool.close();
        }
        // The counter at 201 is left as it was.
        assertEquals(1, count("AccVoucherNo WHERE VoucherNo = 201"));
    }
}
