/*
 * Covers turning raw receipt rows into ledger vouchers. setUp builds on
 * BLAccVoucherEntryTest.books() and adds item 6031, a default direction 01 with index 00 for items
 * 1001 and 6031, receipt type R01, and two cash receipts from customer Acme for 300 and 200. The
 * tests merge the receipts with rawToVoucher and then save, summarize archived receipts alongside
 * open ones, store a raw voucher with an apostrophe in it, cancel a refund receipt through
 * BLSffToAccount, and turn a current-account entry between two centers into a voucher. Queries use
 * the imported KEY as their where clause.
 */
package com.sylarix.account.blsvr;

import static com.sylarix.account.blsvr.BLAccVoucherEntryTest.KEY;
import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.interf.BLSffToAccount;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Before;
import org.junit.Test;

/** Two cash receipts of one customer become one ledger voucher. */
public class BLAccRawToVoucherTest {
    /**
     * The serial numbers of the two receipts that setUp inserts.
     */
    private static final String[] SERIALS = {"101", "102"};

    @Before
    public void setUp() throws Exception {
        BLAccVoucherEntryTest.books();
        TestDatabase.execute(
            "INSERT INTO AccItemDefine (AccBookType, AccBookCode, CenterCode, ItemCode, ItemName, EndFlag, ValidStatus, StartDate, EndDate)"
                + " VALUES ('02', '11', '31000000', '6031', 'Premium received in advance', '1', '1', DATE '2000-01-01', DATE '2099-12-31')",
            "INSERT INTO AccMainDirection (DirectionCode, DirectionName, AccBookType, AccBookCode, CenterCode, DefaultFlag, ValidStatus)"
                + " VALUES ('01', 'Default', '02', '11', '31000000', '1', '1')",
            "INSERT INTO AccSubDirection (AccBookType, AccBookCode, CenterCode, DirectionCode, ItemCode, DirectionIdx, DirectionOther, ValidStatus)"
                + " VALUES ('02', '11', '31000000', '01', '1001', '00', '', '1')",
            "INSERT INTO AccSubDirection (AccBookType, AccBookCode, CenterCode, DirectionCode, ItemCode, DirectionIdx, DirectionOther, ValidStatus)"
                + " VALUES ('02', '11', '31000000', '01', '6031', '00', '', '1')",
            "INSERT INTO AccReceiptItem (VoucherSource, ReceiptType, ReceiptName, ReceiptFlag) VALUES ('01', 'R01', 'premium', '1')",
            raw("101", "300.00"),
            raw("102", "200.00"));
    }

    /** A cash receipt (pay way 11) of premium received in advance from customer Acme. */
    private static String raw(String serialNo, String sumMoney) {
        // The receipt and policy numbers come from the serial, so serial 101 gives R101 and P101.
        // F11 holds the customer and F26 holds 31010000.
        return "INSERT INTO AccRawVoucher (SerialNo, AccBookType, AccBookCode, VoucherSource, CenterCode, ReceiptType, ReceiptNo,"
            + " PolicyNo1, PolicyDate, PayWay, Currency, ExchangeRate, SumMoney, ItemCode, F11, F26)"
            + " VALUES (" + serialNo + ", '02', '11', '01', '31000000', 'R01', 'R" + serialNo + "', 'P" + serialNo + "',"
            + " DATE '2024-06-10', '11', 'CNY', 1, " + sumMoney + ", '6031', 'Acme', '31010000')";
    }

