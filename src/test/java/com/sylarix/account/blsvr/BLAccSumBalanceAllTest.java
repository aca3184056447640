package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccSubVoucherSchema;

import org.junit.Test;

/**
 * Job 9: the balances that a saved voucher's lines post (accountVoucher, as BLAccVoucher calls it):
 * the sum balance of every direction level and the article balance of a line with articles;
 * taking a voucher back (deAccountVoucher) subtracts it again.
 */
public class BLAccSumBalanceAllTest {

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
        blAccSumBalanceAll.accountVoucher(voucher(100));
        blAccSumBalanceAll.accountVoucher(voucher(250));
        blAccSumBalanceAll.deAccountVoucher(voucher(100));

        assertEquals("1001 00 250 0 250 250"
                + "|4001 00 0 250 250 -250"
                + "|4001 01/ 0 250 250 -250"
                + "|4001 01/02/ 0 250 250 -250",
            TableRows.rows("SELECT ItemCode, DirectionIdx, DebitDest, CreditDest, DebitDestYear + CreditDestYear, BalanceDest"
                + " FROM AccSumBalanceAll WHERE YearMonth = '202406' AND BalanceKind = '3' ORDER BY ItemCode, DirectionIdx"));
        assertEquals("4001 4001/01/02/ XZ0101/ 0 250 -250",
            TableRows.rows("SELECT ItemCode, DirectionIdx, DirectionOther, DebitDest, CreditDest, BalanceDest FROM AccArticleBalanceAll"));
    }
}
