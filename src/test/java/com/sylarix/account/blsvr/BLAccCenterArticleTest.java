/*
 * Tests article codes for auxiliary accounting, their copy into a center, and their links to
 * accounting items. setUp saves two codes through BLAccArticleCode and copies them into center
 * 31000000 with centerArticleCopy, so every test starts with that center holding both codes. The
 * tests then translate codes into names, delete codes that no voucher uses, and add links through
 * both BLAccItemArticle and BLAccItemArticleDix. Each addItemArticle call returns the number of
 * links it made, and a call that is refused must leave none of its own links behind.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccArticleCodeSchema;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.junit.Before;
import org.junit.Test;

/** Auxiliary accounting (article codes, center articles, item-article links). */
public class BLAccCenterArticleTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
        blAccArticleCode.setArr(article("BM31000000", "Province office"));
        blAccArticleCode.setArr(article("XJ01", "Premium cash"));
        blAccArticleCode.save();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // centerArticleCopy runs on a pool that the test opens on DDCCDATASOURCE and closes in
            // finally.
            new BLAccCenterArticle().centerArticleCopy(dbpool, "31000000");
        } finally {
            dbpool.close();
        }
    }

    /**
     * Builds an article code with EndFlag, FlowDirection and ValidStatus all set to 1 and an empty
     * Flag.
     */
    private static AccArticleCodeSchema article(String code, String name) {
        AccArticleCodeSchema schema = new AccArticleCodeSchema();
        schema.setArticleCode(code);
        schema.setArticleName(name);
        schema.setEndFlag("1");
        schema.setFlowDirection("1");
        schema.setValidStatus("1");
        schema.setFlag("");
        return schema;
    }

    @Test
    public void aCenterTakesTheArticleCodesAndNamesThem() throws Exception {
        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
        blAccCenterArticle.query("CenterCode='31000000' ORDER BY ArticleCode", 0);
        assertEquals(2, blAccCenterArticle.getSize());
        assertEquals("Province office", blAccCenterArticle.getArr(0).getArticleName());
        // A single code translates to its name. A slash-separated path translates each part, and
        // each name is followed by a slash. BLAccArticleCode gives the same result without a
        // center.
        assertEquals("Premium cash", blAccCenterArticle.translateCode("31000000", "XJ01"));
        assertEquals("Province office/Premium cash/", blAccCenterArticle.translateCode("31000000", "BM31000000/XJ01/"));
        assertEquals("Province office/Premium cash/", new BLAccArticleCode().translateCode("BM31000000/XJ01/"));
    }

    @Test
    public void anArticleUsedByAVoucherIsNotDeleted() throws Exception {
        // A voucher-article row that uses XJ01 makes that code count as in use by a voucher.
        AccVoucherArticleSchema used = new AccVoucherArticleSchema();
        used.setCenterCode("31000000");
        used.setAccBookType("01");
        used.setAccBookCode("01");
        used.setYearMonth("202406");
        used.setVoucherNo("1");
        used.setSuffixNo("1");
        used.setItemCode("1002");
        used.setArticleCode("XJ01");
        BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
        blAccVoucherArticle.setArr(used);
        blAccVoucherArticle.save();

        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
        blAccCenterArticle.query("CenterCode='31000000' AND ArticleCode='XJ01'", 0);
        // Deleting XJ01 must throw UserException. BM31000000 has no voucher, so it can be deleted,
        // which leaves only XJ01.
        try {
            blAccCenterArticle.deleteArticleCode();
            fail("XJ01 is used by a voucher");
        } catch (UserException expected) {
        }
        blAccCenterArticle.query("CenterCode='31000000' AND ArticleCode='BM31000000'", 0);
        blAccCenterArticle.deleteArticleCode();
        blAccCenterArticle.query("CenterCode='31000000'", 0);
        assertEquals(1, blAccCenterArticle.getSize());
        assertEquals("XJ01", blAccCenterArticle.getArr(0).getArticleCode());
    }

    @Test
    public void linksAnArticleToEachMemberOfAnItemOnceOnly() throws Exception {
        // Item 1002 gets two members, with directions 01/ and 02/.
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        blAccItemValidate.setArr(member("01/"));
        blAccItemValidate.setArr(member("02/"));
        blAccItemValidate.save();

        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        // In every call in these tests, the first entry of both arrays is empty, and the codes and
        // statuses start at index 1.
        String[] codes = {"", "XJ01"};
        String[] status = {"", "1"};
        // The first call links XJ01 to both members and returns 2. The repeat links nothing and
        // returns 0 without throwing. Each stored direction is the item code followed by the
        // member, for example "1002/02/".
        assertEquals(2, blAccItemArticle.addItemArticle("01", "01", "31000000", "1002", codes, status));
        assertEquals(0, blAccItemArticle.addItemArticle("01", "01", "31000000", "1002", codes, status));
        blAccItemArticle.query("CenterCode='31000000' ORDER BY DirectionIdx", 0);
        assertEquals(2, blAccItemArticle.getSize());
        assertEquals("1002/02/", blAccItemArticle.getArr(1).getDirectionIdx());

        // an item without members is linked as a whole, and only once
        assertEquals(1, blAccItemArticle.addItemArticle("01", "01", "31000000", "6031", codes, status));
        try {
            blAccItemArticle.addItemArticle("01", "01", "31000000", "6031", codes, status);
            fail("6031 is linked to XJ01 already");
        } catch (UserException expected) {
        }
    }

    @Test
    public void aRefusedLinkLeavesNoneOfTheCallsLinks() throws Exception {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        assertEquals(1, blAccItemArticle.addItemArticle("01", "01", "31000000", "6031", new String[] {"", "XJ01"}, new String[] {"", "1"}));
        try {
            // XJ01 is already linked, so this call must throw. The re-query then shows that
            // BM31000000, listed before XJ01, was not left linked.
            blAccItemArticle.addItemArticle("01", "01", "31000000", "6031", new String[] {"", "BM31000000", "XJ01"},
                new String[] {"", "1", "1"});
            fail("6031 is linked to XJ01 already");
        } catch (UserException expected) {
        }
        blAccItemArticle.query("CenterCode='31000000' AND ItemCode='6031'", 0);
        assertEquals(1, blAccItemArticle.getSize());
        assertEquals("XJ01", blAccItemArticle.getArr(0).getArticleCode());
    }

    @Test
    public void linksAndUnlinksAnArticleCodeWithAnApostrophe() throws Exception {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        // The code contains an apostrophe, and it must be stored as given and then removed by
        // deleteItemArticle.
        assertEquals(1, blAccItemArticle.addItemArticle("01", "01", "31000000", "6031", new String[] {"", "O'NEIL"}, new String[] {"", "1"}));
        blAccItemArticle.query("CenterCode='31000000' AND ItemCode='6031'", 0);
        assertEquals("O'NEIL", blAccItemArticle.getArr(0).getArticleCode());
        blAccItemArticle.deleteItemArticle();
        blAccItemArticle.query("CenterCode='31000000' AND ItemCode='6031'", 0);
        assertEquals(0, blAccItemArticle.getSize());
    }

    @Test
    public void aRefusedDixLinkLeavesNoneOfTheCallsLinks() throws Exception {
        // The Dix variant must follow the same all-or-nothing rule as BLAccItemArticle.
        BLAccItemArticleDix blAccItemArticleDix = new BLAccItemArticleDix();
        assertEquals(1, blAccItemArticleDix.addItemArticle("01", "01", "31000000", "6031", new String[] {"", "XJ01"}, new String[] {"", "1"}));
        try {
            blAccItemArticleDix.addItemArticle("01", "01", "31000000", "6031", new String[] {"", "BM31000000", "XJ01"},
                new String[] {"", "1", "1"});
            fail("6031 is linked to XJ01 already");
        } catch (UserException expected) {
        }
        blAccItemArticleDix.query("CenterCode='31000000' AND ItemCode='6031'", 0);
        assertEquals(1, blAccItemArticleDix.getSize());
        assertEquals("XJ01", blAccItemArticleDix.getArr(0).getArticleCode());
    }

    /**
     * Builds a member of item 1002 in book 01/01, center 31000000, starting 2024-01-01. The
     * direction is also used as its print name.
     */
    private static AccItemValidateSchema member(String directionIdx) {
        AccItemValidateSchema schema = new AccItemValidateSchema();
        schema.setAccBookType("01");
        schema.setAccBookCode("01");
        schema.setCenterCode("31000000");
        schema.setItemCode("1002");
        schema.setDirectionIdx(directionIdx);
        schema.setPrintName(directionIdx);
        schema.setStartDate("2024-01-01");
        return schema;
    }
}