    @Test
    public void mergesTheReceiptsIntoOneBalancedVoucherAndMarksThemUsed() throws Exception {
        BLAccRawToVoucher blAccRawToVoucher = new BLAccRawToVoucher();
        // rawToVoucher builds the main voucher, and save writes it and returns 1 for the two
        // serials passed.
        AccMainVoucherSchema main = blAccRawToVoucher.rawToVoucher(SERIALS, "111", "202406", "0001", "31000000");
        assertEquals(1, blAccRawToVoucher.save(main, SERIALS));

        BLAccMainVoucher mains = new BLAccMainVoucher();
        mains.query(KEY, 0);
        assertEquals(1, mains.getSize());
        // AuxNumber 2 counts the two receipts merged into the voucher.
        assertEquals("240600001", mains.getArr(0).getVoucherNo());
        assertEquals("1", mains.getArr(0).getGenerateWay());
        assertEquals("2", mains.getArr(0).getAuxNumber());
        BLAccSubVoucher lines = new BLAccSubVoucher();
        lines.query(KEY + " AND VoucherNo='240600001' ORDER BY SuffixNo", 0);
        // 300 + 200 = 500 becomes one debit to 1001 and one credit to 6031, not one line for each
        // receipt.
        assertEquals(2, lines.getSize());
        assertEquals("1001", lines.getArr(0).getItemCode());
        assertEquals(500.0, Double.parseDouble(lines.getArr(0).getDebitDest()), 1e-9);
        assertEquals("6031", lines.getArr(1).getItemCode());
        assertEquals(500.0, Double.parseDouble(lines.getArr(1).getCreditDest()), 1e-9);

        BLAccRawVoucher raws = new BLAccRawVoucher();
        // After saving, both raw rows point to the voucher number and month and have VoucherFlag
        // 1.
        raws.query("VoucherNo='240600001' AND VoucherYearMonth='202406' AND VoucherFlag='1'", 0);
        assertEquals(2, raws.getSize());

        // checking the ledger voucher marks its raw vouchers checked too
        BLAccVoucher check = new BLAccVoucher();
        check.getBLAccMainVoucher().query(KEY + " AND VoucherNo='240600001'", 0);
        // Checking the loaded voucher moves its linked raw rows to flag 3.
        check.check("1");
        raws.query("VoucherNo='240600001' AND VoucherFlag='3'", 0);
        assertEquals(2, raws.getSize());
    }

    @Test
    public void theSummaryCountsTheArchivedReceiptsBesideTheOpenOnes() throws Exception {
        // the two archived receipts make the same group, count and money as the two open ones
        TestDatabase.execute(
            raw("201", "300.00").replace("INTO AccRawVoucher ", "INTO AccRawVoucherHis "),
            raw("202", "200.00").replace("INTO AccRawVoucher ", "INTO AccRawVoucherHis "));
        BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
        // Sums the archived table together with the open one.
        blAccRawVoucherHis.queryAllSum("CenterCode = '31000000'", "");
        assertEquals(1, blAccRawVoucherHis.getSize());
        // The summary row uses VoucherNo to hold the count, here 2 open and 2 archived receipts.
        // SumMoney is 300 + 200 + 300 + 200 = 1000.
        assertEquals("4", blAccRawVoucherHis.getArr(0).getVoucherNo());
        assertEquals(1000, Double.parseDouble(blAccRawVoucherHis.getArr(0).getSumMoney()), 1e-9);
    }

    @Test
    public void aNewRawVoucherWhoseCheckNumberHoldsAnApostropheIsReadBackAsWritten() throws Exception {
        // A raw voucher with no voucher number, saved directly through BLAccRawVoucher.
        AccRawVoucherSchema raw = new AccRawVoucherSchema();
        raw.setAccBookType("02");
        raw.setAccBookCode("11");
        raw.setVoucherSource("01");
        raw.setCenterCode("31000000");
        raw.setReceiptType("R01");
        raw.setReceiptNo("R103");
        raw.setPolicyDate("2024-06-10");
        raw.setPayWay("11");
        raw.setCheckNo("O'1");
        raw.setCurrency("CNY");
        raw.setExchangeRate("1");
        raw.setSumMoney("100.00");
        raw.setItemCode("6031");
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        blAccRawVoucher.setArr(raw);
        blAccRawVoucher.save();

        BLAccRawVoucher raws = new BLAccRawVoucher();
        raws.query("ReceiptNo='R103'", 0);
        assertEquals(1, raws.getSize());
        // The check number comes back with its apostrophe. The unset voucher number reads as "",
        // and the date reads back in yyyy-MM-dd form.
        assertEquals("O'1", raws.getArr(0).getCheckNo());
        assertEquals("", raws.getArr(0).getVoucherNo());
        assertEquals("2024-06-10", raws.getArr(0).getPolicyDate());
        assertEquals(100.0, Double.parseDouble(raws.getArr(0).getSumMoney()), 1e-9);
    }

