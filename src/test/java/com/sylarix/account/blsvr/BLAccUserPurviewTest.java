/*
 * Tests user purview: a BLAccUserPurview row gives U1 rights over book 02/11 of admin center
 * 31010000, and a BLAccUserGrant row passes part of them to U2 for June 2024. Rights are read back
 * as numbers through getters such as getPZCX, and turned into SQL conditions by
 * getPurviewCondition or getPurviewCond. centers() runs each condition against three seeded
 * vouchers, so a condition is judged by the centers it lets through. A second test stores and
 * reads back a grant to a user code that holds an apostrophe.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccUserGrantSchema;
import com.sylarix.account.schema.AccUserPurviewSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Test;

/**
 * What a user may see. A user's purview over a book of an admin center, and the purview that he grants
 * to another user, become the conditions that limit the vouchers each of them sees.
 */
public class BLAccUserPurviewTest {
    private static final int PZCX = 3; // voucher query
    private static final int PZLRXG = 4; // voucher entry and change

    @Test
    public void aGrantedPurviewLimitsTheVouchersTheUserSeesToHisCentersRegion() throws Exception {
        TestDatabase.fresh();
        // All three vouchers are in book 02/11; only their centers differ, 31010000 and 31020000
        // against 32010000.
        TestDatabase.execute(
            "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo) VALUES ('31010000', '02', '11', '202406', '1')",
            "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo) VALUES ('31020000', '02', '11', '202406', '1')",
            "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo) VALUES ('32010000', '02', '11', '202406', '1')");
        AccUserPurviewSchema purview = new AccUserPurviewSchema();
        purview.setCenterCode("31000000");
        purview.setUserCode("U1");
        purview.setAdminCenterCode("31010000");
        purview.setAccBookType("02");
        purview.setAccBookCode("11");
        // One digit per right; as the asserts below show, getPZCX reads the third digit (2 here)
        // and getPZLRXG the fourth (1 here).
        purview.setPurview("112100000000000000000000");
        BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
        blAccUserPurview.setArr(purview);
        blAccUserPurview.save();

        AccUserGrantSchema grant = new AccUserGrantSchema();
        grant.setCenterCode("31000000");
        grant.setUserCode("U1");
        grant.setEntitleCenterCode("31010000");
        grant.setEntitleUserCode("U2");
        grant.setAccBookType("02");
        grant.setAccBookCode("11");
        grant.setAdminCenterCode("31010000");
        // The grant keeps voucher query at level 1 and gives voucher entry level 0.
        grant.setPurview("001000000000000000000000");
        grant.setStartDate("2024-06-01");
        grant.setEndDate("2024-06-30");
        // The query below filters on EntitleState '1', so this value is what makes the grant
        // visible.
        grant.setEntitleState("1");
        BLAccUserGrant blAccUserGrant = new BLAccUserGrant();
        blAccUserGrant.setArr(grant);
        blAccUserGrant.save();

        BLAccUserPurview check = new BLAccUserPurview();
        // U1 owns a purview row and passes, while U2, who only holds a grant, does not.
        assertTrue(check.checkLogin("U1"));
        assertFalse(check.checkLogin("U2"));
        assertTrue(check.checkPurview("31000000", "U1", "31010000", "02", "11"));
        // The purview is tied to the book code; book 12 has no row for U1.
        assertFalse(check.checkPurview("31000000", "U1", "31010000", "02", "12"));

        blAccUserGrant = new BLAccUserGrant();
        blAccUserGrant.query("EntitleUserCode = 'U2' AND EntitleState = '1' AND AccBookCode = '11'");
        assertEquals(1, blAccUserGrant.getSize());
        assertEquals("2024-06-30", blAccUserGrant.getArr(0).getEndDate());
        // This constructor takes the digit string itself, so no purview row is needed for U2.
        BLAccUserPurview granted = new BLAccUserPurview(blAccUserGrant.getArr(0).getPurview());
        assertEquals(1, granted.getPZCX());
        assertEquals(0, granted.getPZLRXG());
        // Voucher query at level 1 from center 31010000 lets through both 31 centers but not
        // 32010000.
        assertEquals("31010000;31020000;", centers(granted.getPurviewCondition("CenterCode", "31010000", PZCX)));
        // An empty result means the condition blocks every voucher, since the grant's entry digit
        // is 0; it does not mean there is no condition.
        assertEquals("", centers(granted.getPurviewCondition("CenterCode", "31010000", PZLRXG)));

        blAccUserPurview = new BLAccUserPurview();
        blAccUserPurview.query("UserCode = 'U1' AND AccBookCode = '11'");
        // query only loads the rows; setPurview must copy the digit string in before the getters
        // can read it.
        blAccUserPurview.setPurview(blAccUserPurview.getArr(0).getPurview());
        assertEquals(2, blAccUserPurview.getPZCX());
        // Level 2 from center 00000000 lets all three vouchers through.
        assertEquals("31010000;31020000;32010000;", centers(blAccUserPurview.getPurviewCond("CenterCode", "00000000",
            blAccUserPurview.getPZCX())));
        // The same level from center 31010000 narrows to the two 31 centers.
        assertEquals("31010000;31020000;", centers(blAccUserPurview.getPurviewCond("CenterCode", "31010000",
            blAccUserPurview.getPZCX())));
        // Level 0 lets no voucher through.
        assertEquals("", centers(blAccUserPurview.getPurviewCond("CenterCode", "00000000", 0)));
    }

    @Test
    public void aGrantToAUserWhoseCodeHoldsAnApostropheIsStored() throws Exception {
        TestDatabase.fresh();
        AccUserGrantSchema grant = new AccUserGrantSchema();
        grant.setCenterCode("31000000");
        grant.setUserCode("U1");
        grant.setEntitleCenterCode("31010000");
        grant.setEntitleUserCode("O'Neil");
        grant.setAccBookType("02");
        grant.setAccBookCode("11");
        grant.setAdminCenterCode("31010000");
        grant.setPurview("001000000000000000000000");
        grant.setStartDate("2024-06-01");
        grant.setEndDate("2024-06-30");
        grant.setEntitleState("1");
        BLAccUserGrant blAccUserGrant = new BLAccUserGrant();
        blAccUserGrant.setArr(grant);
        blAccUserGrant.save();

        blAccUserGrant = new BLAccUserGrant();
        // The apostrophe is doubled inside the SQL literal so that the stored code O'Neil is
        // matched.
        blAccUserGrant.query("EntitleUserCode = 'O''Neil'");
        assertEquals(1, blAccUserGrant.getSize());
        // The code comes back with a single apostrophe, so save wrote it as data and did not break
        // the statement.
        assertEquals("O'Neil", blAccUserGrant.getArr(0).getEntitleUserCode());
        assertEquals("2024-06-30", blAccUserGrant.getArr(0).getEndDate());
    }

    /** The centers of the vouchers that the condition lets through. */
    private static String centers(String purviewCondition) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The condition is appended straight after the book filter, so any non-empty condition
            // must start with its own space and connective.
            ResultSet rs = dbpool.query("SELECT CenterCode FROM AccMainVoucher WHERE AccBookType = '02'"
                + purviewCondition + " ORDER BY CenterCode");
            StringBuilder text = new StringBuilder();
            while (rs.next()) {
                text.append(rs.getString(1)).append(';');
            }
            rs.close();
            return text.toString();
        } finally {
            // Closing in finally hands the connection back even when the query throws.
            dbpool.close();
        }
    }
}
