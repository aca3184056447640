/*
 * Tests BLAccTaxRate.queryCondition, which takes center, class, risk, tax kind and year-month and
 * returns a rate as a string. setUp saves three VAT rates that begin in 202401: a default for
 * 99999999 with class 00 and risk 0000, a class rate for 31000000/01 with risk 0000, and a risk
 * rate for 31000000/01/0101. A last test checks that a failing lookup through getAccTaxRate
 * surfaces as a SQLException.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccTaxRateSchema;

import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

/** Tax rates, looked up from the most precise key back to the head office default. */
public class BLAccTaxRateTest {
    /**
     * Runs before each test, so every test sees the same three rates on a fresh database.
     */
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
        blAccTaxRate.setArr(rate("99999999", "00", "0000", "0.05"));
        blAccTaxRate.setArr(rate("31000000", "01", "0000", "0.06"));
        blAccTaxRate.setArr(rate("31000000", "01", "0101", "0.03"));
        blAccTaxRate.save();
    }

    private static AccTaxRateSchema rate(String centerCode, String classCode, String riskCode, String taxRate) {
        AccTaxRateSchema schema = new AccTaxRateSchema();
        schema.setCenterCode(centerCode);
        schema.setAccBookType("02");
        schema.setAccBookCode("11");
        schema.setTaxKind("VAT");
        schema.setBeginYearMonth("202401");
        schema.setClassCode(classCode);
        schema.setRiskCode(riskCode);
        schema.setTaxRate(taxRate);
        schema.setDebititem("6403");
        schema.setCredititem("2221");
        schema.setTaxkName("VAT");
        schema.setFlag("1");
        return schema;
    }

    @Test
    public void findsTheMostPreciseRateAndFallsBackToTheDefaults() throws Exception {
        BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
        // Center, class and risk all match a row exactly, so the risk rate 0.03 wins over the
        // other two.
        assertEquals(0.03, Double.parseDouble(blAccTaxRate.queryCondition("31000000", "01", "0101", "VAT", "202406")), 1e-9);
        // No row exists for risk 0102, so the lookup falls back to the class rate 0.06 kept under
        // risk 0000.
        assertEquals(0.06, Double.parseDouble(blAccTaxRate.queryCondition("31000000", "01", "0102", "VAT", "202406")), 1e-9);
        // Neither center 32000000 nor class 02 has a row, so the 99999999 default of 0.05 applies.
        assertEquals(0.05, Double.parseDouble(blAccTaxRate.queryCondition("32000000", "02", "0201", "VAT", "202406")), 1e-9);
    }

    @Test
    public void aRateThatBeginsLaterDoesNotCountYet() throws Exception {
        BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
        // 202312 comes before BeginYearMonth 202401, so no rate applies and an empty string comes
        // back; a caller must check for it before parseDouble.
        assertEquals("", blAccTaxRate.queryCondition("31000000", "01", "0101", "VAT", "202312"));
    }

    @Test(expected = SQLException.class)
    public void aRateLookupThatFailsIsNotTakenAsAZeroRate() throws Exception {
        // With the table gone the query fails, and the SQLException must propagate instead of a
        // value being returned.
        TestDatabase.execute("DROP TABLE AccTaxRate");
        new BLAccTaxRate().getAccTaxRate("VAT", "00");
    }
}
