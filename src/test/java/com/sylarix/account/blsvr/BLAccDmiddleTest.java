/*
 * Exercises the parts of cost allocation that run on H2. getTZSYByClass builds TZSY_XL
 * investment-income rows from the month's AccArticleBalance, and getFTBFRateMap with calcRate
 * finds a scaling rate in AccFTBFRate. Two further tests read claim rows back through the query
 * methods of BLAccClaimFYsubBus and BLAccDmiddleSubBusiClaimFY. Each test starts from
 * TestDatabase.fresh, opens its own DbPool on the DDCCDATASOURCE property, and closes it in
 * finally.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/**
 * The middle data of cost allocation by branch. drawMiddleData / drawMiddleDataXS (and
 * BLAccDmiddleKind.drawMiddleData) stop on H2 at their first SELECT, whose Oracle outer join
 * "a.PolicyNo = c.PolicyNo(+)" H2 rejects; getRate looks up the province by CONNECT BY. What runs
 * on H2 is tested here: the investment income built from the month's balances, and the rate lookup.
 */
public class BLAccDmiddleTest {
    /**
     * Builds a 202406 balance on book 02/11 whose branch equals its centre.
     */
    private static String balance(String centerCode, String itemCode, String f05, String f12, String balanceDest) {
        return "INSERT INTO AccArticleBalance (CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, F05, F12,"
            + " BalanceDest) VALUES ('" + centerCode + "', '02', '11', '" + centerCode + "', '202406', '" + itemCode + "', '"
            + f05 + "', '" + f12 + "', " + balanceDest + ")";
    }

    @Test
    public void buildsTheInvestmentIncomeOfEachBranchFromTheBalances() throws Exception {
        TestDatabase.fresh();
        // 31009900 has UpperComCode 31000000, so its 200 joins the 150 of 31000000, giving 350.
        // F05 310501 yields class 05 and risk 0501, and 320601 yields 06 and 0601.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('31000000', '00000000')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('31009900', '31000000')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('32000000', '00000000')",
            balance("31000000", "6031", "310501", "ZC01", "-1000"), // 15%: 150
            balance("31009900", "6511", "310501", "ZC02", "-200"),  // rolled up into 31000000: 200
            balance("32000000", "1122", "320601", "ZC01", "-500"),  // 500
            balance("32000000", "6031", "320602", "ZC01", "300"),   // a loss: left out
            "INSERT INTO AccDmiddle (ItemCode, YearMonth, ComCode, FcoPremium) VALUES ('TZSY_XL', '202406', 'old', 1)");

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccDmiddle blAccDmiddle = new BLAccDmiddle();
            // The rows are built and saved inside one transaction and committed before TableRows
            // reads the table.
            dbpool.beginTransaction();
            blAccDmiddle.initArr();
            blAccDmiddle.getTZSYByClass(dbpool, "2024-06-01", "2024-06-30", "202406", "00");
            blAccDmiddle.save(dbpool);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // The old TZSY_XL row for ComCode old no longer appears, so the month's rows are replaced.
        assertEquals("31000000 31000000 05 0501 350|32000000 32000000 06 0601 500",
            TableRows.rows("SELECT ComCode, CenterCode, ClassCode, RiskCode, FcoPremium FROM AccDmiddle"
                + " WHERE ItemCode='TZSY_XL' AND YearMonth='202406' ORDER BY ComCode"));
    }

    @Test
    public void scalesByTheRateOfTheMatchingKeyAndByNoneWithoutOne() throws Exception {
        TestDatabase.fresh();
        // The first row keys on province 31000000 and class 31 with rate 80. The second keys on
        // centre flag 02 and business 2 with rate 60. The third has FLAG '0', and calcRate treats
        // it as absent.
        TestDatabase.execute(
            "INSERT INTO AccFTBFRate (PROVINCE, CENTERCODE, BUSINESS, CLASSCODE, RISKCODE, RATE, FLAG)"
                + " VALUES ('31000000', '00', '00', '31', '00', 80, '1')",
            "INSERT INTO AccFTBFRate (PROVINCE, CENTERCODE, BUSINESS, CLASSCODE, RISKCODE, RATE, FLAG)"
                + " VALUES ('00', '02', '2', '00', '00', 60, '1')",
            "INSERT INTO AccFTBFRate (PROVINCE, CENTERCODE, BUSINESS, CLASSCODE, RISKCODE, RATE, FLAG)"
                + " VALUES ('00', '00', '00', '32', '00', 50, '0')"); // not in force

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccDmiddle blAccDmiddle = new BLAccDmiddle();
            java.util.Hashtable map = blAccDmiddle.getFTBFRateMap(dbpool);
            // province, center flag, business flag, class, risk
            assertEquals(80.0, blAccDmiddle.calcRate(map, "31000000", "01", "1", "31", "0501"), 1e-9);
            // Centre flag 02 with business flag 2 matches the second row, giving 60, even though
            // the province and class differ.
            assertEquals(60.0, blAccDmiddle.calcRate(map, "32000000", "02", "2", "33", "0601"), 1e-9);
            // Class 32 has only the FLAG 0 row, so no rate applies and 100 comes back.
            assertEquals(100.0, blAccDmiddle.calcRate(map, "32000000", "01", "1", "32", "0601"), 1e-9);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void readsTheClaimsPaidByBusinessOfTheMonthBack() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccClaimFYsubBus (YearMonth, CenterCode, ComCode, RiskCode, SumPaid) VALUES ('202406', '31000000', '31010000', '0501', 120)");

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccClaimFYsubBus blAccClaimFYsubBus = new BLAccClaimFYsubBus();
            // query takes an open pool and a WHERE condition without the keyword, then holds the
            // matching rows in memory for getSize and getArr.
            blAccClaimFYsubBus.query(dbpool, "YearMonth='202406'");
            assertEquals(1, blAccClaimFYsubBus.getSize());
            assertEquals("0501 120", blAccClaimFYsubBus.getArr(0).getRiskCode() + " " + blAccClaimFYsubBus.getArr(0).getSumPaid());
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void readsTheClaimFeeMiddleDataOfTheMonthBack() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccDmiddleSubBusiClaimFY (ItemCode, YearMonth, ComCode, RiskCode, EndCasePaid) VALUES ('YJPK_XL', '202406', '31010000', '0501', 80)");

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            BLAccDmiddleSubBusiClaimFY blAccDmiddle = new BLAccDmiddleSubBusiClaimFY();
            // The same pattern as above, reading AccDmiddleSubBusiClaimFY. EndCasePaid comes back
            // as a double, so it is compared with a tolerance.
            blAccDmiddle.query(dbpool, "YearMonth='202406'");
            assertEquals(1, blAccDmiddle.getSize());
            assertEquals("YJPK_XL 0501", blAccDmiddle.getArr(0).getItemCode() + " " + blAccDmiddle.getArr(0).getRiskCode());
            assertEquals(80.0, blAccDmiddle.getArr(0).getEndCasePaid(), 1e-9);
        } finally {
            dbpool.close();
        }
    }
}
