/*
 * Checks copying a chart of accounts from template center 99999999 to center 31000000, and
 * building item names from that chart. setUp runs on a fresh database before each test and saves,
 * through the BL classes, two template items, one item already in 31000000, two levels of members
 * under item 1002, and a main and sub direction 01. The tests call the copy methods in the order
 * item, member, direction, and then check the copies and the names from getItemCodeName. Other
 * tests check addItem, which both inserts new members and changes existing ones.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccMainDirectionSchema;
import com.sylarix.account.schema.AccSubDirectionSchema;

import org.junit.Before;
import org.junit.Test;

/** The chart of accounts of the template center 99999999, copied to a new center and named. */
public class BLAccItemDefineTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        blAccItemDefine.setArr(item("99999999", "1002", "银行存款"));
        blAccItemDefine.setArr(item("99999999", "6031", "保费收入"));
        // An item already present in the target center. After the copy, center 31000000 holds only
        // the two template items, so this one is replaced.
        blAccItemDefine.setArr(item("31000000", "9999", "old item"));
        blAccItemDefine.save();

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        // Member 01/ sits at level 1 under item 1002, and 01/0001/ at level 2 under 1002/01/.
        blAccItemValidate.setArr(validate("1002", "01/", "工商银行", "1002", "1"));
        blAccItemValidate.setArr(validate("1002", "01/0001/", "基本户", "1002/01/", "2"));
        blAccItemValidate.save();

        // A default, valid main direction 01 in the template center. It is expected in the target
        // center after directionCopy.
        AccMainDirectionSchema main = new AccMainDirectionSchema();
        main.setDirectionCode("01");
        main.setDirectionName("standard");
        main.setAccBookType("01");
        main.setAccBookCode("01");
        main.setCenterCode("99999999");
        main.setDefaultFlag("1");
        main.setValidStatus("1");
        BLAccMainDirection blAccMainDirection = new BLAccMainDirection();
        blAccMainDirection.setArr(main);
        blAccMainDirection.save();

        AccSubDirectionSchema sub = new AccSubDirectionSchema();
        sub.setAccBookType("01");
        sub.setAccBookCode("01");
        sub.setCenterCode("99999999");
        sub.setDirectionCode("01");
        sub.setItemCode("1002");
        // Sub direction S01 for item 1002, with IdxOriginLen 2.
        sub.setDirectionIdx("S01");
        sub.setValidStatus("1");
        sub.setIdxOriginLen("2");
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        blAccSubDirection.setArr(sub);
        blAccSubDirection.save();
    }

    /**
     * Builds a valid item of book 01/01 with EndFlag 0, balance direction D, and a start date of
     * 2024-01-01.
     */
    private static AccItemDefineSchema item(String centerCode, String itemCode, String itemName) {
        AccItemDefineSchema schema = new AccItemDefineSchema();
        schema.setAccBookType("01");
        schema.setAccBookCode("01");
        schema.setCenterCode(centerCode);
        schema.setItemCode(itemCode);
        schema.setItemName(itemName);
        schema.setEndFlag("0");
        schema.setValidStatus("1");
        schema.setBalanceDirection("D");
        schema.setRelateOriginLen("0");
        schema.setStartDate("2024-01-01");
        return schema;
    }

    /**
     * Builds a valid member of an item in the template center, with its parent code and level,
     * starting 2024-01-01.
     */
    private static AccItemValidateSchema validate(String itemCode, String directionIdx, String printName,
            String upperItemCode, String codeLevel) {
        AccItemValidateSchema schema = new AccItemValidateSchema();
        schema.setAccBookType("01");
        schema.setAccBookCode("01");
        schema.setCenterCode("99999999");
        schema.setItemCode(itemCode);
        schema.setDirectionIdx(directionIdx);
        schema.setPrintName(printName);
        schema.setUpperItemCode(upperItemCode);
        schema.setCodeLevel(codeLevel);
        schema.setStartDate("2024-01-01");
        schema.setValidStatus("1");
        return schema;
    }

    @Test
    public void copiesTheChartOfTheTemplateCenterAndNamesItsItems() throws Exception {
        // Items are copied first, then members, then directions, all from book 01/01 of 99999999
        // into 31000000.
        new BLAccItemDefine().itemCopy("01", "01", "99999999", "01", "01", "31000000");
        new BLAccItemValidate().validateCopy("01", "01", "99999999", "01", "01", "31000000");
        new BLAccSubDirection().directionCopy("01", "01", "99999999", "01", "01", "01", "31000000", "01");

        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        blAccItemDefine.query("CenterCode='31000000'", " ORDER BY ItemCode");
        // Two items, not three: the old item 9999 is gone.
        assertEquals(2, blAccItemDefine.getSize());
        assertEquals("1002", blAccItemDefine.getArr(0).getItemCode());
        assertEquals("保费收入", blAccItemDefine.getArr(1).getItemName());
        // The template center still has its own two items after the copy.
        blAccItemDefine.query("CenterCode='99999999'", "");
        assertEquals(2, blAccItemDefine.getSize());

        BLAccMainDirection blAccMainDirection = new BLAccMainDirection();
        blAccMainDirection.query("CenterCode='31000000' AND DirectionCode='01'");
        assertEquals("standard", blAccMainDirection.getArr(0).getDirectionName());
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        blAccSubDirection.query("CenterCode='31000000' AND DirectionCode='01'");
        assertEquals(1, blAccSubDirection.getSize());
        assertEquals("S01", blAccSubDirection.getArr(0).getDirectionIdx());

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        // Name parts are joined with '-'. The bare item gives its item name, 1002/01/ adds the
        // level-1 member, and passing the index 01/0001/ separately adds both levels.
        assertEquals("银行存款", blAccItemValidate.getItemCodeName("202406", "01", "01", "31000000", "1002"));
        assertEquals("银行存款-工商银行", blAccItemValidate.getItemCodeName("202406", "01", "01", "31000000", "1002/01/"));
        assertEquals("银行存款-工商银行-基本户",
                blAccItemValidate.getItemCodeName("202406", "01", "01", "31000000", "1002", "01/0001/"));
        // No row for item 2155 is seeded in setUp, so this expectation does not depend on the
        // copied chart.
        assertEquals("内部往来-上划资金", blAccItemValidate.getItemCodeName("200506", "01", "01", "31000000", "2155/01/"));
    }

    @Test
    public void addsNewMembersAndChangesAnExistingOneInOneCall() throws Exception {
        // Every array is blank at index 0, and the members begin at index 1. Member 02/ is new,
        // while 01/ already exists from setUp and is given a new print name.
        new BLAccItemValidate().addItem("01", "01", "99999999", "1002", new String[] {"", "S01", "S01"},
                new String[] {"", "02/", "01/"}, new String[] {"", "建设银行", "工商银行总行"},
                new String[] {"", "2024-01-01", "2024-01-01"}, new String[] {"", "", ""}, new String[] {"", "0", "1"},
                new String[] {"", "", "2024-01-01"});

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        blAccItemValidate.query("CenterCode='99999999' AND ItemCode='1002' AND DirectionIdx IN ('01/', '02/')",
                " ORDER BY DirectionIdx");
        // Still only two rows, so the existing 01/ is updated rather than added a second time.
        assertEquals(2, blAccItemValidate.getSize());
        assertEquals("工商银行总行", blAccItemValidate.getArr(0).getPrintName());
        assertEquals("建设银行", blAccItemValidate.getArr(1).getPrintName());
    }

    @Test
    public void changesAnExistingMemberToANameWithAnApostrophe() throws Exception {
        // The apostrophe in the new print name must survive the update, and the start date moves
        // to 2024-02-01.
        new BLAccItemValidate().addItem("01", "01", "99999999", "1002", new String[] {"", "S01"},
                new String[] {"", "01/"}, new String[] {"", "Lloyd's Bank"}, new String[] {"", "2024-02-01"},
                new String[] {"", ""}, new String[] {"", "1"}, new String[] {"", "2024-01-01"});

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        // The setUp member has no DirectionOther, and it is still null after the update.
        blAccItemValidate.query("CenterCode='99999999' AND ItemCode='1002' AND DirectionIdx='01/'"
                + " AND DirectionOther IS NULL", "");
        assertEquals(1, blAccItemValidate.getSize());
        assertEquals("Lloyd's Bank", blAccItemValidate.getArr(0).getPrintName());
        assertEquals("2024-02-01", blAccItemValidate.getArr(0).getStartDate());
    }

    @Test
    public void changesAnExistingBankMemberWhoseDirectionOtherIsSet() throws Exception {
        // An existing member 03/ whose DirectionOther is '1'.
        TestDatabase.execute("INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx,"
                + " DirectionOther, PrintName, Flag, StartDate, ValidStatus) VALUES ('01', '01', '99999999', '1002',"
                + " '03/', '1', '招商银行', '1', DATE '2024-01-01', '1')");

        new BLAccItemValidate().addItem("01", "01", "99999999", "1002", new String[] {"", "S01"},
                new String[] {"", "03/"}, new String[] {"", "招商银行总行"}, new String[] {"", "2024-03-01"},
                new String[] {"", ""}, new String[] {"", "1"}, new String[] {"", "2024-01-01"});

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        blAccItemValidate.query("CenterCode='99999999' AND ItemCode='1002' AND DirectionIdx='03/'", "");
        // One row: the update changes the name and start date in place and keeps DirectionOther
        // '1'.
        assertEquals(1, blAccItemValidate.getSize());
        assertEquals("招商银行总行", blAccItemValidate.getArr(0).getPrintName());
        assertEquals("2024-03-01", blAccItemValidate.getArr(0).getStartDate());
        assertEquals("1", blAccItemValidate.getArr(0).getDirectionOther());
    }

    @Test
    public void anItemCodeWithoutItsFirstLevelItemIsRefused() throws Exception {
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        try {
            // No first-level item 1122 exists in the chart, so the name lookup must throw, and the
            // message must name the code.
            blAccItemValidate.getItemCodeName("202406", "01", "01", "99999999", "1122/01/");
            fail("no first-level item 1122");
        } catch (Exception expected) {
            assertEquals(true, expected.getMessage().indexOf("1122") >= 0);
        }
    }
}