    @Test
    public void cancellingARefundReceiptRemovesEveryRawVoucherOfItsCertificate() throws Exception {
        // Both seeded rows are given receipt R101 and certificate P101, so both belong to the
        // receipt being cancelled.
        TestDatabase.execute("UPDATE AccRawVoucher SET ReceiptNo='R101', PolicyNo1='P101', VoucherFlag='0'");
        PrpJrefRecSchema receipt = new PrpJrefRecSchema();
        receipt.setReceiptNo("R101");
        receipt.setCertiNo("P101");
        // refToRawVoucher works on a connection opened by the caller, which closes it in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            new BLSffToAccount().refToRawVoucher(dbpool, receipt, "1");
        } finally {
            dbpool.close();
        }
        BLAccRawVoucher raws = new BLAccRawVoucher();
        raws.query("ReceiptNo='R101'", 0);
        // Both rows of the certificate are deleted, not only the first.
        assertEquals(0, raws.getSize());
    }

    /** One side of a current-account entry of type "1" between two centres, checked by its side. */
    private static String current(String centerCode, String currentCode, String payWay) {
        // Both sides share receipt C1, amount 100 and type "1", and each side's CurrentCode names
        // the other center.
        return "INSERT INTO AccCurrentRaw (CurrType, CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx,"
            + " ReceiptType, ReceiptNo, CurrCodeType, CurrentCode, PayWay, Currency, Money, OperDate, BalanceKind, Flag)"
            + " VALUES ('1', '" + centerCode + "', '" + centerCode + "', '02', '11', '1001', '00', 'R01', 'C1', '1', '"
            + currentCode + "', '" + payWay + "', 'CNY', 100, DATE '2024-06-10', '1', '1')";
    }

    @Test
    public void aCurrentAccountEntryOfAOneCharacterTypeBecomesAVoucher() throws Exception {
        // Two centers, current type 1, and member 01/1/ of item 2155 for center 31000000.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, ComCName, ComLevel, ValidStatus) VALUES ('31000000', 'Shanghai', '1', '1')",
            "INSERT INTO PrpDcompany (ComCode, ComCName, ComLevel, ValidStatus) VALUES ('32000000', 'Jiangsu', '1', '1')",
            "INSERT INTO AccCurrCode (CodeType, CodeCode, CodeName, CodeFlag) VALUES ('CurrType', '1', 'Inner', '1')",
            "INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, ValidStatus, EndFlag)"
                + " VALUES ('02', '11', '31000000', '2155', '01/1/', '1', '1')",
            current("31000000", "32000000", "11"),
            current("32000000", "31000000", "12"));
        BLAccCurrentRaw input = new BLAccCurrentRaw();
        BLAccCurrentRaw stored = new BLAccCurrentRaw();
        // Loads the 31000000 side and passes its schema to rawToVoucher through a separate
        // BLAccCurrentRaw object.
        stored.query("CenterCode='31000000'", 0);
        input.setArr(stored.getArr(0));

        AccMainVoucherSchema main = new BLAccCurrentRaw().rawToVoucher(input, "202406", "31000000", "0001", "0");

        BLAccSubVoucher lines = new BLAccSubVoucher();
        lines.query(KEY + " AND VoucherNo='" + main.getVoucherNo() + "' ORDER BY SuffixNo", 0);
        // Two lines: one on 1001 and a counter line on item 2155 with member 01/1/, the member
        // seeded above.
        assertEquals(2, lines.getSize());
        assertEquals("1001", lines.getArr(0).getItemCode());
        assertEquals("2155 01/1/", lines.getArr(1).getItemCode() + " " + lines.getArr(1).getDirectionIdx());
    }
}
