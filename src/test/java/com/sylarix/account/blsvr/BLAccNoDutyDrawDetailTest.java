/*
 * Tests the unearned premium reserve: BLAccNoDutyDrawDetail draws it per policy at month end, and
 * BLAccNoDutyBackDetail returns it over the following months. The first test draws June 2024 from
 * the policies set up here and checks the per-risk sums. It then turns the drawn rows into July
 * return rows. The second test starts from a stored return row and returns it month by month until
 * nothing is left.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The unearned premium reserve drawn from the policies at month end, and its return the month after. */
public class BLAccNoDutyDrawDetailTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // P1 is a leap-year policy of 3660 over 366 days, which is 10 a day. P2 is 7320 at a 50
        // percent coinsurance share, also 10 a day. P3 runs 20 days for 200, also 10 a day, ten of
        // those days falling after June. P4 ended in May and is not expected to be drawn.
        TestDatabase.execute(
                policy("P1", "0501", "2024-01-01", "2024-12-31", "3660", "0"),
                policy("P2", "0501", "2024-01-01", "2024-12-31", "7320", "1"),
                "INSERT INTO PrpCcoins (PolicyNo, SerialNo, CoinsType, CoinsRate) VALUES ('P2', 1, '1', 50)",
                policy("P3", "0502", "2024-06-21", "2024-07-10", "200", "0"),
                policy("P4", "0502", "2023-06-01", "2024-05-31", "999", "0"));
    }

    private static String policy(String policyNo, String riskCode, String startDate, String endDate, String premium, String coinsFlag) {
        return "INSERT INTO PrpCmainOrigin (PolicyNo, ClassCode, RiskCode, StartDate, StartHour, EndDate, EndHour, Currency, SumPremium,"
                + " ComCode, CoinsFlag) VALUES ('" + policyNo + "', '05', '" + riskCode + "', DATE '" + startDate + "', 0, DATE '"
                + endDate + "', 24, 'CNY', " + premium + ", '31010000', '" + coinsFlag + "')";
    }

    @Test
    public void drawsTheUnearnedShareOfEachPolicyAndReturnsItDayByDay() throws Exception {
        BLAccNoDutyDrawDetail blAccNoDutyDrawDetail = new BLAccNoDutyDrawDetail();
        // Three rows are expected: P1, P2 and P3, without P4. P3's unearned part is its 10 July
        // days × 10 = 100.
        blAccNoDutyDrawDetail.drawPolicy("1=1 ORDER BY PolicyNo", "31000000", "31010000", "202406", "01", "01", "u1", "31000000", "0");
        assertEquals(3, blAccNoDutyDrawDetail.getSize());
        assertEquals("P3", blAccNoDutyDrawDetail.getArr(2).getPolicyNo());
        assertEquals("10", blAccNoDutyDrawDetail.getArr(2).getNoDutyDays());
        assertEquals(100, Double.parseDouble(blAccNoDutyDrawDetail.getArr(2).getRetentionPremium()), 1e-9);
        blAccNoDutyDrawDetail.save();

        BLAccNoDutyDrawDetail sums = new BLAccNoDutyDrawDetail();
        sums.sumDrawDetail("YearMonth = '202406' GROUP BY ClassCode, RiskCode, CurrencySource, ComCode ORDER BY RiskCode", 0);
        assertEquals(2, sums.getSize());
        // Risk 0501 adds P1 and P2, each with 184 days after June × 10 = 1840.
        assertEquals(1840 + 1840, Double.parseDouble(sums.getArr(0).getRetentionPremium()), 1e-9);
        assertEquals(100, Double.parseDouble(sums.getArr(1).getRetentionPremium()), 1e-9);

        Vector drawn = new Vector();
        for (int i = 0; i < blAccNoDutyDrawDetail.getSize(); i++) {
            drawn.add(blAccNoDutyDrawDetail.getArr(i));
        }
        BLAccNoDutyBackDetail blAccNoDutyBackDetail = new BLAccNoDutyBackDetail();
        // The drawn June rows become July return rows, read back below under 202407.
        blAccNoDutyBackDetail.drawToBack(drawn, "202406");
        blAccNoDutyBackDetail.save();
        BLAccNoDutyBackDetail back = new BLAccNoDutyBackDetail();
        back.sumBackDetail("YearMonth = '202407' GROUP BY ClassCode, RiskCode, CurrencySource, ComCode ORDER BY RiskCode", 0);
        assertEquals(2, back.getSize());
        // July returns 31 days × 10 = 310 each for P1 and P2. P3 gets back its remaining 10 days ×
        // 10 = 100.
        assertEquals(310 + 310, Double.parseDouble(back.getArr(0).getDailyPremium()), 1e-9);
        assertEquals(100, Double.parseDouble(back.getArr(1).getDailyPremium()), 1e-9);
    }

    @Test
    public void returnsTheRemainingDaysMonthByMonthUntilAllAreBack() throws Exception {
        // 40 days still to return after July: all 31 days of August, then the last 9 in September
        TestDatabase.execute("INSERT INTO AccNoDutyBackDetail (PolicyNo, DailyPremium, BackedSumDays, NoDutyDays, CurrentDayCount,"
                + " YearMonth, BackFlag) VALUES ('P9', 10, 0, 40, 31, '202407', '0')");
        BLAccNoDutyBackDetail august = new BLAccNoDutyBackDetail();
        // August returns a full 31 days with BackFlag still 0, because days remain.
        august.preBackToBack("YearMonth = '202407'", "31000000", "31010000", "202407", "01", "01", "u1", "31000000", "0");
        assertEquals("31", august.getArr(0).getCurrentDayCount());
        assertEquals("0", august.getArr(0).getBackFlag());
        august.save();
        BLAccNoDutyBackDetail september = new BLAccNoDutyBackDetail();
        // This only finds a 202408 row because the August rows were saved first. September returns
        // the last 9 days, sets BackFlag to 1 and brings BackedSumDays to 40, equal to NoDutyDays.
        september.preBackToBack("YearMonth = '202408'", "31000000", "31010000", "202408", "01", "01", "u1", "31000000", "0");
        assertEquals("9", september.getArr(0).getCurrentDayCount());
        assertEquals("1", september.getArr(0).getBackFlag());
        assertEquals("40", september.getArr(0).getBackedSumDays());
    }
}
