/*
 * Seeds main vouchers and their lines in one book and month, then checks the sums built by
 * BLAccSubVoucher. querySum groups lines per item from a free where-clause. querySumWithMain joins
 * the lines to their main voucher through a caller's pool, so that VoucherFlag can filter them.
 * getVoucherMoney formats a voucher's total. Two further tests check that a limit on querySum
 * counts the grouped sums rather than the raw lines, for both the current table and the history
 * table.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/**
 * The sums over voucher lines that ledgers and pages read: per item (querySum), per item
 * of the vouchers that a ledger takes (querySumWithMain, as BLAccBookPrt calls it) and a voucher's amount
 * (getVoucherMoney).
 */
public class BLAccSubVoucherTest {
    /**
     * Unaliased filter for querySum; querySumWithMain is given A.- and B.-qualified columns
     * instead, with B.VoucherFlag coming from the main voucher table.
     */
    private static final String BOOK = "CenterCode='31000000' AND AccBookType='02' AND AccBookCode='11' AND YearMonth='202406'";

    private static String main(String voucherNo, String voucherFlag) {
        return "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherFlag)"
            + " VALUES ('31000000', '02', '11', '202406', '" + voucherNo + "', '" + voucherFlag + "')";
    }

    /**
     * Each line writes the same amounts into the source and the destination columns at exchange
     * rate 1.
     */
    private static String line(String voucherNo, int suffixNo, String itemCode, String debit, String credit) {
        return "INSERT INTO AccSubVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode,"
            + " DirectionIdx, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest)"
            + " VALUES ('31000000', '02', '11', '202406', '" + voucherNo + "', " + suffixNo + ", '" + itemCode + "', '00', 'CNY', 1, "
            + debit + ", " + credit + ", " + debit + ", " + credit + ")";
    }

    /**
     * Renders each sum as item, debit and credit, parsing the amounts to double so "1250.00" and
     * "1250" compare the same, joined with '|' in the object's order.
     */
    private static String sums(BLAccSubVoucher lines) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.getSize(); i++) {
            out.append(i > 0 ? "|" : "").append(lines.getArr(i).getItemCode()).append(' ')
                .append(Double.parseDouble(lines.getArr(i).getDebitDest())).append(' ')
                .append(Double.parseDouble(lines.getArr(i).getCreditDest()));
        }
        return out.toString();
    }

    @Test
    public void sumsTheLinesPerItemAndPerVoucher() throws Exception {
        TestDatabase.fresh();
        // querySum over all lines gives item 1001 a debit of 1250 + 40 = 1290, posted voucher 3
        // included. The ledger leaves out VoucherFlag 4, so the same item's debit there is 1250
        // and item 6001's credit is 1000 instead of 1040.
        TestDatabase.execute(
            main("240600001", "3"),
            line("240600001", 1, "1001", "1250.00", "0"),
            line("240600001", 2, "6001", "0", "1000.00"),
            line("240600001", 3, "2241", "0", "250.00"),
            main("240600002", "1"),
            line("240600002", 1, "6001", "80.00", "0"),
            line("240600002", 2, "1001", "0", "80.00"),
            main("240600003", "4"),
            line("240600003", 1, "1001", "40.00", "0"),
            line("240600003", 2, "6001", "0", "40.00"));

        BLAccSubVoucher perItem = new BLAccSubVoucher();
        perItem.querySum(BOOK + " GROUP BY ItemCode ORDER BY ItemCode");
        assertEquals("1001 1290.0 80.0|2241 0.0 250.0|6001 80.0 1040.0", sums(perItem));

        // the ledger sums the vouchers of the month except the posted ones (VoucherFlag 4), per item
        BLAccSubVoucher ledger = new BLAccSubVoucher();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ledger.querySumWithMain(dbpool, " A.CenterCode='31000000' AND A.AccBookType='02' AND A.AccBookCode LIKE '11%'"
                + " AND A.YearMonth='202406' AND B.VoucherFlag!='4'");
        } finally {
            dbpool.close();
        }
        // The test asserts no order for the ledger sums, so they are sorted before comparing.
        String[] perLedgerItem = sums(ledger).split("\\|");
        java.util.Arrays.sort(perLedgerItem);
        assertEquals("1001 1250.0 80.0|2241 0.0 250.0|6001 80.0 1000.0", String.join("|", perLedgerItem));

        BLAccSubVoucher money = new BLAccSubVoucher();
        // Totals come with thousands separators and two decimals, and an unknown voucher gives
        // "0.00" rather than an error.
        assertEquals("1,250.00", money.getVoucherMoney("31000000", "02", "11", "202406", "240600001"));
        assertEquals("80.00", money.getVoucherMoney("31000000", "02", "11", "202406", "240600002"));
        assertEquals("0.00", money.getVoucherMoney("31000000", "02", "11", "202406", "240600009"));
    }

    @Test
    public void theLimitOfTheSumsCountsTheirItems() throws Exception {
        // three lines of item 1001 and one of 6001 make two sums, within a limit of two
        TestDatabase.fresh();
        // querySum finds these lines without any main voucher rows.
        TestDatabase.execute(
            line("240600001", 1, "1001", "10.00", "0"),
            line("240600001", 2, "1001", "20.00", "0"),
            line("240600001", 3, "1001", "30.00", "0"),
            line("240600001", 4, "6001", "0", "60.00"));
        BLAccSubVoucher perItem = new BLAccSubVoucher();
        perItem.querySum(BOOK + " GROUP BY ItemCode ORDER BY ItemCode", 2);
        assertEquals(2, perItem.getSize());
    }

    @Test
    public void theLimitOfTheHistorySumsCountsTheirItems() throws Exception {
        // three history lines of item 1001 and one of 6001 make two sums
        TestDatabase.fresh();
        // Rewriting the table name sends the same lines to AccSubVoucherHis; the trailing space
        // makes the pattern match only the exact table name.
        TestDatabase.execute(
            line("240600001", 1, "1001", "10.00", "0").replace("INTO AccSubVoucher ", "INTO AccSubVoucherHis "),
            line("240600001", 2, "1001", "20.00", "0").replace("INTO AccSubVoucher ", "INTO AccSubVoucherHis "),
            line("240600001", 3, "1001", "30.00", "0").replace("INTO AccSubVoucher ", "INTO AccSubVoucherHis "),
            line("240600001", 4, "6001", "0", "60.00").replace("INTO AccSubVoucher ", "INTO AccSubVoucherHis "));
        BLAccSubVoucherHis perItem = new BLAccSubVoucherHis();
        perItem.querySum(BOOK + " GROUP BY ItemCode ORDER BY ItemCode", 2);
        assertEquals(2, perItem.getSize());
        try {
            perItem.querySum(BOOK + " GROUP BY ItemCode ORDER BY ItemCode", 1);
            fail("two sums pass a limit of one");
        } catch (UserException e) {
            // refused
        }
    }
}
