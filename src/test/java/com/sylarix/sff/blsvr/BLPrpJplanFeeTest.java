/*
 * Tests the policy fee-plan summary, the splitting of pre-fees that carry no bill, the refusal to
 * save a plan that already exists, and the merging of certificate numbers into ranges. Every test
 * that touches the database starts from a reset one and seeds rows with plain SQL. Results are
 * checked on the returned schemas or read back through column, which reads one numeric column per
 * row.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJnoBillPreFeeSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Fee plans of a policy, pre-fees without a bill, and the merged certificate numbers. */
public class BLPrpJplanFeeTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /**
     * The pay number is used three times: as SerialNo, as PayNo and as the month digit of both
     * dates, so payNo 2 puts both StartDate and EndDate in month 02. It must be a single digit
     * from 1 to 9 for the DATE literal to be valid.
     */
    private static String plan(String certiType, String certiNo, String payNo, String reason, String coinsType,
                               String planFee) {
        return "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayNo, CoinsType,"
            + " PlanFee, RiskCode, OthFlag, StartDate, EndDate, ComCode, Currency1, ClaimNo) VALUES ('" + certiType
            + "', '" + certiNo + "', 'P1', '" + payNo + "', '" + reason + "', '" + payNo + "', '" + coinsType + "', "
            + planFee + ", '0501', '02', DATE '2024-0" + payNo + "-01', DATE '2025-0" + payNo + "-01', '31000000', 'CNY',"
            + " 'CL" + certiNo + "')";
    }

    @Test
    public void sumsAPolicysPremiumsEndorsementsClaimsAndCommissionsFromItsPlans() throws Exception {
        // The expected results trace back to these rows. PlanFee 1000 is the two CoinsType '1'
        // premiums, 600 + 400, without the CoinsType '2' 5000. PlanFeeCNY -150 is the endorsement
        // and PayRefFee -300 is the P50 claim without the P5A one. RealPayRefFee -80 is the S row,
        // and the P2 row of another policy counts nowhere.
        TestDatabase.execute(
            plan("P", "P1", "1", "R10", "1", "600"),
            plan("P", "P1", "2", "R10", "1", "400"),
            plan("P", "P1", "3", "R10", "2", "5000"),
            plan("E", "E1", "1", "R20", "1", "-150"),
            plan("C", "C1", "1", "P50", "1", "-300"),
            plan("C", "C2", "1", "P5A", "1", "-70"),
            plan("S", "S1", "1", "P60", "1", "-80"),
            "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PlanFee)"
                + " VALUES ('P', 'P2', 'P2', '1', 'R10', 9999)");
        PrpJplanFeeSchema info = new BLPrpJplanFee().getBasicInformation("P1");
        assertEquals(1000, Double.parseDouble(info.getPlanFee()), 1e-9);
        assertEquals(-150, Double.parseDouble(info.getPlanFeeCNY()), 1e-9);
        assertEquals(-300, Double.parseDouble(info.getPayRefFee()), 1e-9);
        assertEquals(-80, Double.parseDouble(info.getRealPayRefFee()), 1e-9);
        // PayNo 2 and an EndDate in month 02 match the second premium instalment, so the payNo 3
        // row, which would give month 03, is also kept out of these fields.
        assertEquals("2", info.getPayNo());
        assertEquals("2024-01-01", info.getStartDate());
        assertEquals("2025-02-01", info.getEndDate());
        assertEquals("CLC1", info.getClaimNo());
    }

    @Test
    public void aWriteOffIsSplitOverTheDebtsItPaysAndZeroFeesAreDropped() throws Exception {
        // Two debts of 100 each to agent AG1, both still fully delinquent. H1's company and the
        // agent's name are seeded so they can be copied onto the split rows.
        TestDatabase.execute(
            "INSERT INTO PrpDuser (UserCode, ComCode) VALUES ('H1', '31000000')",
            "INSERT INTO PrpDagent (AgentCode, AgentName) VALUES ('AG1', 'Agent One')",
            "INSERT INTO PrpJnoBillPreFee (PrePayNo, PrePayType, PreFee, DelinquentFee, HandlerCode, ClientType,"
                + " ClientCode) VALUES ('A_01', '1', 100, 100, 'H1', '2', 'AG1')",
            "INSERT INTO PrpJnoBillPreFee (PrePayNo, PrePayType, PreFee, DelinquentFee, HandlerCode, ClientType,"
                + " ClientCode) VALUES ('B_01', '1', 100, 100, 'H1', '2', 'AG1')");
        BLPrpJnoBillPreFee blPrpJnoBillPreFee = new BLPrpJnoBillPreFee();
        // A zero fee, which is expected to vanish, and a write-off of 150 that names the debts it
        // pays, in order.
        blPrpJnoBillPreFee.setArr(fee("0", "0", "1", ""));
        blPrpJnoBillPreFee.setArr(fee("-150", "150", "3", "A_01,B_01"));
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            blPrpJnoBillPreFee.verifyNoBill(dbpool);
        } finally {
            dbpool.close();
        }
        // Trace: the 150 clears A_01's 100 first and puts the remaining 50 on B_01, giving -100
        // and -50. The zero row is dropped, so two rows remain, and the debts are left at 0 and
        // 100 - 50 = 50.
        assertEquals(2, blPrpJnoBillPreFee.getSize());
        assertEquals("A_01", blPrpJnoBillPreFee.getArr(0).getDePrePayNo());
        assertEquals(-100, Double.parseDouble(blPrpJnoBillPreFee.getArr(0).getPreFee()), 1e-9);
        assertEquals("B_01", blPrpJnoBillPreFee.getArr(1).getDePrePayNo());
        assertEquals(-50, Double.parseDouble(blPrpJnoBillPreFee.getArr(1).getPreFee()), 1e-9);
        assertEquals("31000000", blPrpJnoBillPreFee.getArr(1).getComCode());
        assertEquals("Agent One", blPrpJnoBillPreFee.getArr(1).getClientName());
        assertEquals("0.0;50.0;", column(
            "SELECT DelinquentFee FROM PrpJnoBillPreFee ORDER BY PrePayNo"));
        // The sequence 7 is written with two digits after an underscore.
        assertEquals("PAY1_07", blPrpJnoBillPreFee.getPrePayNo("PAY1", 7));
    }

    @Test
    public void aPlanThatCannotBeSavedIsReportedToTheCaller() throws Exception {
        // A plan with the same certificate, serial and reason already exists, so saving the one
        // below has to fail.
        TestDatabase.execute(plan("P", "P1", "1", "R10", "1", "600"));
        PrpJplanFeeSchema schema = new PrpJplanFeeSchema();
        schema.setCertiType("P");
        schema.setCertiNo("P1");
        schema.setSerialNo("1");
        schema.setPayRefReason("R10");
        schema.setPlanFee("600");
        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        blPrpJplanFee.setArr(schema);
        try {
            blPrpJplanFee.save();
            // fail throws AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            org.junit.Assert.fail("the plan was taken as saved");
        } catch (Exception e) {
            // After the refused save the table must still hold only the original 600 row.
            assertEquals("600.0;", column("SELECT PlanFee FROM PrpJplanFee"));
        }
    }

    private static PrpJnoBillPreFeeSchema fee(String preFee, String delinquentFee, String prePayType,
                                              String dePrePayNo) {
        PrpJnoBillPreFeeSchema schema = new PrpJnoBillPreFeeSchema();
        schema.setPreFee(preFee);
        schema.setDelinquentFee(delinquentFee);
        schema.setPrePayType(prePayType);
        schema.setDePrePayNo(dePrePayNo);
        schema.setHandlerCode("H1");
        schema.setClientType("2");
        schema.setClientCode("AG1");
        return schema;
    }

    @Test
    public void certificateNumbersAreMergedIntoRangesUnderTheirPrefix() {
        String[] merged = PaymentCommon.arrayCertiNo(new String[] {"444030203010000382", "444030203010000380",
            "444030203010000381", "444030203010000814", "444030203010000815", "444030203010000818",
            "555030203010000001"});
        // The result is sorted first so the check does not depend on the order the merged entries
        // come back in.
        Arrays.sort(merged);
        // 380, 381 and 382 share the prefix 444030203010000 and form 380-382, while 814 and 815
        // form 814-815 and 818 stands alone. The number with another prefix is kept whole.
        assertEquals("[444030203010000380-382,814-815,818, 555030203010000001]", Arrays.toString(merged));
        // Suffixes are grouped by what follows the underscore: 4, 5 and 6 of group 1 become 4-6,
        // then 8, then 3 of group 2. Only the first entry keeps its leading zeros.
        assertEquals("0004_1-6_1,8_1,3_2", PaymentCommon.arrayESuffix(new String[] {"0006_1", "0004_1", "0003_2",
            "0005_1", "0008_1"}));
    }

    /**
     * Same helper as in the loan tests: one double per row, each followed by a semicolon.
     */
    private static String column(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder text = new StringBuilder();
            while (rs.next()) {
                text.append(rs.getDouble(1)).append(';');
            }
            rs.close();
            return text.toString();
        } finally {
            dbpool.close();
        }
    }
}
