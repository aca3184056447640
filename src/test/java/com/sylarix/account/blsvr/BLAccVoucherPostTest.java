/*
 * Tests checking and posting with the database, book and vouchers from BLAccVoucherEntryTest. A
 * saved voucher is checked, then count posts the month, and the flags, history lines, detail
 * balance and sum balance are read back. The second test shows a line's auxiliary accounts
 * reaching AccDetailBalance.
 */
package com.sylarix.account.blsvr;

import static com.sylarix.account.blsvr.BLAccVoucherEntryTest.KEY;
import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;

import org.junit.Test;

/** A saved voucher is checked, then posted into the history and the balances. */
public class BLAccVoucherPostTest {
    /**
     * Returns the VoucherFlag of one voucher in the KEY month; voucher() saves with flag 1.
     */
    private static String flag(String voucherNo) throws Exception {
        BLAccMainVoucher main = new BLAccMainVoucher();
        main.query(KEY + " AND VoucherNo='" + voucherNo + "'", 0);
        return main.getArr(0).getVoucherFlag();
    }

    @Test
    public void postsTheCheckedVoucherIntoHistoryAndBalances() throws Exception {
        BLAccVoucherEntryTest.books();
        BLAccVoucherEntryTest.voucher("500.00", "500.00").save();
        BLAccVoucherEntryTest.voucher("120.50", "120.50").save();

        BLAccVoucher check = new BLAccVoucher();
        check.getBLAccMainVoucher().query(KEY + " AND VoucherNo='240600001'", 0);
        // Checking moves voucher 240600001 from flag 1 to 3.
        check.check("1");
        assertEquals("3", flag("240600001"));

        // Posts book 02/11, month 202406, centre 31000000; the empty strings leave those arguments
        // unset.
        new BLAccVoucher().count("02", "11", "202406", "31000000", "", "", "", "0002", "31000000", "2024-06-30", "31000000");

        // only the checked voucher is posted
        assertEquals("4", flag("240600001"));
        // The unchecked voucher keeps flag 1, so its two lines are not among the two history
        // lines.
        assertEquals("1", flag("240600002"));
        BLAccSubVoucherHis history = new BLAccSubVoucherHis();
        history.query(KEY, 0);
        assertEquals(2, history.getSize());

        BLAccDetailBalance detail = new BLAccDetailBalance();
        detail.query(KEY + " AND ItemCode='6001'", 0);
        assertEquals(1, detail.getSize());
        assertEquals(500.0, Double.parseDouble(detail.getArr(0).getCreditDest()), 1e-9);
        // Credit 500 on 6001 gives balance 0 - 500 = -500.
        assertEquals(-500.0, Double.parseDouble(detail.getArr(0).getBalanceDest()), 1e-9);

        BLAccSumBalance sum = new BLAccSumBalance();
        sum.query(KEY + " AND ItemCode='1001' AND DirectionIdx='00'", 0);
        assertEquals(1, sum.getSize());
        assertEquals(500.0, Double.parseDouble(sum.getArr(0).getDebitDest()), 1e-9);
        // Only voucher 240600001's 500 reaches the sum balance, not the 120.5 of the unposted one.
        assertEquals(500.0, Double.parseDouble(sum.getArr(0).getBalanceDest()), 1e-9);
    }

    /** Posting keeps the auxiliary accounts (DirectionOther) of a line on its detail balance. */
    @Test
    public void postingKeepsTheLinesAuxiliaryAccountsOnTheDetailBalance() throws Exception {
        BLAccVoucherEntryTest.books();
        // Adds the centre article XZ0101 that the credit line names in its DirectionOther.
        TestDatabase.execute("INSERT INTO AccCenterArticle (CenterCode, ArticleCode, EndFlag) VALUES ('31000000', 'XZ0101', '2')");
        BLAccVoucher voucher = BLAccVoucherEntryTest.voucher("500.00", "500.00");
        voucher.getBLAccSubVoucher().getArr(1).setDirectionOther("XZ0101/");
        voucher.save();
        BLAccVoucher check = new BLAccVoucher();
        check.getBLAccMainVoucher().query(KEY + " AND VoucherNo='240600001'", 0);
        check.check("1");

        new BLAccVoucher().count("02", "11", "202406", "31000000", "", "", "", "0002", "31000000", "2024-06-30", "31000000");

        // The posted detail row carries the line's DirectionOther unchanged, with the 500 credit.
        assertEquals("XZ0101/ 500", TableRows.rows("SELECT DirecitonOther, CreditDest FROM AccDetailBalance WHERE " + KEY + " AND ItemCode='6001'"));
    }
}
