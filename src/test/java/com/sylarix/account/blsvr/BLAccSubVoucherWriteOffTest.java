/*
 * Checks BLAccSubVoucherWriteOff. getValidWriteOffNo hands out numbers per day, executeWriteOff
 * stores schema lines under one number, and queryWriteOff sums the lines of each number.
 * cancelWriteOff removes the lines last loaded by query.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccSubVoucherWriteOffSchema;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** Writing voucher lines off against each other under a write-off number, and cancelling it. */
public class BLAccSubVoucherWriteOffTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /**
     * WriteOffDest takes whichever of debit or credit is not "0", so each line's written-off
     * amount is the amount on its own side.
     */
    private static AccSubVoucherWriteOffSchema line(String voucherNo, String debit, String credit, String writeOffNo) {
        AccSubVoucherWriteOffSchema schema = new AccSubVoucherWriteOffSchema();
        schema.setCenterCode("31000000");
        schema.setAccBookType("01");
        schema.setAccBookCode("01");
        schema.setYearMonth("202406");
        schema.setVoucherNo(voucherNo);
        schema.setSuffixNo("1");
        schema.setItemCode("1122");
        schema.setDirectionIdx("00");
        schema.setDebitDest(debit);
        schema.setCreditDest(credit);
        schema.setWriteOffNo(writeOffNo);
        schema.setWriteOffDest(debit.equals("0") ? credit : debit);
        schema.setWriteOffOperatorCode("u1");
        schema.setWriteOffDate("2024-06-30");
        return schema;
    }

    @Test
    public void writesOffLinesUnderTheNextNumberOfTheDayAndCancelsThem() throws Exception {
        BLAccSubVoucherWriteOff blAccSubVoucherWriteOff = new BLAccSubVoucherWriteOff();
        // The number holds the date as yyyyMMdd followed by a nine-digit counter from 1. Once a
        // number for 2024-06-30 is used, the next one for that day ends in 2, while another day
        // starts again at 1.
        String writeOffNo = blAccSubVoucherWriteOff.getValidWriteOffNo("2024-06-30");
        assertEquals("020240630000000001", writeOffNo);
        Vector lines = new Vector();
        lines.add(line("V1", "100", "0", writeOffNo));
        lines.add(line("V2", "0", "60", writeOffNo));
        lines.add(line("V3", "0", "40", writeOffNo));
        blAccSubVoucherWriteOff.executeWriteOff(lines, writeOffNo);
        assertEquals("020240630000000002", blAccSubVoucherWriteOff.getValidWriteOffNo("2024-06-30"));
        assertEquals("020240701000000001", blAccSubVoucherWriteOff.getValidWriteOffNo("2024-07-01"));

        // The three lines share one number, so queryWriteOff returns one row whose sum is 100 + 60
        // + 40 = 200.
        blAccSubVoucherWriteOff.queryWriteOff("1=1", "CenterCode = '31000000'", 0);
        assertEquals(1, blAccSubVoucherWriteOff.getSize());
        assertEquals(writeOffNo, blAccSubVoucherWriteOff.getArr(0).getWriteOffNo());
        assertEquals(200, Double.parseDouble(blAccSubVoucherWriteOff.getArr(0).getWriteOffSumDest()), 1e-9);

        // cancelWriteOff acts on the set last loaded by query, so leaving V3 out of that query
        // leaves V3 under the number afterwards.
        blAccSubVoucherWriteOff.query("WriteOffNo = '" + writeOffNo + "' AND VoucherNo <> 'V3'");
        blAccSubVoucherWriteOff.cancelWriteOff();
        blAccSubVoucherWriteOff.query("WriteOffNo = '" + writeOffNo + "'");
        assertEquals(1, blAccSubVoucherWriteOff.getSize());
        assertEquals("V3", blAccSubVoucherWriteOff.getArr(0).getVoucherNo());
    }
}
