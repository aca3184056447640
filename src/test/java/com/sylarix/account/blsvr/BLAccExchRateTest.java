/*
 * Tests BLAccCurrCode and BLAccExchRate against a database reset before each test. The first test
 * expects saveAll to replace the currency list written by an earlier save. It also expects
 * editExchRate to change a rate in place and deleteExchRate to remove the rows the object holds.
 * The second test expects a batch save that meets a rate already stored to throw SQLException and
 * keep none of the batch.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccCurrCodeSchema;
import com.sylarix.account.schema.AccExchRateSchema;

import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

/** Currencies and exchange rates. */
public class BLAccExchRateTest {
    /**
     * Runs before each test, so rows saved by one test cannot change the counts asserted in the
     * other.
     */
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /**
     * The code type must be CurrType, because the query at the end of the first test filters on
     * exactly that value.
     */
    private static AccCurrCodeSchema currency(String code, String name) {
        AccCurrCodeSchema schema = new AccCurrCodeSchema();
        schema.setCodeType("CurrType");
        schema.setCodeCode(code);
        schema.setCodeName(name);
        schema.setCodeFlag("1");
        return schema;
    }

    /**
     * Every rate goes into CNY with exchange type "1". The USD row is later found by that same
     * source, destination and type triple.
     */
    private static AccExchRateSchema rate(String source, String rate) {
        AccExchRateSchema schema = new AccExchRateSchema();
        schema.setSourceCurrencyCode(source);
        schema.setDestCurrencyCode("CNY");
        schema.setExchangeType("1");
        schema.setExchangeRate(rate);
        schema.setFlag("");
        return schema;
    }

    @Test
    public void keepsTheCurrencyListAndOneRatePerPair() throws Exception {
        BLAccCurrCode blAccCurrCode = new BLAccCurrCode();
        blAccCurrCode.setArr(currency("CNY", "Renminbi"));
        blAccCurrCode.setArr(currency("USD", "US dollar"));
        blAccCurrCode.save();
        blAccCurrCode = new BLAccCurrCode();
        blAccCurrCode.setArr(currency("HKD", "HK dollar"));
        blAccCurrCode.setArr(currency("USD", "Dollar"));
        // After save stored CNY and USD, this saveAll holds only HKD and USD. The assertions below
        // expect two rows, with USD now named Dollar, so CNY must be gone.
        blAccCurrCode.saveAll();
        // The ORDER BY CodeCode makes index 0 HKD and index 1 USD.
        blAccCurrCode.query("CodeType='CurrType' ORDER BY CodeCode", 0);
        assertEquals(2, blAccCurrCode.getSize());
        assertEquals("HKD", blAccCurrCode.getArr(0).getCodeCode());
        assertEquals("Dollar", blAccCurrCode.getArr(1).getCodeName());

        BLAccExchRate blAccExchRate = new BLAccExchRate();
        blAccExchRate.setArr(rate("USD", "7.1"));
        blAccExchRate.setArr(rate("HKD", "0.91"));
        blAccExchRate.save();
        // The query that follows finds a single USD row at 7.25, so the edit must update the
        // stored row rather than add a second one.
        blAccExchRate.editExchRate("USD", "CNY", "1", "7.25", "1");
        blAccExchRate.query("SourceCurrencyCode='USD'");
        assertEquals(1, blAccExchRate.getSize());
        // The rate is stored as text and compared as a number, so the check does not depend on how
        // the digits are written.
        assertEquals(7.25, Double.parseDouble(blAccExchRate.getArr(0).getExchangeRate()), 1e-9);

        // At this point the object holds only the USD row loaded by the query above. The HKD row
        // is expected to survive with its 0.91 rate.
        blAccExchRate.deleteExchRate();
        blAccExchRate.query("1=1");
        assertEquals(1, blAccExchRate.getSize());
        assertEquals("HKD", blAccExchRate.getArr(0).getSourceCurrencyCode());
        assertEquals(0.91, Double.parseDouble(blAccExchRate.getArr(0).getExchangeRate()), 1e-9);
    }

    @Test
    public void aSaveThatMeetsAnExistingRateFailsAndStoresNothing() throws Exception {
        BLAccExchRate blAccExchRate = new BLAccExchRate();
        blAccExchRate.setArr(rate("USD", "7.1"));
        blAccExchRate.save();

        blAccExchRate = new BLAccExchRate();
        blAccExchRate.setArr(rate("HKD", "0.91"));
        blAccExchRate.setArr(rate("USD", "7.25"));
        try {
            // HKD is new but USD already exists at 7.1, so the whole save is expected to throw.
            blAccExchRate.save();
            fail("the USD rate is already there");
        } catch (SQLException expected) {
        }
        // Only the first USD row at 7.1 is left. HKD was not kept, and USD was not overwritten
        // with 7.25.
        blAccExchRate.query("1=1");
        assertEquals(1, blAccExchRate.getSize());
        assertEquals(7.1, Double.parseDouble(blAccExchRate.getArr(0).getExchangeRate()), 1e-9);
    }
}
