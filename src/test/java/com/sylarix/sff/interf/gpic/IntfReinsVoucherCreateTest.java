/*
 * Builds one reinsurance payment from a payment main, a payment detail and a reinsurance payment
 * DTO. genIntfVoucher turns it into interface vouchers inside a transaction. The test checks the
 * returned voucher list and the IntfMainVoucher and IntfSubVoucher rows, read through
 * IntfVoucherCreateTest.rows.
 */
package com.sylarix.sff.interf.gpic;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

import org.junit.Test;

/**
 * A reinsurance payment into interface vouchers (genIntfVoucher, as the pay verify calls it).
 * The single-currency payment is run by the reinsurance payment page's test; this one
 * pays a USD settlement in CNY, which splits into one voucher a currency, each balanced by a 2115 line.
 */
public class IntfReinsVoucherCreateTest {

    @Test
    public void aSettlementPaidInAnotherCurrencyGivesTwoBalancedLinkedVouchers() throws Exception {
        TestDatabase.fresh();
        // Book 01 keeps CNY and book 02 keeps USD. Pay way 120 maps to item 1001 in book 01, which
        // becomes the cash line of the CNY voucher.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31000000', '31000000', '1')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31010000', '31000000', '2')",
            "INSERT INTO AccBook (AccBookType, AccBookCode, CurrencyCode) VALUES ('01', '01', 'CNY')",
            "INSERT INTO AccBook (AccBookType, AccBookCode, CurrencyCode) VALUES ('01', '02', 'USD')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '1001', 'PayWay', '120', '1')");

        PrpJpayRefMainDto main = new PrpJpayRefMainDto();
        main.setPayRefNo("R0001");
        main.setPayRefNoType("6");
        main.setPayRefCode("U1");
        main.setPayRefUnit("31010000");
        main.setPayRefDate(new DateTime("2024-06-15"));
        PrpJpayRefDetailDto detail = new PrpJpayRefDetailDto();
        detail.setPayWay("120");
        detail.setCurrency2("CNY");
        detail.setPayRefFee(700);
        PrpJreinsPaymentDto payment = new PrpJreinsPaymentDto();
        payment.setSettleUnit("31010000");
        payment.setComCode("31010000");
        payment.setReinsCode("RE01");
        payment.setClassCode("01");
        payment.setRiskCode("0101");
        payment.setCurrency1("USD");
        payment.setCurrency2("CNY");
        // 100 USD was planned and 700 CNY paid; the two currencies are what split the payment into
        // a voucher for each.
        payment.setPlanFee(100);
        payment.setPayRefFee(700);

        IntfReinsVoucherCreate create = new IntfReinsVoucherCreate();
        create.setPayRefMainVec(new Vector(java.util.Collections.singletonList(main)));
        create.setPayRefDetailVec(new Vector(java.util.Collections.singletonList(detail)));
        create.setReinsPaymenVec(new Vector(java.util.Collections.singletonList(payment)));
        Vector vouchers;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // If genIntfVoucher throws, the commit is skipped and the pool is still closed by the
            // finally block.
            dbpool.beginTransaction();
            vouchers = create.genIntfVoucher(dbpool);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // the CNY voucher settles in another currency and points at the USD bank voucher
        PrpJvoucherNoDto cny = (PrpJvoucherNoDto) vouchers.get(0);
        PrpJvoucherNoDto usd = (PrpJvoucherNoDto) vouchers.get(1);
        // Both vouchers carry number 240600001, one in book 01 and one in book 02. The CNY one has
        // type 2, and its DiffVoucherNo names the USD voucher's number.
        assertEquals("CNY 01 2 240600001 240600001", cny.getCurrency2() + " " + cny.getAccBookCode() + " "
            + cny.getVoucherType() + " " + cny.getVoucherNo() + " " + cny.getDiffVoucherNo());
        assertEquals("USD 02 0 240600001", usd.getCurrency2() + " " + usd.getAccBookCode() + " "
            + usd.getVoucherType() + " " + usd.getVoucherNo());
        // The Flag of both main vouchers is the payment number R0001 with a B in front.
        assertEquals("01 BR0001|02 BR0001", IntfVoucherCreateTest.rows(
            "SELECT AccBookCode, Flag FROM IntfMainVoucher ORDER BY AccBookCode"));
        // Each voucher balances on its own. Book 01 debits 2115/01/01/ 700 against the 700
        // credited to cash item 1001, and book 02 debits 2115/ 100 against 100 credited to
        // 2115/01/01/.
        assertEquals("01 1 2115/01/01/ 700 0|01 2 1001/ 0 700|02 1 2115/ 100 0|02 2 2115/01/01/ 0 100",
            IntfVoucherCreateTest.rows("SELECT AccBookCode, SuffixNo, DirectionIdx, DebitDest, CreditDest"
                + " FROM IntfSubVoucher ORDER BY AccBookCode, SuffixNo"));
    }
}
